package com.google.android.gms.dynamic;

import android.content.Context;

import java.util.Random;

public final class InterstitialManager
{
    public Context context;
    /**
     * Public so the owner can assign it. loadAd uses it without a null check, so it must be set
     * first.
     */
    public yw interstitial;
    private ys request;
    private PrefStore prefs;
    /** Flags the app sets while its screen is open and while edge lighting runs. */
    public Boolean open = false;
    public Boolean edgeLighting = false;

    public InterstitialManager(final Context context, final PrefStore prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    public final void loadAd() {
        this.request = new ys.a().a();
        this.interstitial.a(this.request);
    }

    public final void showAd(final boolean b) {
        // When ctp.m (isFeatureEnabled) returns true, the call does nothing.
        if (!ctp.m(this.prefs)) {
            // An ad that is not ready triggers a load, and nothing is shown on that call.
            if (this.interstitial == null || !this.interstitial.a.a()) {
                this.loadAd();
            }
            else if (b) {
                this.interstitial.a();
            }
            // Unforced calls show the ad about once in seven
            else if (new Random().nextInt(7) + 0 == 3) {
                this.interstitial.a();
            }
        }
    }

    public final void setOpen(final Boolean open) {
        this.open = open;
    }

    public final void setEdgeLighting(final Boolean edgeLighting) {
        this.edgeLighting = edgeLighting;
    }
}
