/*
 * Activity that sets no layout. It shows a dialog asking for a name, or, for type 3, only requests
 * storage access. onCreate reads the title, folder path and type from intent extras. The dialog's
 * OK handler builds the target path from folderPath and starts the task for that type, and
 * dismissing the dialog finishes the activity. Permission results are rechecked against the
 * current grant state before ctp.d is called, and each result finishes the activity.
 */
package com.tools.vietbm.peopledge.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.dynamic.ckm;
import com.google.android.gms.dynamic.cqs;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctp;
import com.tools.vietbm.peopledge.R;

public class DialogActivityCustom extends AppCompatActivity {
    private int dialogType;
    private String title;
    /**
     * Package-private so that the OK handler can read it when it builds the target path.
     */
    String folderPath;

    //key for storage permission
    private String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * A final int set to a constant, so it can serve as a case label in
     * onRequestPermissionsResult.
     */
    private final int storageRequestCode = 2021;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The activity attaches to the context returned by cqs.a, not to newBase itself.
        super.attachBaseContext(cqs.a(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.windowAnimations = R.style.custom_animation_ac;

        // Without extras, dialogType stays 0, which is not 3, so the name dialog is still shown,
        // with a null title and a null path.
        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString(ctj.cj);
            folderPath = getIntent().getExtras().getString(ctj.ck);
            dialogType = getIntent().getExtras().getInt(ctj.cl);
        }
        // type 3 only requests the storage permission (see onResume), the others ask for a name
        if (dialogType != 3) {
            final String mTitle = title;
            final int mDialogType = dialogType;

            try {
                AlertDialog.Builder dialogInput = new AlertDialog.Builder(this);
                @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.include_edittext_view, null);
                final AppCompatEditText text = view.findViewById(R.id.edt_input);
                text.setInputType(InputType.TYPE_CLASS_TEXT);

                dialogInput.setView(view);
                dialogInput.setMessage(mTitle + "\n" + folderPath);
                // The handler keeps the edit text and reads it only when OK is pressed.
                dialogInput.setPositiveButton(android.R.string.ok, new DialogActivityCustom$1(this, text, mDialogType));
                dialogInput.setOnDismissListener(new DialogActivityCustom$2(this));
                dialogInput.show();
            } catch (Exception e) {
                ckm.a(e);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ctp.d(ctj.aU, this);
    }


    private boolean isStoragePermissionMissing() {
        int isWriteGranted = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int isReadGranted = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        // True when either storage permission is not granted; both must be granted for false.
        return isWriteGranted != PackageManager.PERMISSION_GRANTED || isReadGranted != PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is not read; the grant state is checked again, and every request code,
        // matched or not, ends in finish.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case storageRequestCode:
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                    if (!isStoragePermissionMissing()) {
                        ctp.d(ctj.bf, this);
                        ctp.d(ctj.bg, this);
                    }
                }
                break;
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (dialogType == 3) {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && isStoragePermissionMissing()) {
                ActivityCompat.requestPermissions(this, storagePermissions, storageRequestCode);
            } else {
                finish();
            }
        }
    }
}
