/*
 * Updates the progress label of the selected recording row as minutes and seconds, or hides the
 * label when the progress is zero or less.
 */
package com.google.android.gms.dynamic;

import android.view.View;

import java.util.concurrent.TimeUnit;

import selsalor.edgeview.recorder.activities.PlayListActivity;

public final class DurationUpdateRunnable implements Runnable {
    private final PlayListActivity playList;
    private final int position;

    public DurationUpdateRunnable(PlayListActivity playList_, int position_) {
        playList = playList_;
        position = position_;
    }

    @Override
    public final void run() {
        PlayListActivity playList_ = playList;
        int position_ = position;
        // selectedHolder is read when run executes, not when the runnable is built, so the update
        // goes to whichever row is selected at that moment.
        RecordingAdapter.RecordingViewHolder holder = playList_.selectedHolder;
        Recording currentRecording = holder.listener.getRecording(position_);
        if (currentRecording.progress > 0L) {
            holder.progressText.setVisibility(View.VISIBLE);
            long progressMinutes = TimeUnit.MILLISECONDS.toMinutes(currentRecording.progress);
            // Seconds are the remainder after whole minutes, and minutes are not capped at 59. For
            // example, 125000 ms gives 2 minutes and 125-120=5 seconds, "02:05", while 3700000 ms
            // gives "61:40".
            String progressSeconds = String
                    .format("%02d:%02d",
                            new Object[]{Long.valueOf(progressMinutes),
                                    Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(currentRecording.progress)
                                            - TimeUnit.MINUTES.toSeconds(progressMinutes))});
            holder.progressText.setText(progressSeconds);
        } else {
            holder.progressText.setVisibility(View.GONE);
        }

    }

}
