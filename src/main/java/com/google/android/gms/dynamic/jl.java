package com.google.android.gms.dynamic;

import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.animation.Interpolator;

/**
 * Interpolators of the blur animations.
 */
public final class jl {

    /**
     * A quadratic curve from (0, 0) to (1, 1) with its control point at (controlX, 1): the smaller
     * controlX, the faster the value rises at the start.
     */
    public static Interpolator a(float controlX) {
        return PathInterpolatorCompat.create(controlX, 1f);
    }
}
