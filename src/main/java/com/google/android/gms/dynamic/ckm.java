package com.google.android.gms.dynamic;

import android.util.Log;

/**
 * The app's error logger: every caught exception goes to the log with its stack trace.
 */
public final class ckm {
    private static final String TAG = "EdgeError";

    public static void a(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
