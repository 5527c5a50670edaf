/*
 * Dialog listener for a rating prompt. A ticked checkbox leads to a ctk.b call with the activity's
 * prefs, PREF_RATE_DONE and 1. The dialog is then dismissed, and a rating of 4 or more passes the
 * application context to ctp.e.
 */
package com.google.android.gms.dynamic;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.RatingBar;

import com.tools.vietbm.peopledge.activity.EdgeMainActivity;

public final class RatingDialogListener implements DialogInterface.OnClickListener
{
    private final EdgeMainActivity activity;
    private final CheckBox checkBox;
    private final RatingBar ratingBar;

    public RatingDialogListener(final EdgeMainActivity activity, final CheckBox checkBox, final RatingBar ratingBar) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.ratingBar = ratingBar;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final EdgeMainActivity activity = this.activity;
        if (this.checkBox.isChecked()) {
            ctk.b(activity.prefs, Constants.PREF_RATE_DONE, 1);
        }
        // Unlike FinishDialogListener, this listener leaves the activity open after dismissing the
        // dialog.
        dialogInterface.dismiss();
        // Only good ratings lead on to the store
        if (this.ratingBar.getRating() >= 4.0f) {
            ctp.e(activity.getApplicationContext());
        }
    }
}
