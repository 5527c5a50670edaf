/*
 * Forwards a MediaPlayer's end-of-playback event to the activity's fileModel.onPlaybackComplete,
 * without using the player argument.
 */
package com.google.android.gms.dynamic;

import android.media.MediaPlayer;

import selsalor.edgeview.recorder.activities.PlayListActivity;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    private final PlayListActivity playList;

    public PlaybackCompletionListener(PlayListActivity playList_) {
        playList = playList_;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        playList.fileModel.onPlaybackComplete();
    }
}
