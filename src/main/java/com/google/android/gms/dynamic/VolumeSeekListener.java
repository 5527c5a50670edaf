/*
 * Writes every seek bar change to STREAM_MUSIC by posting setStreamVolume on a new Handler; flag 0
 * changes the volume without the system volume UI.
 */
package com.google.android.gms.dynamic;

import android.media.AudioManager;
import android.os.Handler;
import android.widget.SeekBar;

final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MusicEdgeView2 musicView;

    VolumeSeekListener(MusicEdgeView2 musicView) {
        this.musicView = musicView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
        // fromUser is not checked, so setProgress calls from the volume buttons and the volume
        // sync also reach setStreamVolume, repeating the value they already set.
        new Handler().post(new Runnable() {
            @Override
            public final void run() {
                musicView.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }
        });
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
