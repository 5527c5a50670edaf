package com.google.android.gms.dynamic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Pauses and resumes an Animator; AnimatorHelper picks the implementation for the API level. */
interface AnimatorController {
    void pause(Animator animator);

    void addPauseListener(Animator animator, AnimatorListenerAdapter listener);

    void resume(Animator animator);
}
