/*
 * Click handler bound to one list position: it asks the activity's fileModel to delete that
 * recording, then cancels the dialog.
 */
package com.google.android.gms.dynamic;

import android.content.DialogInterface;

import selsalor.edgeview.recorder.activities.PlayListActivity;

public final class ConfirmDeleteListener implements android.content.DialogInterface.OnClickListener{

    private final PlayListActivity playList;
    private final int position;

    public ConfirmDeleteListener(PlayListActivity playList_, int position_) {
        playList = playList_;
        position = position_;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PlayListActivity playList_ = playList;
        playList_.fileModel.deleteRecording(position);
        // The dialog is cancelled only after deleteRecording returns, so an exception there leaves
        // the dialog open.
        dialog.cancel();

    }

}
