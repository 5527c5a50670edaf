/*
 * Sets the music view's volume seek bar to the current STREAM_MUSIC volume; the receiver's update
 * branch posts it.
 */
package com.google.android.gms.dynamic;

import android.media.AudioManager;

final class SyncVolumeRunnable implements Runnable {
    final MusicEdgeView2 musicView;

    SyncVolumeRunnable(MusicEdgeView2 musicView) {
        this.musicView = musicView;
    }

    @Override
    public final void run() {
        musicView.volumeSeekBar.setProgress(musicView.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
