/*
 * Dialog button callback that, when pressed, takes the activity held by the given
 * ResetDefaultClickListener and posts a ResetColorsRunnable for it instead of running the reset
 * inside the click.
 */
package com.google.android.gms.dynamic;

import android.os.Handler;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tools.vietbm.peopledge.activity.OtherSettingsActivity;
import com.tools.vietbm.peopledge.activity.ResetDefaultClickListener;
import com.tools.vietbm.peopledge.activity.ResetColorsRunnable;

public final class AdLoadCallback implements MaterialDialog.SingleButtonCallback
{
    private final ResetDefaultClickListener listener;

    public AdLoadCallback(final ResetDefaultClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(final MaterialDialog dialog, final DialogAction which) {
        // The activity is read from the listener when the button is pressed, not when this
        // callback is built, and the pressed button is never checked.
        final OtherSettingsActivity activity = this.listener.activity;
        // A Handler made without a looper binds to the calling thread's looper; for a dialog click
        // that is the main thread, so the reset runs there after this click returns.
        new Handler().post(new ResetColorsRunnable(activity));
    }
}
