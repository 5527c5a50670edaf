/*
 * Builds an edge panel for music control. It inflates a layout, fills the title, artist and
 * blurred album art from stored values, and listens for broadcasts that update the track, play
 * state, permission row and volume. onClick turns transport buttons into media-button key events
 * through sendMediaKey and sendMediaKeyEvent, and turns volume buttons into posted runnables that
 * step STREAM_MUSIC. Target packages and components come from ctk.b lookups on prefs; when none
 * are set, getDefaultMusic opens ActivityChooseAppAudio instead. Three seconds after a key is
 * sent, refreshPlayState syncs the play/pause view with AudioManager.isMusicActive.
 */
package com.google.android.gms.dynamic;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.signature.StringSignature;
import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.activity.DialogActivityCustom;
import com.tools.vietbm.peopledge.view.ImageViewClickAnimation;

import selsalor.edgeview.music_edge.activity.ActivityChooseAppAudio;
import selsalor.edgeview.music_edge.view.PlayPauseView;

public final class MusicEdgeView2 extends ConstraintLayout implements View.OnClickListener, View.OnTouchListener {
    /**
     * Replaced by a new object on each song-name broadcast and null until the first one arrives.
     */
    TrackInfo trackInfo;
    public TextView titleText, editButton, artistText;
    public ConstraintLayout containerLayout;
    AppCompatImageView albumArt;
    PrefStore prefs;
    private Handler handler;
    SeekBar volumeSeekBar;
    private LinearLayout permissionLayout;
    AudioManager audioManager;
    Context context;
    PlayPauseView playPauseView;
    /**
     * True when ctk.a returns 1 for forcePlayDefault. It is read at construction and again on each
     * actionUpdateForcePlay broadcast, and in sendMediaKey it restricts key events to the default
     * player.
     */
    private boolean defaultPlayerEnabled = false;

