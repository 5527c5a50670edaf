// Stand-in for the LocaleChanger library's ActivityRecreationHelper, written from its callers.
package com.google.android.gms.dynamic;

import android.app.Activity;
import android.content.Intent;

public final class crb
{
    /** Recreates the activity so it picks up a new locale; animate restarts it with a fade. */
    public static void a(final Activity activity, final boolean animate) {
        if (animate) {
            final Intent intent = new Intent(activity, activity.getClass());
            if (activity.getIntent().getExtras() != null) {
                intent.putExtras(activity.getIntent().getExtras());
            }
            activity.startActivity(intent);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            activity.finish();
        } else {
            activity.recreate();
        }
    }
}
