/*
 * Stateless dialog click listener, shared through the single INSTANCE object because the
 * constructor is private. Every click, whichever button it comes from, is passed to
 * EdgeMainActivity.dismissDialog.
 */
package com.google.android.gms.dynamic;

import android.content.DialogInterface;

import com.tools.vietbm.peopledge.activity.EdgeMainActivity;

public final class DialogDismissListener implements DialogInterface.OnClickListener
{
    public static final DialogInterface.OnClickListener INSTANCE;

    static {
        INSTANCE = (DialogInterface.OnClickListener)new DialogDismissListener();
    }

    private DialogDismissListener() {
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        EdgeMainActivity.dismissDialog(dialogInterface);
    }
}
