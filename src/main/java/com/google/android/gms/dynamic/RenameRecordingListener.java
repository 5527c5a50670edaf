/*
 * Applies a new name typed in the rename dialog to the recording at a fixed position, then cancels
 * the dialog.
 */
package com.google.android.gms.dynamic;

import android.content.DialogInterface;
import android.widget.EditText;

import selsalor.edgeview.recorder.activities.PlayListActivity;

public final class RenameRecordingListener implements android.content.DialogInterface.OnClickListener{

    private final PlayListActivity playList;
    private final EditText nameInput;
    private final int position;

    public RenameRecordingListener(PlayListActivity playList_, EditText nameInput_, int position_) {
        playList = playList_;
        nameInput = nameInput_;
        position = position_;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PlayListActivity playList_ = playList;
        EditText nameInput_ = nameInput;
        // The text is read at click time, trimmed and given a .wav suffix, so "  memo " becomes
        // "memo.wav". A name that already ends in .wav gets a second suffix.
        playList_.fileModel.renameRecording(position, new StringBuilder(String.valueOf(nameInput_.getText().toString().trim()))
                .append(".wav").toString());
        dialog.cancel();
    }

}
