package com.google.android.gms.dynamic;

import android.content.Context;

import org.apache.commons.io.FileUtils;

import java.io.File;

/**
 * Moves a file or a folder into a destination folder; a(result) gets true on success.
 */
public class MoveFileTask extends CopyFileTask {

    public MoveFileTask(Context context, File source, File destinationDir) {
        super(context, source, destinationDir);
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
}
