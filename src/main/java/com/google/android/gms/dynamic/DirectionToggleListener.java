/*
 * Flips the drawable's reverse flag each time an animation starts, so successive runs rotate the
 * icon through alternating ranges of 90 to 180 or 0 to 90 degrees.
 */
package com.google.android.gms.dynamic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class DirectionToggleListener extends AnimatorListenerAdapter {
    final MenuArrowDrawable drawable;

    public DirectionToggleListener(MenuArrowDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        drawable.reverse = !drawable.reverse;
    }
}
