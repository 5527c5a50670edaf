/*
 * Single shared instance, built through the private constructor, that ignores the pressed button
 * and hands the dialog to PlayListActivity.cancelOptionsDialog.
 */
package com.google.android.gms.dynamic;

import android.content.DialogInterface;

import selsalor.edgeview.recorder.activities.PlayListActivity;

public final class DismissDialogListener implements android.content.DialogInterface.OnClickListener{

    public static final DialogInterface.OnClickListener instance= new DismissDialogListener();

    private DismissDialogListener() {

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PlayListActivity.cancelOptionsDialog(dialog);
    }

}
