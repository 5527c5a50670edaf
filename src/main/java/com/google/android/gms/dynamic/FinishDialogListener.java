/*
 * Dialog listener that calls ctk.b with the activity's prefs, Constants.PREF_RATE_DONE and 1 when
 * the bound checkbox is ticked. It then dismisses the dialog and finishes EdgeMainActivity.
 */
package com.google.android.gms.dynamic;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.tools.vietbm.peopledge.activity.EdgeMainActivity;

public final class FinishDialogListener implements DialogInterface.OnClickListener
{
    private final EdgeMainActivity activity;
    private final CheckBox checkBox;

    public FinishDialogListener(final EdgeMainActivity activity, final CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final EdgeMainActivity activity = this.activity;
        if (this.checkBox.isChecked()) {
            ctk.b(activity.prefs, Constants.PREF_RATE_DONE, 1);
        }
        // The dialog is dismissed before finish() so its window is not left attached to an
        // activity that is being destroyed.
        dialogInterface.dismiss();
        activity.finish();
    }
}
