/*
 * Runs once, posted from the MusicEdgeView constructor, and fills the view's title, artist, album
 * art and volume seek bar from stored values. It reads and writes the view's package-private
 * fields directly. It also installs the listener that turns seek bar changes into volume changes.
 */
package com.google.android.gms.dynamic;

import android.os.Handler;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.signature.StringSignature;
import com.tools.vietbm.peopledge.R;

/**
 * Fills the music view with the saved track name, artist, album art and volume.
 */
final class PlaybackInfoLoader implements Runnable {
    /**
     * The view whose fields are filled; all of them must already be set when run executes.
     */
    private final MusicEdgeView musicView;

    /**
     * @param mv the music view to fill
     */
    PlaybackInfoLoader(MusicEdgeView mv) {
        this.musicView = mv;
    }

    @Override
    public void run() {
        // load saved track name
        musicView.titleText.setText(
                ctk.b(musicView.prefs, Constants.trackName, musicView.context.getString(R.string.default_track))
        );

        // load saved artist name
        musicView.artistText.setText(
                ctk.b(musicView.prefs, Constants.artistName, musicView.context.getString(R.string.default_artist))
        );

        // setup album art
        String artUri = ctk.b(musicView.prefs, Constants.albumArtUri, "");
        // An empty stored URI falls back to the ic_music_default image.
        Glide.with(musicView.context)
                .load(artUri)
                .bitmapTransform(new Transformation[]{new RadiusBlurTransform(musicView.context, 5)})
                .error(R.drawable.ic_music_default)
                .signature(new StringSignature(
                        ctk.b(musicView.prefs, Constants.stringSignature, ""))
                )
                .into(musicView.iconView);

        // setup volume view
        try {
            //setup seek bar
            musicView.volumeSeekBar.setMax(musicView.audioManager.getStreamMaxVolume(3));
            // The max is set before the progress. Otherwise the progress would be clamped to the
            // seek bar's previous maximum.
            musicView.volumeSeekBar.setProgress(musicView.audioManager.getStreamVolume(3));
            musicView.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
                    // fromUser is ignored, so setProgress calls from the volume buttons also post
                    // a setStreamVolume with the same value.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            musicView.audioManager.setStreamVolume(3, progress, 0);
                        }
                    });
                }

                @Override
                public void onStopTrackingTouch(SeekBar p1) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar p1) {

                }
            });
        } catch (Exception e) {
            ckm.a(e);
        }
    }
}
