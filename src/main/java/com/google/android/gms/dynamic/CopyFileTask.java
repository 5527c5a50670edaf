package com.google.android.gms.dynamic;

import android.content.Context;
import android.os.AsyncTask;

import org.apache.commons.io.FileUtils;

import java.io.File;

/**
 * Copies a file or a folder into a destination folder; a(result) gets true on success.
 */
public class CopyFileTask extends AsyncTask<Void, Void, Boolean> {
    protected final Context a;
    protected final File b;
    protected final File c;

    public CopyFileTask(Context context, File source, File destinationDir) {
        this.a = context;
        this.b = source;
        this.c = destinationDir;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            if (b.isDirectory()) {
                FileUtils.copyDirectoryToDirectory(b, c);
            } else {
                FileUtils.copyFileToDirectory(b, c);
            }
            return true;
        } catch (Exception e) {
            ckm.a(e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        a(result);
    }

    /** Called on the main thread with the result. */
    protected void a(Boolean result) {
    }
}
