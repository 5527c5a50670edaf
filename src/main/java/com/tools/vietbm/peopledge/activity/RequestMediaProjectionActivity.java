/*
 * Asks the user for screen-capture permission and passes the granted result to the rest of the app
 * by broadcast. onCreate registers stopReceiver for ctj.aL, sets recordMode from the launch action
 * and starts the system capture prompt. onActivityResult broadcasts the returned Intent, limited
 * to this package, with an action and extra chosen by recordMode. onDestroy unregisters the
 * receiver.
 */
package com.tools.vietbm.peopledge.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.dynamic.ctj;

public class RequestMediaProjectionActivity extends Activity {
    /**
     * onActivityResult matches against this code, 101, to recognize the capture prompt's reply.
     */
    private int requestCode = 101;
    /**
     * 0 for a plain capture request; 1 only when the launch action is "request_screen_record".
     */
    int recordMode = 0;


    /**
     * Lets other parts of the app close this activity by broadcasting ctj.aL.
     */
    private BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null && action.equals(ctj.aL)) {
                    finish();
                }
            }
        }
    };

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onActivityResult(int result, int resultCode, Intent intent) {
        // In mode 0 the method returns before finish, so the activity stays open until something
        // finishes it, such as the ctj.aL receiver. A cancelled or unmatched result skips both
        // broadcasts and finishes.
        if (result == requestCode && resultCode == RESULT_OK) {
            if (recordMode == 0) {
                Intent grantedIntent = new Intent();
                grantedIntent.setAction(ctj.aK);
                grantedIntent.setPackage(getPackageName());
                grantedIntent.putExtra(ctj.aO, intent);
                sendBroadcast(grantedIntent);
                return;
            } else if (recordMode == 1) {
                Intent grantedIntent = new Intent();
                grantedIntent.setAction("request_screen_record_ok");
                grantedIntent.setPackage(getPackageName());
                grantedIntent.putExtra(ctj.dZ, intent);
                sendBroadcast(grantedIntent);
                // Resets the mode so a later result is handled as mode 0.
                recordMode = 0;
            }
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ctj.aL);

        registerReceiver(stopReceiver, filter);

        Intent intent = getIntent();

        // Check the launch action
        recordMode = 0;
        if (intent != null && intent.getAction() != null && "request_screen_record".equals(intent.getAction())) {
            // launched for screen recording
            recordMode = 1;
        }
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        // Without a MediaProjectionManager no prompt can be shown, so the activity finishes at
        // once.
        if (mediaProjectionManager != null) {
            startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), requestCode);
        } else finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered;
        // that case is ignored here.
        try {
            unregisterReceiver(stopReceiver);
        } catch (IllegalArgumentException e) {

        }
    }
}
