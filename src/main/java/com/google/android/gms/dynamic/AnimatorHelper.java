package com.google.android.gms.dynamic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;

final class AnimatorHelper {
    private static AnimatorController impl;

    static {
        // The implementation is chosen once when the class loads. API 19 and above get
        // AnimatorPauseController, older versions the fallback. Every call delegates to it.
        if (Build.VERSION.SDK_INT >= 19) {
            impl = new AnimatorPauseController();
        } else {
            impl = new AnimatorFallbackController();
        }

    }

    static void pause(final Animator animator) {
        impl.pause(animator);
    }

    static void addPauseListener(final Animator animator, final AnimatorListenerAdapter animatorListenerAdapter) {
        impl.addPauseListener(animator, animatorListenerAdapter);
    }

    static void resume(final Animator animator) {
        impl.resume(animator);
    }
}
