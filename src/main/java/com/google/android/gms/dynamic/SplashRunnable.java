/*
 * Runnable that leaves the splash screen. It starts EdgeMainActivity with a fixed set of intent
 * flags, switches to the platform fade animations, and finishes the splash activity so Back does
 * not return to it.
 */
package com.google.android.gms.dynamic;

import android.content.Intent;

import com.tools.vietbm.peopledge.activity.EdgeMainActivity;
import com.tools.vietbm.peopledge.activity.Splashscreen;

public final class SplashRunnable implements Runnable
{
    private final Splashscreen splashscreen;

    public SplashRunnable(final Splashscreen splashscreen) {
        this.splashscreen = splashscreen;
    }

    @Override
    public final void run() {
        final Splashscreen splashscreen = this.splashscreen;
        final Intent intent = new Intent(splashscreen, EdgeMainActivity.class);
        intent.setFlags(805306368);
        splashscreen.startActivity(intent);
        // overridePendingTransition has to follow startActivity for it to apply to the transition
        // that startActivity just began.
        splashscreen.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        splashscreen.finish();
    }
}
