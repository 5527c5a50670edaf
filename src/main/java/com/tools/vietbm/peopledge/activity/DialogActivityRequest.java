/*
 * Activity that sets no layout and shows one dialog, built from intent extras, with a title, a
 * message and a grant button. The button's handler picks a system screen by action type, and
 * dismissing the dialog finishes the activity.
 */
package com.tools.vietbm.peopledge.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.google.android.gms.dynamic.ckm;
import com.google.android.gms.dynamic.cqs;
import com.google.android.gms.dynamic.ctj;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import com.tools.vietbm.peopledge.R;

public class DialogActivityRequest extends AppCompatActivity {
    String title;
    String message;
    int actionType;
    /**
     * Static so that the button handler can pass it to startActivityForResult.
     */
    static int adminRequestCode = 959;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(cqs.a(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.windowAnimations = R.style.custom_animation_ac;

        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString(ctj.cj);
            // The extra under ctj.ck is read here as the message, while DialogActivityCustom reads
            // the same key as a folder path.
            message = getIntent().getExtras().getString(ctj.ck);
            actionType = getIntent().getExtras().getInt(ctj.cl);
        }

        final String mTitle = title;
        final String mMessage = message;
        final int mActionType = actionType;

        try {
            AlertDialog.Builder dialogInput = new AlertDialog.Builder(this);
            dialogInput.setTitle(mTitle);
            dialogInput.setMessage(mMessage);

            dialogInput.setPositiveButton(getString(R.string.grant_permission), new DialogActivityRequest$1(this, mActionType));
            dialogInput.setOnDismissListener(new DialogActivityRequest$2(this));
            dialogInput.show();
        } catch (Exception e) {
            // A failure to build or show the dialog goes to ckm.a, and the activity closes instead
            // of staying open with nothing on screen.
            ckm.a(e);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
