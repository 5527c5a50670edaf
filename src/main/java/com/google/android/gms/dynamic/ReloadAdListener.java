/*
 * yq subclass whose c override calls loadAd on the given InterstitialManager, so each call to c
 * requests a new ad.
 */
package com.google.android.gms.dynamic;

public final class ReloadAdListener extends yq
{
    final InterstitialManager helper;

    public ReloadAdListener(final InterstitialManager helper) {
        this.helper = helper;
    }

    @Override
    public final void c() {
        this.helper.loadAd();
    }
}
