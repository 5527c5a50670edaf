/*
 * Shared, stateless dialog click handler that ignores which button was pressed and passes the
 * dialog to PlayListActivity.cancelDeleteDialog.
 */
package com.google.android.gms.dynamic;

import android.content.DialogInterface;

import selsalor.edgeview.recorder.activities.PlayListActivity;

public final class CloseDialogListener implements DialogInterface.OnClickListener {

    public static final DialogInterface.OnClickListener instance= new CloseDialogListener();

    private CloseDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PlayListActivity.cancelDeleteDialog(dialog);
    }
}
