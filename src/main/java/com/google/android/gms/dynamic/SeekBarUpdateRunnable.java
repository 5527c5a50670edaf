/*
 * Sets the selected row's seek bar to the saved progress of the recording at a fixed position.
 */
package com.google.android.gms.dynamic;

import selsalor.edgeview.recorder.activities.PlayListActivity;

public final class SeekBarUpdateRunnable implements Runnable {

    private final PlayListActivity playList;
    private final Integer position;

    public SeekBarUpdateRunnable(PlayListActivity playList_, Integer position_) {
        playList = playList_;
        position = position_;
    }

    @Override
    public final void run() {
        PlayListActivity playList_ = playList;
        Integer position_ = position;
        // The holder is looked up when run executes, and a null position would throw on intValue.
        RecordingAdapter.RecordingViewHolder holder = playList_.selectedHolder;
        holder.seekBar
                .setProgress(holder.listener
                        .getRecording(position_.intValue()).progress);
    }
}
