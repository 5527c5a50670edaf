package com.google.android.gms.dynamic;

import android.content.Context;
import android.os.AsyncTask;

import org.apache.commons.io.FileUtils;

import java.io.File;

/**
 * Deletes a file, or a folder with everything in it, off the main thread. The result, true when
 * the file is gone, goes to a(Boolean) on the main thread.
 */
public class cvw extends AsyncTask<Void, Void, Boolean> {
    private final Context context;
    private final File file;

    public cvw(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return FileUtils.deleteQuietly(file);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        a(result);
    }

    /** Called with the result on the main thread; overridden by callers that react to it. */
    protected void a(Boolean result) {
    }
}
