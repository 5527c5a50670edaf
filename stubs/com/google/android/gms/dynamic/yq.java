// Stand-in for Google Mobile Ads' AdListener, written from its callers; the stand-in never calls it.
package com.google.android.gms.dynamic;

public abstract class yq
{
    /** onAdLoaded. */
    public void a() {
    }

    /** onAdFailedToLoad. */
    public void a(final int errorCode) {
    }

    /** onAdClosed. */
    public void c() {
    }
}
