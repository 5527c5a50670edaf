/*
 * Activity that sets no layout and asks for one runtime permission group picked by an intent
 * extra: SMS and contacts for type 3, calling for type 5, and storage and audio for type 7.
 * onCreate stores the type, and onResume requests any group that is missing on Android M and
 * later. onRequestPermissionsResult rechecks the group and calls ctp.d with event constants. Every
 * path ends in finish, either straight from onResume or once a result arrives.
 */
package com.tools.vietbm.peopledge.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.google.android.gms.dynamic.cqs;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctp;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import com.tools.vietbm.peopledge.R;

public class DialogActivityRequestPermission extends AppCompatActivity {
    /**
     * Stays 0 without extras, which matches no type, so onResume finishes at once.
     */
    private int permissionType;

    //key for sms and contact permission
    private String[] smsContactsPermissions = {Manifest.permission.READ_SMS, Manifest.permission.READ_CONTACTS};
    /**
     * The type keys are static but not final, so onResume compares them with if-else. The request
     * codes are final constants, which lets them serve as case labels.
     */
    private static int smsContactsType = 3;
    private final int smsRequestCode = 2025;

    //key for call and phone permission
    private String[] callPhonePermissions = {Manifest.permission.CALL_PHONE};
    private static int callPhoneType = 5;
    /**
     * No case in onRequestPermissionsResult handles this code, so a call-permission result only
     * finishes the activity.
     */
    private final int callRequestCode = 2026;

    //key for record audio service permission
    private String[] storageAudioPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS};
    private static int storageAudioType = 7;
    private final int storageAudioRequestCode = 2027;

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
            permissionType = getIntent().getExtras().getInt(ctj.cl);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls ctp.d with ctj.aU on every destroy, whatever the outcome of the request.
        ctp.d(ctj.aU, this);
    }


    private boolean isSmsPermissionMissing() {
        int isReadSmsGranted = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS);
        int isReadContactGranted = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);

        // True when SMS access or contacts access is missing.
        return isReadSmsGranted != PackageManager.PERMISSION_GRANTED || isReadContactGranted != PackageManager.PERMISSION_GRANTED;
    }

    private boolean isStorageAudioPermissionMissing() {
        int isReadStorageGranted = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int isWriteStorageGranted = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int isReadAudioGranted = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        int isSetSettingsGranted = ActivityCompat.checkSelfPermission(this, Manifest.permission.MODIFY_AUDIO_SETTINGS);

        // True when any of the four storage and audio permissions is missing; all four must be
        // granted for false.
        return isReadStorageGranted != PackageManager.PERMISSION_GRANTED || isWriteStorageGranted != PackageManager.PERMISSION_GRANTED || isReadAudioGranted != PackageManager.PERMISSION_GRANTED || isSetSettingsGranted != PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is ignored and the group's state is read again, so a partial grant leads to
        // no ctp.d call.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case smsRequestCode:
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                    if (!isSmsPermissionMissing()) {
                        // Runs only when SMS and contacts are both granted, with aY sent before
                        // at.
                        ctp.d(ctj.aY, this);
                        ctp.d(ctj.at, this);
                    }
                }
                break;
            case storageAudioRequestCode:
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                    if (!isStorageAudioPermissionMissing()) {
                        // Only a full grant of all four permissions reaches this call.
                        ctp.d(ctj.be, this);
                    }
                }
                break;
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean requested = false;
        // Below Android M no request is made, so the activity finishes straight away.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            // This runs on every resume. A group that is already fully granted triggers no
            // request, so no result callback arrives and the activity is finished below.
            if (permissionType == smsContactsType) {
                if (isSmsPermissionMissing()) {
                    ActivityCompat.requestPermissions(this, smsContactsPermissions, smsRequestCode);
                    requested = true;
                }
            } else if (permissionType == callPhoneType) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(DialogActivityRequestPermission.this, callPhonePermissions, callRequestCode);
                    requested = true;
                }
            } else if (permissionType == storageAudioType) {
                if (isStorageAudioPermissionMissing()) {
                    ActivityCompat.requestPermissions(DialogActivityRequestPermission.this, storageAudioPermissions, storageAudioRequestCode);
                    requested = true;
                }
            }
        }
        if (!requested) {
            finish();
        }
    }
}
