/*
 * Handles taps on file-list rows in SellectLinkActivity. A tapped directory is opened in the
 * browser, and a readable directory with no entries also reveals the activity's empty-folder view.
 * Paths that are not directories are ignored.
 */
package com.tools.vietbm.peopledge.activity;

import android.util.Log;
import android.view.View;

import com.google.android.gms.dynamic.FileListAdapter;

import java.io.File;

final class FileItemClickListener implements FileListAdapter.OnFileClickListener {
   final SellectLinkActivity activity;

    FileItemClickListener(SellectLinkActivity sellectLinkActivity) {
         activity  = sellectLinkActivity;
    }

    @Override
    public final void a(String path) {

         File file = null;
         try {
            file = new File(path);

            if (file.isDirectory()) {
               activity. openDirectory(file);

                // The count is taken here on the main thread while the listing itself loads
                // asynchronously; both back actions hide noFileView again.
                if (file.canRead()) {
                    int itemCount = file.listFiles().length;
                    if (itemCount == 0) {
                       activity. noFileView.setVisibility(View.VISIBLE);
                    }
                }
             }


        } catch (Exception e) {

            // Failures are only logged, with a message chosen by whether the path is a directory.
            if (file != null && file.isDirectory()) {
               Log.d(activity.TAG,"unable to load dir");
            } else if (file != null && !file.isDirectory()) {
                Log.d(activity.TAG,"unable to open file");
            }
        }
    }
}
