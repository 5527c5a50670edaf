package com.google.android.gms.dynamic;

import android.content.Context;
import android.os.AsyncTask;

import org.apache.commons.io.FileUtils;

import java.io.File;

/**
 * Deletes a file or a folder with its contents; a(result) gets true when it is gone.
 */
public class DeleteFileTask extends AsyncTask<Void, Void, Boolean> {
    protected final Context a;
    private final File b;

    public DeleteFileTask(Context context, File file) {
        this.a = context;
        this.b = file;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            FileUtils.forceDelete(b);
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
