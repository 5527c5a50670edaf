/*
 * Runnable that, when run, reads the settings activity's edges, context and prefs and passes them
 * to ctp.h. Because it holds the activity, it can be posted now and still read the current values
 * when it runs later.
 */
package com.google.android.gms.dynamic;

import com.tools.vietbm.peopledge.activity.OtherSettingsActivity;

public final class SaveEdgesRunnable implements Runnable
{
    private final OtherSettingsActivity activity;

    public SaveEdgesRunnable(final OtherSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final OtherSettingsActivity activity = this.activity;
        ctp.h(activity.edges, activity.context, activity.prefs);
    }
}
