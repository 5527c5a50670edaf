/*
 * Animation curve computing 1 - e^(-t/0.5)·cos(5t). It starts at 0, overshoots past 1 and settles
 * toward 1; an input of 1 gives about 0.96.
 */
package com.google.android.gms.dynamic;

import android.view.animation.Interpolator;

public final class SpringInterpolator implements Interpolator {
    private double damping = 1;
    private double frequency = 10;

    /**
     * The constructor replaces the field initial values, so damping is always 0.5 and frequency 5.
     */
    public SpringInterpolator() {
        damping = 0.5;
        frequency = 5;
    }

    public final float getInterpolation(float input) {
        return (float) (-1 * Math.pow(Math.E, -input / damping) * Math.cos(frequency * input) + 1);
    }
}
