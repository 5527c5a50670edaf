/*
 * Shared instance with a private constructor. Any button press hands the dialog to
 * PlayListActivity.cancelRenameDialog, and the button index is ignored.
 */
package com.google.android.gms.dynamic;

import android.content.DialogInterface;

import selsalor.edgeview.recorder.activities.PlayListActivity;

public final class HideDialogListener implements android.content.DialogInterface.OnClickListener{

    public static final DialogInterface.OnClickListener instance = new HideDialogListener();

    private HideDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PlayListActivity.cancelRenameDialog(dialog);
    }

}
