package com.google.android.gms.dynamic;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

/**
 * Base activity of the settings screens: each one runs in the locale the user chose.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(cqs.a(newBase));
    }
}
