/*
 * Click listener that opens ActivityChangeTitle from the settings activity's context and passes
 * Constants.EXTRA_TYPE set to 11 in the extras. If no activity can handle the intent, the
 * ActivityNotFoundException is caught and the click does nothing.
 */
package com.google.android.gms.dynamic;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tools.vietbm.peopledge.activity.OtherSettingsActivity;

import selsalor.edgeview.changetitle.activity.ActivityChangeTitle;

public final class ChangeTitleClickListener implements View.OnClickListener
{
    private final OtherSettingsActivity activity;

    public ChangeTitleClickListener(final OtherSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final OtherSettingsActivity activity = this.activity;
        try {
            final Intent intent = new Intent(activity.context, ActivityChangeTitle.class);
            final Bundle bundle = new Bundle();
            bundle.putInt(Constants.EXTRA_TYPE, 11);
            intent.putExtras(bundle);
            // setFlags replaces all flags on the intent with this combined value rather than
            // adding to the existing ones.
            intent.setFlags(872415232);
            activity.context.startActivity(intent);
        }
        catch (ActivityNotFoundException ex) {}
    }
}
