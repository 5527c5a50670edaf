package selsalor.edgeview.appsedge.activity;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * Started by ctp.c(Context, String) while the keyguard is locked: it asks the keyguard to go
 * away, then starts the Intent passed as extra "action" and finishes.
 */
public class UnlockActivity extends Activity {
    private Intent action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        action = getIntent().getParcelableExtra("action");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
            keyguardManager.requestDismissKeyguard(this, new KeyguardManager.KeyguardDismissCallback() {
                @Override
                public void onDismissSucceeded() {
                    startAction();
                }

                @Override
                public void onDismissCancelled() {
                    finish();
                }

                @Override
                public void onDismissError() {
                    finish();
                }
            });
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Below API 26 the window flags dismiss the keyguard once this window shows.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            startAction();
        }
    }

    private void startAction() {
        startActivity(action);
        finish();
    }
}
