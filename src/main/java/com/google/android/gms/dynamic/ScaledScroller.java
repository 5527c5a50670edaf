/*
 * Scroller that multiplies the duration of each five-argument startScroll by scaleFactor, so 2.0
 * turns a 250 ms scroll into 500 ms; the default of 1.0 keeps durations unchanged.
 */
package com.google.android.gms.dynamic;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class ScaledScroller extends Scroller
{
    public double scaleFactor;

    public ScaledScroller(final Context context, final Interpolator interpolator) {
        super(context, interpolator);
        this.scaleFactor = 1.0;
    }

    @Override
    public final void startScroll(final int n, final int n2, final int n3, final int n4, final int n5) {
        // The scaled duration is truncated to an int, so a very small factor can round it down to
        // 0.
        super.startScroll(n, n2, n3, n4, (int)(n5 * this.scaleFactor));
    }
}
