package com.google.android.gms.dynamic;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
final class MainThreadDispatcher {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
