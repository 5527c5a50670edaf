package com.google.android.gms.dynamic;

import android.content.Context;
import android.os.AsyncTask;

import org.apache.commons.io.FileUtils;

import java.io.File;

/**
 * Moves a file or a folder into a destination folder; a(result) gets true on success.
 */
public class cvx extends AsyncTask<Void, Void, Boolean> {
    protected final Context a;
    private final File b;
    private final File c;

    public cvx(Context context, File source, File destinationDir) {
        this.a = context;
        this.b = source;
        this.c = destinationDir;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            FileUtils.moveToDirectory(b, c, false);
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
