/*
 * Routes a choice in the options list for one recording position to fileModel: item 0 opens the
 * rename dialog and item 1 opens the delete dialog.
 */
package com.google.android.gms.dynamic;

import android.content.DialogInterface;

import selsalor.edgeview.recorder.activities.PlayListActivity;

public final class RecordingOptionsListener implements android.content.DialogInterface.OnClickListener {

    private final PlayListActivity playList;
    private final int position;

    public RecordingOptionsListener(PlayListActivity playList_, int position_) {
        playList = playList_;
        position = position_;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PlayListActivity playList_ = playList;
        int position_ = position;
        switch (which) {
            // Any other index, including the negative DialogInterface button codes, does nothing.
            default:
                break;
            case 0:
                playList_.fileModel.showRenameDialog(position_);
                break;
            case 1:
                playList_.fileModel.showDeleteDialog(position_);
                break;
        }
    }
}
