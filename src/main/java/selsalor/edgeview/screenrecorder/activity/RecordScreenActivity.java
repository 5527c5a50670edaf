/*
 * Hosts the screen recorder settings screen. onCreate sets up a toolbar with an up arrow, places
 * the settings fragment in its container, then asks for external storage read and write access if
 * either is missing. The answer arrives in onRequestPermissionsResult under request code 1000. If
 * the first result is granted and storage is mounted, it creates the recording folder, and it
 * always passes the code and results on to permissionHandler when one is set.
 */
package selsalor.edgeview.screenrecorder.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import com.google.android.gms.dynamic.ckm;
import com.google.android.gms.dynamic.BaseActivity;
import com.google.android.gms.dynamic.ScreenRecorderSettingsFragment;
import com.google.android.gms.dynamic.PermissionResultHandler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import com.tools.vietbm.peopledge.R;

import java.io.File;

public class RecordScreenActivity extends BaseActivity {

    /**
     * An optional listener assigned from outside; while it is null, permission results go no
     * further than this activity.
     */
    public PermissionResultHandler permissionHandler;

    /**
     * Returns true only when both permissions are already held. Otherwise it starts the system
     * request with code 1000 and returns false at once, so the outcome comes later through
     * onRequestPermissionsResult.
     */
    public final boolean ensureStoragePermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                    , Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
            return false;

        } else {
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_record_settings);
        // Toolbar setup failures are caught, so the settings fragment below still loads.
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle(getString(R.string.a_title_media_edge));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            ckm.a(e);
        }

        // Using replace rather than add keeps a single settings fragment in the container.
        getFragmentManager().beginTransaction().replace(R.id.fragment_setting, new ScreenRecorderSettingsFragment()).commit();

        // The returned value is ignored here, because a grant is handled in the permission
        // callback.
        ensureStoragePermission();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        switch (i) {
            case 1000:
                // Index 0 holds the write permission, since it is listed first in the request
                // array.
                if (iArr.length > 0 &&
                        iArr[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("RecordScreenActivity", "write storage Permission granted");
                    File f = new File(Environment.getExternalStorageDirectory() + File.separator + "//Edge Screen S9/screen recorder/");
                    // The folder is made only when storage is mounted and the path is not already
                    // a directory; mkdirs also creates any missing parent folders.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && !f.isDirectory()) {
                        f.mkdirs();
                    }
                } else {
                    Log.d("RecordScreenActivity", "write storage Permission Denied");
                }
                break;
            default:
                break;

        }
        // This forwarding runs for every request code, not just 1000.
        if (permissionHandler != null) {
            permissionHandler.a(i, iArr);
        }
    }
}
