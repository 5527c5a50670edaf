/*
 * Shows a backup and restore screen. onCreate makes sure a backup directory and an empty backup
 * file exist under external storage and shows the file's absolute path, while both action cards
 * only pass the still_up_comming message and the tapped view to ctp.a. On Android M and above,
 * each onResume requests read and write storage permission when either is missing, and the result
 * callback for code 2189 closes the screen if either is still denied. The file steps in onCreate
 * run before that first request, so on a fresh install they can fail and leave the path text
 * unset.
 */
package com.tools.vietbm.peopledge.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.dynamic.ckm;
import com.google.android.gms.dynamic.BaseActivity;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ctp;
import android.support.v4.app.ActivityCompat;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.tools.vietbm.peopledge.R;

import java.io.File;

public class BackupSettingsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled in onCreate from Environment.getExternalStorageDirectory; backupDirectory begins with
     * a slash, so plain concatenation yields a valid path.
     */
    String storageRoot = "";
    String backupDirectory = "/Edge Screen S9/backup_restore/data/";
    String backupFileName = "Mega_edge_backup.txt";
    @BindView(R.id.progress_loading_backup)
    GoogleProgressBar progress_loading_backup;
    @BindView(R.id.progress_loading_restore)
    GoogleProgressBar progress_loading_restore;
    @BindView(R.id.backup_link)
    TextView backup_link;
    @BindView(R.id.card_button_backup)
    CardView card_button_backup;
    @BindView(R.id.card_button_restore)
    CardView card_button_restore;
    private Context context;
    private PrefStore settings;
    private String[] storagePermissions = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    /**
     * Must equal the literal 2189 matched in onRequestPermissionsResult, otherwise a denial no
     * longer closes the screen.
     */
    private final int requestCode = 2189;


    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * True when either storage permission is not granted, e.g. read granted but write denied still
     * gives true.
     */
    private boolean hasMissingStoragePermission() {
        boolean noWritePermission = ActivityCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        boolean noReadPermission = ActivityCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        return noWritePermission || noReadPermission;
    }
    /**
     * Both cards have the same effect: ctp.a receives the still_up_comming string and the tapped
     * view; no backup or restore happens here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_button_backup:
                ctp.a(context.getString(R.string.still_up_comming), v);
                break;
            case R.id.card_button_restore:
                ctp.a(context.getString(R.string.still_up_comming), v);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The outer try sends any failure, including one from setContentView or binding, to ckm.a;
        // if it fires early, later steps such as attaching the click listeners are skipped.
        try {
            super.onCreate(savedInstanceState);
            context = this;
            settings = ctp.b(context);
            setContentView(R.layout.activity_backup_settings);
            try {
                Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
                toolbar.setTitle(getString(R.string.main_backup_restore));
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            } catch (Exception e) {
                ckm.a(e);
            }
            ButterKnife.bind(this);
            storageRoot = Environment.getExternalStorageDirectory().toString();
            card_button_restore.setOnClickListener(this);
            card_button_backup.setOnClickListener(this);
            // mkdirs runs only when the path is not yet a directory, and createNewFile only when
            // the file is missing, so reopening the screen keeps an existing file. Any exception
            // here, such as createNewFile throwing without storage access, goes to ckm.a before
            // backup_link receives its text.
            try {
                File fileTestDir = new File(storageRoot + backupDirectory);
                if (!fileTestDir.isDirectory()) {
                    fileTestDir.mkdirs();
                }
                File fileBackup = new File(fileTestDir, backupFileName);
                if (!fileBackup.exists()) {
                    Log.d("BACK_UP_BM", "chua co file");
                    fileBackup.createNewFile();
                } else {
                    Log.d("BACK_UP_BM", "co file roi");
                }
                backup_link.setText(fileBackup.getAbsolutePath());
                Log.d("BACK_UP_BM", fileBackup.getAbsolutePath());
            } catch (Exception e) {
                ckm.a(e);
            }

        } catch (Exception e) {
            ckm.a(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The up arrow closes the screen; every other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                retValue = true;
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2189:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasMissingStoragePermission()) {
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * The check repeats on every resume, so a permission revoked while the screen was in the
     * background is requested again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasMissingStoragePermission()) {
                ActivityCompat.requestPermissions(this, storagePermissions, requestCode);
            }
        }
    }
}
