package com.tools.vietbm.peopledge.control;

import com.google.android.gms.dynamic.cqs;

/**
 * Robolectric creates the application anew for every test but keeps static fields: this clears
 * what MyApplication.onCreate sets once per process, then runs it.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        cqs.a = null;
        supportedLocales.clear();
        super.onCreate();
    }
}
