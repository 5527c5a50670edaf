package com.google.android.gms.dynamic;

import android.os.Handler;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tools.vietbm.peopledge.activity.OtherSettingsActivity;
import com.tools.vietbm.peopledge.activity.OtherSettingsActivity$10;
import com.tools.vietbm.peopledge.activity.OtherSettingsActivity$4;

public final class AdLoadCallback implements MaterialDialog.SingleButtonCallback
{
    private final OtherSettingsActivity$10 listener;

    public AdLoadCallback(final OtherSettingsActivity$10 listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(final MaterialDialog dialog, final DialogAction which) {
        final OtherSettingsActivity activity = this.listener.this$0;
        // Posting rather than calling inline defers the work to a later pass of the calling
        // thread's looper.
        new Handler().post(new OtherSettingsActivity$4(activity));
    }
}
