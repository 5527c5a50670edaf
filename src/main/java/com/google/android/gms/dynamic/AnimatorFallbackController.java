package com.google.android.gms.dynamic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Below API 19 an Animator has no pause, resume or pause listeners, so each call leaves it running. */
final class AnimatorFallbackController implements AnimatorController {
    @Override
    public final void pause(Animator animator) {
    }

    @Override
    public final void addPauseListener(Animator animator, AnimatorListenerAdapter listener) {
    }

    @Override
    public final void resume(Animator animator) {
    }
}