    /**
     * Registered in the constructor for seven actions and dispatched on the action string. After
     * it unregisters itself the field is null, so a later unregister broadcast does nothing.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    if (action.equals(Constants.actionUpdateSongName)) {
                        // A fresh TrackInfo is built from the extras, so it is never null at the
                        // check below. A missing title extra skips the whole UI update.
                        trackInfo = new TrackInfo();
                        trackInfo.title = intent.getStringExtra(Constants.trackName);
                        trackInfo.artist = intent.getStringExtra(Constants.artistName);
                        trackInfo.album = intent.getStringExtra(Constants.albumName);
                        trackInfo.albumArtist = intent.getStringExtra(Constants.albumArtistName);
                        trackInfo.albumArtUri = intent.getStringExtra(Constants.albumArtUri);
                        if (trackInfo != null && trackInfo.title != null) {
                            titleText.setText(trackInfo.title);
                            // Empty titles and artists fall back to default strings;
                            // TextUtils.isEmpty also treats a null artist as empty.
                            if (TextUtils.isEmpty(trackInfo.title))
                                titleText.setText(MusicEdgeView2.this.context.getString(R.string.default_track));
                            artistText.setText(trackInfo.artist);
                            if (TextUtils.isEmpty(trackInfo.artist))
                                artistText.setText(MusicEdgeView2.this.context.getString(R.string.default_artist));
                            // Art is loaded through a RadiusBlurTransform given 10, with a
                            // signature built from the stored stringSignature value, so Glide's
                            // cache key changes whenever that value changes. A failed load shows
                            // the default music drawable.
                            Glide.with(MusicEdgeView2.this.context).load(trackInfo.albumArtUri)
                                    .bitmapTransform(new Transformation[]{new RadiusBlurTransform(MusicEdgeView2.this.context, 10)})
                                    .error(R.drawable.ic_music_default)
                                    .signature(new StringSignature(ctk.b(prefs, Constants.stringSignature, "")))
                                    .into(albumArt);
                        }
                    } else if (action.equals(Constants.musicPlaybackState)) {
                        int playbackState = intent.getIntExtra(Constants.musicPlaybackState, 0);
                        Log.d("check_null_pointer", "side controll playback state ==" + playbackState);
                        // State 3 calls setPlaying(false). Any other value, including the default
                        // 0 when the extra is absent, calls setPlaying(true).
                        if (playbackState == 3) {
                            playPauseView.setPlaying(false);
                        } else {
                            playPauseView.setPlaying(true);
                        }
                    } else if (action.equals(Constants.actionForcePlay)) {
                        // A force-play broadcast acts like a play/pause press but does not toggle
                        // the view.
                        sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                    } else if (action.equals(Constants.actionUnregisterAllCustomView)) {
                        // The catch absorbs the exception that unregisterReceiver throws when the
                        // receiver is no longer registered.
                        try {
                            if (receiver != null) {
                                MusicEdgeView2.this.context.unregisterReceiver(receiver);
                                receiver = null;
                            }
                        } catch (Exception e) {
                        }
                    } else if (action.equals(Constants.actionUpdateIfNeeded)) {
                        // Below API 23 the permission row keeps its current visibility; the
                        // constructor already hid it there.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!ctp.g(context)) {
                                permissionLayout.setVisibility(VISIBLE);
                            } else {
                                permissionLayout.setVisibility(GONE);
                            }
                        }
                        refreshPlayState();
                        // The seek bar sync is posted to a Handler on the receiving thread, so it
                        // runs after this onReceive returns.
                        new Handler().post(new SyncVolumeRunnable(MusicEdgeView2.this));
                    } else if (action.equals(Constants.actionUpdateForcePlay)) {
                        int isEnabled = ctk.a(prefs, Constants.forcePlayDefault, 0);
                        defaultPlayerEnabled = isEnabled == 1;
                    }
                }
            }
        }
    };

    /**
     * Everything after super runs inside one try. A failure at any step goes to ckm.a, and fields
     * assigned after that step stay null.
     */
    public MusicEdgeView2(Context context1) {
        super(context1);
        context = context1;
        try {
            LayoutInflater.from(context).inflate(R.layout.music_edge_view_left, this, true);
            prefs = ctp.b(context);

            handler = new Handler();
            final IntentFilter intf = new IntentFilter();
            intf.addAction(Constants.actionUpdateSongName);
            intf.addAction(Constants.musicPlaybackState);
            intf.addAction(Constants.actionUpdateMusicView);
            intf.addAction(Constants.actionForcePlay);
            intf.addAction(Constants.actionUnregisterAllCustomView);
            intf.addAction(Constants.actionUpdateIfNeeded);
            intf.addAction(Constants.actionUpdateForcePlay);
            // The receiver's unregister branch holds the only unregisterReceiver call in this
            // class for this registration.
            context.registerReceiver(receiver, intf);

            int isEnabled = ctk.a(prefs, Constants.forcePlayDefault, 0);
            defaultPlayerEnabled = isEnabled == 1;

            // Selecting the title lets a TextView with marquee ellipsizing scroll; it is set once
            // here.
            findViewById(R.id.txtSong).setSelected(true);

            playPauseView = (PlayPauseView) findViewById(R.id.play);
            ImageViewClickAnimation prevButton = (ImageViewClickAnimation) findViewById(R.id.previous);
            ImageViewClickAnimation nextButton = (ImageViewClickAnimation) findViewById(R.id.next);
            ImageViewClickAnimation volumeDownButton = (ImageViewClickAnimation) findViewById(R.id.appCompatImageView3);
            ImageViewClickAnimation volumeUpButton = (ImageViewClickAnimation) findViewById(R.id.appCompatImageView4);

            titleText = (TextView) findViewById(R.id.txtSong);
            editButton = (TextView) findViewById(R.id.btn_edit_music);
            artistText = (TextView) findViewById(R.id.txtAuthor);

            albumArt = (AppCompatImageView) findViewById(R.id.icon);
            volumeSeekBar = (SeekBar) findViewById(R.id.volumeSeekbar);
            View infoContainer = findViewById(R.id.info_contain);
            containerLayout = (ConstraintLayout) findViewById(R.id.container);

            // check state of play here
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Uses the same mapping as refreshPlayState: setPlaying(false) while music is active,
            // and setPlaying(true) otherwise or when audioManager is null.
            if (audioManager != null && audioManager.isMusicActive()) {
                playPauseView.setPlaying(false);
            } else {
                playPauseView.setPlaying(true);
            }

            //interaction listeners
            playPauseView.setOnClickListener(this);
            prevButton.setOnClickListener(this);
            albumArt.setOnClickListener(this);
            nextButton.setOnClickListener(this);
            editButton.setOnClickListener(this);
            infoContainer.setOnClickListener(this);
            prevButton.setOnTouchListener(this);
            nextButton.setOnTouchListener(this);
            playPauseView.setOnTouchListener(this);
            albumArt.setOnTouchListener(this);
            volumeDownButton.setOnClickListener(MusicEdgeView2.this);
            volumeUpButton.setOnClickListener(MusicEdgeView2.this);
            volumeDownButton.setOnTouchListener(MusicEdgeView2.this);
            volumeUpButton.setOnTouchListener(MusicEdgeView2.this);

            // Track text, art and volume setup are posted to run after the constructor returns.
            // Text falls back to the default strings, and art falls back to an empty URI with a
            // RadiusBlurTransform given 5.
            new Handler().post(new Runnable() {
                @Override
                public final void run() {
                    titleText.setText(ctk.b(prefs, Constants.trackName, context.getString(R.string.default_track)));
                    artistText.setText(ctk.b(prefs, Constants.artistName, context.getString(R.string.default_artist)));
                    String albumArtUri = ctk.b(prefs, Constants.albumArtUri, "");
                    Glide.with(context).load(albumArtUri).bitmapTransform(new Transformation[]{new RadiusBlurTransform(context, 5)}).error(R.drawable.ic_music_default).signature(new StringSignature(ctk.b(prefs, Constants.stringSignature, ""))).into(albumArt);

                    try {
                        // The seek bar range is 0 to the stream maximum, so each progress step is
                        // one STREAM_MUSIC volume step. The listener is attached after
                        // setProgress, so this first value is not written back to the stream.
                        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                        volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(MusicEdgeView2.this));
                    } catch (Exception e) {
                        ckm.a(e);
                    }
                }
            });

            permissionLayout = (LinearLayout) findViewById(R.id.request_permision_root_view);
            TextView permission_content = (TextView) findViewById(R.id.permision_content);
            AppCompatButton btnPermission = (AppCompatButton) findViewById(R.id.btn_rq_permision);
            permission_content.setText(context.getString(R.string.grant_notification_permission));
            // The permission row shows only on API 23 or later when ctp.g returns false. Its
            // button opens notification listener settings in onClick.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!ctp.g(context)) {
                    permissionLayout.setVisibility(VISIBLE);
                } else {
                    permissionLayout.setVisibility(GONE);
                }
            } else {
                permissionLayout.setVisibility(GONE);
            }
            btnPermission.setOnClickListener(this);
        } catch (Exception e) {
            ckm.a(e);
        }

    }

    /**
     * Chooses the target for a key press. With defaultPlayerEnabled, an empty default package
     * opens the chooser. Otherwise: both packages empty opens the chooser; an empty active package
     * with a default set sends to the default; an active package set sends to the active target,
     * falling back to the default only if audioManager is null. Below API 19 nothing is sent.
     */
    private void sendMediaKey(int keyCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String packetActiveMedia = ctk.b(prefs, Constants.packetActiveMedia, "");
            String packetActiveMediaDefault = ctk.b(prefs, Constants.packetActiveMediaDefault, "");
            if (defaultPlayerEnabled) {
                if (packetActiveMediaDefault.equals("")) {
                    getDefaultMusic();
                } else {
                    sendMediaKeyEvent(keyCode, true);
                }
            } else {
                if (packetActiveMedia.equals("") && packetActiveMediaDefault.equals("")) {
                    getDefaultMusic();
                } else if (packetActiveMedia.equals("") && !packetActiveMediaDefault.equals("")) {
                    sendMediaKeyEvent(keyCode, true);
                } else if (audioManager != null) {
                    sendMediaKeyEvent(keyCode, false);
                } else {
                    sendMediaKeyEvent(keyCode, true);
                }
            }
        }
    }

    /**
     * Sends a down event and then an up event as ordered ACTION_MEDIA_BUTTON broadcasts, each
     * addressed explicitly to the stored package and component. The default target requires both
     * values and opens the chooser when either is empty; the active target is sent without that
     * check.
     */
    private void sendMediaKeyEvent(int keyCode, boolean defaultPlayer) {
        String PACKAGE_NAME = "";
        String COMPONENT_NAME = "";
        if (defaultPlayer) {
            PACKAGE_NAME = ctk.b(prefs, Constants.packetActiveMediaDefault, "");
            COMPONENT_NAME = ctk.b(prefs, Constants.componentActiveMediaDefault, "");
            if (PACKAGE_NAME.equals("") || COMPONENT_NAME.equals("")) {
                getDefaultMusic();
                return;
            }
        } else {
            PACKAGE_NAME = ctk.b(prefs, Constants.packetActiveMedia, "");
            COMPONENT_NAME = ctk.b(prefs, Constants.componentActiveMedia, "");
        }
        Intent downIntent = new Intent(Intent.ACTION_MEDIA_BUTTON, null);
        Intent upIntent = new Intent(Intent.ACTION_MEDIA_BUTTON, null);
        KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, keyCode);
        downIntent.putExtra(Intent.EXTRA_KEY_EVENT, downEvent);
        upIntent.putExtra(Intent.EXTRA_KEY_EVENT, upEvent);
        ComponentName c = new ComponentName(PACKAGE_NAME, COMPONENT_NAME);
        downIntent.setComponent(c);
        upIntent.setComponent(c);
        context.sendOrderedBroadcast(downIntent, null);
        context.sendOrderedBroadcast(upIntent, null);
        // The play state is re-read 3000 ms later, giving the player time to react before
        // isMusicActive is checked.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                refreshPlayState();
            }
        }, 3000);
    }

    /**
     * Exceptions, for example from a null audioManager or view, go to ckm.a and leave the view
     * unchanged.
     */
    public final void refreshPlayState() {
        try {
            if (audioManager.isMusicActive()) {
                playPauseView.setPlaying(false);
            } else {
                playPauseView.setPlaying(true);
            }
        } catch (Exception e) {
            ckm.a(e);
        }
    }

    public final void getDefaultMusic() {
        // ctp.d is called with actionRemoveEdgeView before the chooser activity starts.
        ctp.d(Constants.actionRemoveEdgeView, context);
        try {
            Intent intent = new Intent(context, ActivityChooseAppAudio.class);
            // NEW_TASK allows starting from a non-Activity context. CLEAR_TOP with SINGLE_TOP
            // reuses an existing instance in the task instead of stacking a new one. A missing
            // activity is ignored.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    public final void onClick(View v) {
        // On API 23 or later without WRITE_EXTERNAL_STORAGE, a click on any view opens
        // DialogActivityCustom with dialog id 3 and an empty title and body instead of the view's
        // normal action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            try {
                ctp.d(Constants.actionRemoveEdgeView, context);
                Intent intent = new Intent(context, DialogActivityCustom.class);
                Bundle bundle = new Bundle();
                bundle.putInt(Constants.bundleIdDialog, 3);
                bundle.putString(Constants.bundleTitleDialog, "");
                bundle.putString(Constants.bundleContainDialog, "");
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            } catch (Exception e) {
            }
        } else {
            switch (v.getId()) {
                case R.id.btn_rq_permision:
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                            context.startActivity(intent);
                            ctp.d(Constants.actionRemoveEdgeView, context);
                        }
                    } catch (Exception e) {
                    }
                    break;
                case R.id.icon:
                    String packetPackage = ctk.b(prefs, Constants.packetActiveMedia, "");
                    try {
                        // Passes the stored active-media package to ctp.c, then calls ctp.d with
                        // actionRemoveEdgeView; any failure goes to ckm.a.
                        ctp.c(context, packetPackage);
                        ctp.d(Constants.actionRemoveEdgeView, context);
                    } catch (Exception e) {
                        ckm.a(e);
                    }
                    break;
                case R.id.play:
                    // The view toggles at once for feedback, and the delayed refreshPlayState
                    // later corrects it from the real audio state.
                    playPauseView.toggle(true);
                    sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                    break;
                case R.id.previous:
                    sendMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                    break;
                case R.id.appCompatImageView3:
                    handler.removeCallbacks(null);
                    // Volume steps are posted to the constructor's handler, so they run after this
                    // click callback returns.
                    handler.post(new VolumeDownRunnable());
                    break;
                case R.id.appCompatImageView4:
                    handler.removeCallbacks(null);
                    handler.post(new VolumeUpRunnable());
                    break;
                case R.id.next:
                    sendMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
                    break;
                case R.id.btn_edit_music:
                    getDefaultMusic();
                    break;
                case R.id.info_contain:
                    ctp.d(Constants.actionRemoveEdgeView, context);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Lowers STREAM_MUSIC by one step and mirrors the value on the seek bar; for example 5 becomes
     * 4, and 1 or lower goes straight to 0. Flag 0 changes the volume without showing the system
     * volume UI. setProgress also triggers VolumeSeekListener, which posts a second
     * setStreamVolume with the same value.
     */
    final class VolumeDownRunnable implements Runnable {
        private VolumeDownRunnable() {
        }

        @Override
        public final void run() {
            try {
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (currentVolume > 1) {
                    currentVolume -= 1;
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
                    volumeSeekBar.setProgress(currentVolume);
                } else {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                    volumeSeekBar.setProgress(0);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Raises STREAM_MUSIC by one step, up to the maximum. With a maximum of 15, volume 13 becomes
     * 14, while 14 or 15 reaches the else branch and is set to 15. As with volume down, the seek
     * bar update writes the value again through VolumeSeekListener.
     */
    final class VolumeUpRunnable implements Runnable {
        private VolumeUpRunnable() {
        }

        @Override
        public final void run() {
            try {
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                if (currentVolume + 1 < maxVolume) {
                    currentVolume += 1;
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
                    volumeSeekBar.setProgress(currentVolume);
                } else {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
                    volumeSeekBar.setProgress(maxVolume);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returning false leaves each touch unconsumed, so the click listeners still fire.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
