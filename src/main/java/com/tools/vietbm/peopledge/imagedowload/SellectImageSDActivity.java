/*
 * Lets the user pick a background image and save its path. onCreate loads the path stored under
 * ctj.G into the preview, with a raw default shown if loading fails. A result with request code
 * 12457 resolves the returned URI to a file path, keeps it in selectedImagePath and previews it.
 * The welcome button saves that path back under ctj.G and then calls ctp.d. On API 23 and later,
 * onResume asks for write-storage permission while it is missing, and the permission result closes
 * the screen if it is still denied.
 */
package com.tools.vietbm.peopledge.imagedowload;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.dynamic.ckm;
import com.google.android.gms.dynamic.cqs;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ImagePathResolver;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.ctp;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import com.bumptech.glide.Glide;
import com.tools.vietbm.peopledge.R;

public class SellectImageSDActivity extends AppCompatActivity {


    private ImageView backgroundImage;
    private TextView welcomeButton, galleryButton;
    private PrefStore prefs;
    /**
     * Set only in onActivityResult, and only to a non-empty resolved path; it stays null until the
     * first pick that resolves.
     */
    private String selectedImagePath;
    /**
     * Declared as a final int constant so it can serve as a switch case label in
     * onRequestPermissionsResult.
     */
    private final int permissionRequestCode = 2002;
    private String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Any result other than PERMISSION_GRANTED counts as denied, for example PERMISSION_DENIED
     * (-1).
     */
    private boolean isStoragePermissionDenied(){
        int permissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return !(permissionCheck == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The activity attaches to whatever context cqs.a returns for newBase, so all of its
        // resource lookups go through that context.
        Context newContext  = cqs.a(newBase);
        super.attachBaseContext(newContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes, a result other than RESULT_OK, or null data leave the current
        // preview and selection untouched.
        if (requestCode == 12457) {
            if (resultCode == RESULT_OK) {

                if (data != null) {

                    // Starts empty so that a failed resolution is skipped by the non-empty check
                    // below.
                    String filePath = "";
                    try {

                        // Below API 19 only ImagePathResolver.b is used. From 19 on, ImagePathResolver.a is tried first and
                        // ImagePathResolver.b is the fallback. If both throw, filePath stays empty.
                        if (Build.VERSION.SDK_INT < 19) {
                            filePath = ImagePathResolver.b(this, data.getData());
                        } else {
                            try {
                                filePath = ImagePathResolver.a(this, data.getData());
                            } catch (Exception e) {
                                try {
                                    filePath = ImagePathResolver.b(this, data.getData());
                                } catch (Exception ec) {
                                    ckm.a(ec);
                                }
                            }
                        }
                    } catch (Exception exp) {
                        // The outer catch handles an exception from ImagePathResolver.b on the
                        // pre-19 branch, which has no inner try.
                        ckm.a(exp);
                    }

                    // A failed path resolution keeps any earlier selection.
                    if (filePath != null && !filePath.isEmpty()) {
                        selectedImagePath = filePath;
                        // This is only a preview; nothing is stored until the welcome button is
                        // pressed.
                        Glide.with(this).load(selectedImagePath).centerCrop().into(backgroundImage);
                    }
                }
            }
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView, so the custom animation applies to this window's transitions.
        getWindow().getAttributes().windowAnimations = R.style.custom_animation_ac;
        setContentView(R.layout.sellect_background_activity);

        prefs = ctp.b(this);

        backgroundImage = (ImageView) findViewById(R.id.imgBackground);
        welcomeButton = (TextView) findViewById(R.id.btn_welcome_start);
        galleryButton = (TextView) findViewById(R.id.btn_sellect_gallery);

        String bgPath = ctk.b(prefs, ctj.G, "");
        // If the stored path fails to load, Glide shows R.raw.default_background instead.
        Glide.with(this).load(bgPath).centerCrop().error(R.raw.default_background).into(backgroundImage);

        welcomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Toast.makeText(SellectImageSDActivity.this, getString(R.string.set_background), Toast.LENGTH_SHORT).show();
                // selectedImagePath stays null until a gallery pick returns; pressing this
                // first keeps the background already saved under ctj.G.
                if (selectedImagePath != null) {
                    ctk.a(prefs, ctj.G, selectedImagePath);
                }
                // Runs on every click, whether or not a new path was saved.
                ctp.d(ctj.K, SellectImageSDActivity.this);
            }
        });

        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ctp.a(SellectImageSDActivity.this);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int kindCode, String[] perm, int[] permResult) {
        super.onRequestPermissionsResult(kindCode, perm, permResult);
        switch (kindCode) {
            case permissionRequestCode: {
                // Acts only on this request code; a granted result does nothing, and a denial
                // shows the grant_permission message and closes the activity.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (isStoragePermissionDenied()) {
                        ctp.a(R.string.grant_permission, this);
                        finish();
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= 23) {
            if (isStoragePermissionDenied()) {
                // Checked on every resume, so the request repeats each time the activity returns
                // to the foreground without the permission.
                ActivityCompat.requestPermissions(this, storagePermissions, permissionRequestCode);
            }
        }
    }
}
