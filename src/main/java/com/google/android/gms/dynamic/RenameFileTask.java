package com.google.android.gms.dynamic;

import android.os.AsyncTask;

import java.io.File;

/**
 * Renames the file or folder at path to name, in the same parent folder; a(result) gets true
 * when it was renamed.
 */
public class RenameFileTask extends AsyncTask<String, Void, Boolean> {
    private final String a;
    private final String b;

    public RenameFileTask(String path, String name) {
        this.a = path;
        this.b = name;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        File file = new File(a);
        File renamed = new File(file.getParentFile(), b);
        return !renamed.exists() && file.renameTo(renamed);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        a(result);
    }

    /** Called on the main thread with the result. */
    protected void a(Boolean result) {
    }
}
