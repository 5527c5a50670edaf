// Stand-in for Google Mobile Ads' InterstitialAd, written from its callers: it loads and shows nothing.
package com.google.android.gms.dynamic;

import android.content.Context;

public final class yw
{
    /** The ad state; a.a() is isLoaded. */
    public final a a = new a();

    public yw(final Context context) {
    }

    /** setAdUnitId. */
    public final void a(final String adUnitId) {
    }

    /** setAdListener. */
    public final void a(final yq listener) {
    }

    /** loadAd: nothing is loaded and the listener is never called. */
    public final void a(final ys request) {
    }

    /** show: there is never an ad to show. */
    public final void a() {
    }

    public static final class a
    {
        /** isLoaded. */
        public final boolean a() {
            return false;
        }
    }
}
