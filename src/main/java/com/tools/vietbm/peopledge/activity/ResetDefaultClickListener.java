package com.tools.vietbm.peopledge.activity;

import android.view.View;

import com.google.android.gms.dynamic.crk;
import com.google.android.gms.dynamic.pf;
import com.google.android.gms.dynamic.pi;
import com.tools.vietbm.peopledge.R;

public final class ResetDefaultClickListener implements View.OnClickListener {
    public final OtherSettingsActivity activity;

    ResetDefaultClickListener(OtherSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Asks for confirmation in a dialog. The reset itself is handled by crk.
        new pf.a(activity)
                .b(activity.getString(R.string.reset_to_default))
                .a(pi.a)
                .b()
                .a(new crk(this))
                .c();
    }
}
