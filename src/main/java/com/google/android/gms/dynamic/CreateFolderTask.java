package com.google.android.gms.dynamic;

import android.os.AsyncTask;

import java.io.File;

/**
 * Makes the new folder the name dialog asked for; a(result) gets true when it was made.
 */
public class CreateFolderTask extends AsyncTask<String, Void, Boolean> {
    private final File a;

    public CreateFolderTask(File folder) {
        this.a = folder;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return a.mkdir();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        a(result);
    }

    /** Called on the main thread with the result. */
    protected void a(Boolean result) {
    }
}
