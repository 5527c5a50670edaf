/*
 * Responds to a click on the reset row of OtherSettingsActivity with a light-themed confirmation
 * dialog whose OK button is handled by an AdLoadCallback built from this listener.
 */
package com.tools.vietbm.peopledge.activity;

import android.view.View;

import com.google.android.gms.dynamic.AdLoadCallback;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.tools.vietbm.peopledge.R;

public final class ResetDefaultClickListener implements View.OnClickListener {
    public final OtherSettingsActivity activity;

    /**
     * Package-private, so only classes in this package can create it; OtherSettingsActivity passes
     * itself.
     */
    ResetDefaultClickListener(OtherSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Asks for confirmation in a dialog. The reset itself is handled by AdLoadCallback.
        new MaterialDialog.Builder(activity)
                .content(activity.getString(R.string.reset_to_default))
                .theme(Theme.LIGHT)
                .positiveText(android.R.string.ok)
                .onPositive(new AdLoadCallback(this))
                .show();
    }
}
