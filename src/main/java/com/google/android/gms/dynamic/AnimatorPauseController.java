/*
 * Implements AnimatorController by forwarding each call unchanged to the given Animator's own
 * pause, addPauseListener and resume methods, and keeps no state of its own.
 */
package com.google.android.gms.dynamic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimatorPauseController implements AnimatorController {
    @Override
    public final void pause(Animator animator) {
        animator.pause();
    }

    @Override
    public final void addPauseListener(Animator animator, AnimatorListenerAdapter listener) {
        animator.addPauseListener(listener);
    }

    @Override
    public final void resume(Animator animator) {
        animator.resume();
    }
}
