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

    static void start(final Animator animator) {
        impl.start(animator);
    }

    static void startWithListener(final Animator animator, final AnimatorListenerAdapter animatorListenerAdapter) {
        impl.startWithListener(animator, animatorListenerAdapter);
    }

    static void cancel(final Animator animator) {
        impl.cancel(animator);
    }
}
