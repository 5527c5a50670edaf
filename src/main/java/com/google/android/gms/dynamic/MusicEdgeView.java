/*
 * Shows a floating music control panel with play/pause, previous, next, volume and track info, and
 * forwards each button press to a media player as a pair of ACTION_MEDIA_BUTTON broadcasts. The
 * constructor inflates the layout, registers mediaReceiver, wires the listeners and posts a
 * PlaybackInfoLoader to fill in the saved track details. After that, mediaReceiver keeps the
 * title, artist, art, play icon and the useAltPlayer flag in step with broadcasts from the rest of
 * the app. Button presses go from onClick through dispatchMediaKey, which picks either
 * sendMediaKeyEvent or the player chooser from the stored package strings.
 */
package com.google.android.gms.dynamic;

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

/**
 * Acts as its own click and touch listener, so every button's behaviour is chosen by view id in
 * onClick.
 */
public final class MusicEdgeView
        extends ConstraintLayout
        implements View.OnClickListener, View.OnTouchListener {

    //setup view
    Context context;
    public ConstraintLayout container;
    AppCompatImageView iconView;
    public TextView artistText;
    public TextView titleText;
    public TextView editMusicText;
    SeekBar volumeSeekBar;
    private LinearLayout permissionRootView;

    //setup data
    private boolean useAltPlayer = false;
    /**
     * Replaced with a new instance on each actionUpdateSongName broadcast; nothing else reads it.
     */
    TrackInfo trackInfo;
    AudioManager audioManager;
    PlayPauseView playPauseView;
    PrefStore prefs;
    /**
     * Created in the constructor and shared by the volume buttons and the
     * actionUnregisterAllCustomView branch of the receiver.
     */
    private Handler handler;

    /**
     * Builds the whole panel. mediaReceiver is a field initializer, so it already exists when
     * registerReceiver runs below.
     */
    public MusicEdgeView(Context context) {
        super(context);

        this.context = context;

        // Any exception in this block skips all the setup steps after it, so a failed findViewById
        // cast can leave listeners unset.
        try {
            LayoutInflater.from(this.context).inflate(R.layout.music_edge_view, this, true);
            prefs = ctp.b(this.context);
            handler = new Handler();

            try {
                // These seven actions are all that mediaReceiver handles; adding a branch there
                // also needs its action added here.
                IntentFilter filter = new IntentFilter();
                filter.addAction(Constants.actionUpdateSongName);
                filter.addAction(Constants.musicPlaybackState);
                filter.addAction(Constants.actionUpdateMusicView);
                filter.addAction(Constants.actionForcePlay);
                filter.addAction(Constants.actionUnregisterAllCustomView);
                filter.addAction(Constants.actionUpdateIfNeeded);
                filter.addAction(Constants.actionUpdateForcePlay);
                if (Build.VERSION.SDK_INT >= 33) {
                    // 0x4 == Context.RECEIVER_NOT_EXPORTED: only this app may deliver these actions
                    this.context.registerReceiver(mediaReceiver, filter, 0x4);
                } else {
                    this.context.registerReceiver(mediaReceiver, filter);
                }
            } catch (Exception e) {
            }

            // useAltPlayer is true only when ctk.a returns 1 for forcePlayDefault, with 0 as the
            // default; the receiver re-reads it on actionUpdateForcePlay.
            useAltPlayer = ctk.a(prefs, Constants.forcePlayDefault, 0) == 1;

            AppCompatImageView previousBtn;
            AppCompatImageView nextBtn;
            View holderBtn;
            ImageViewClickAnimation volumeDownBtn;
            ImageViewClickAnimation volumeUpBtn;

            // Setup connect views from xml file
            findViewById(R.id.txtSong).setSelected(true);
            playPauseView = (PlayPauseView) findViewById(R.id.play);
            previousBtn = (AppCompatImageView) findViewById(R.id.previous);
            nextBtn = (AppCompatImageView) findViewById(R.id.next);
            volumeDownBtn = (ImageViewClickAnimation) findViewById(R.id.appCompatImageView3);
            volumeUpBtn = (ImageViewClickAnimation) findViewById(R.id.appCompatImageView4);
            titleText = (TextView) findViewById(R.id.txtSong);
            editMusicText = (TextView) findViewById(R.id.btn_edit_music);
            artistText = (TextView) findViewById(R.id.txtAuthor);
            iconView = (AppCompatImageView) findViewById(R.id.icon);
            volumeSeekBar = (SeekBar) findViewById(R.id.volumeSeekbar);
            holderBtn = findViewById(R.id.info_contain);
            container = (ConstraintLayout) findViewById(R.id.container);
            audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);

            //setup audio manager
            if (audioManager != null && audioManager.isMusicActive()) {
                //  if audio is running
                playPauseView.setPlaying(false);
            } else {
                //if audio isnt running
                playPauseView.setPlaying(true);
            }

            //setup on click
            playPauseView.setOnClickListener(this);
            previousBtn.setOnClickListener(this);
            iconView.setOnClickListener(this);
            nextBtn.setOnClickListener(this);
            editMusicText.setOnClickListener(this);
            holderBtn.setOnClickListener(this);
            // Touch listeners are attached alongside click listeners; onTouch returns false, so
            // clicks still reach onClick.
            previousBtn.setOnTouchListener(this);
            nextBtn.setOnTouchListener(this);
            playPauseView.setOnTouchListener(this);
            iconView.setOnTouchListener(this);
            volumeDownBtn.setOnClickListener(this);
            volumeUpBtn.setOnClickListener(this);
            volumeDownBtn.setOnTouchListener(this);
            volumeUpBtn.setOnTouchListener(this);

            // Posting defers filling the text, art and seek bar until after the constructor
            // returns, when every field above is set.
            new Handler().post(new PlaybackInfoLoader(this));

            permissionRootView = (LinearLayout) this.findViewById(R.id.request_permision_root_view);

            TextView titleRequest = (TextView) this.findViewById(R.id.permision_content);
            AppCompatButton btnRequestPermision = (AppCompatButton) this.findViewById(R.id.btn_rq_permision);

            titleRequest.setText(context.getString(R.string.grant_notification_permission));

            // The notification access panel can show only on API 23+, and only while
            // ctp.g(context) is false. The receiver repeats this check on actionUpdateIfNeeded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!ctp.g(context)) {
                    permissionRootView.setVisibility(View.VISIBLE);
                } else {
                    permissionRootView.setVisibility(View.GONE);
                }
            } else {
                permissionRootView.setVisibility(View.GONE);
            }

            btnRequestPermision.setOnClickListener(this);

        } catch (Exception e) {
            ckm.a(e);
        }
    }

    /**
     * Chooses how a key reaches a player. Below API 19 nothing happens. Without useAltPlayer: if
     * both package strings are empty, the chooser opens; if only the default is set, it is forced;
     * otherwise the active player gets the key. With useAltPlayer, the default player is forced,
     * or the chooser opens if none is stored.
     */
    private void dispatchMediaKey(int keyCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String packageActiveMedia = ctk.b(prefs,
                    Constants.packetActiveMedia,
                    "");
            String packageActiveMediaDefault = ctk.b(prefs,
                    Constants.packetActiveMediaDefault,
                    "");

            if (!useAltPlayer) {
                if (packageActiveMedia.equals("") && packageActiveMediaDefault.equals("")) {
                    getDefaultMusic();
                } else if (packageActiveMedia.equals("") && !packageActiveMediaDefault.equals("")) {
                    sendMediaKeyEvent(keyCode, true);
                } else {
                    if (audioManager != null) {
                        // audioManager is only null if getSystemService returned null; then the
                        // default player is forced instead.
                        sendMediaKeyEvent(keyCode, false);
                    } else {
                        sendMediaKeyEvent(keyCode, true);
                    }
                }
            } else {
                if (packageActiveMediaDefault.equals("")) {
                    getDefaultMusic();
                } else {
                    sendMediaKeyEvent(keyCode, true);
                }
            }
        }
    }

    /**
     * Sends one key press (down then up) to an explicit receiver component. Passing
     * alwayUseAltPlayer=true, or having a blank title on screen, switches from the active player's
     * package/class pair to the default pair.
     */
    private void sendMediaKeyEvent(int keyCode, boolean alwayUseAltPlayer) {
        try {
            String packageName;
            String className;
            boolean autoUseAltPlayer;

            // A blank title, for example "   " after trim, means no track is shown, so the default
            // player is used. A null titleText keeps the active player.
            if (titleText != null) {
                if (!titleText.getText().toString().trim().equals("")) {
                    autoUseAltPlayer = false;
                } else {
                    autoUseAltPlayer = true;
                }
            } else {
                autoUseAltPlayer = false;
            }

            //prepare flag
            boolean flag = autoUseAltPlayer || alwayUseAltPlayer;

            if (!flag) {
                packageName = ctk.b(prefs, Constants.packetActiveMedia, "");
                className = ctk.b(prefs, Constants.componentActiveMedia, "");
            } else {
                packageName = ctk.b(prefs, Constants.packetActiveMediaDefault, "");
                className = ctk.b(prefs, Constants.componentActiveMediaDefault, "");

                // The default pair needs both package and class; if either is empty, the user is
                // sent to pick a player instead.
                if (packageName.equals("") || className.equals("")) {
                    getDefaultMusic();
                    return;
                }
            }

            //sending intent
            Intent downIntent = new Intent(Intent.ACTION_MEDIA_BUTTON, null);
            // A full press needs both events. Some receivers act only on ACTION_DOWN, others only
            // on ACTION_UP.
            Intent upIntent = new Intent(Intent.ACTION_MEDIA_BUTTON, null);
            KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
            KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, keyCode);
            downIntent.putExtra(Intent.EXTRA_KEY_EVENT, downEvent);
            upIntent.putExtra(Intent.EXTRA_KEY_EVENT, upEvent);

            ComponentName myPlayer = new ComponentName(packageName, className);
            downIntent.setComponent(myPlayer);
            upIntent.setComponent(myPlayer);

            // Down is sent before up so the pair reads as one press.
            context.sendOrderedBroadcast(downIntent, null);
            context.sendOrderedBroadcast(upIntent, null);

            // The player needs time to react, so the icon is synced to the real audio state three
            // seconds later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updatePlayState();
                }
            }, 3000);
        } catch (Exception e) {

        }
    }

    /**
     * Maps the audio state onto the icon: music active gives setPlaying(false), otherwise
     * setPlaying(true). This is the same mapping the constructor uses.
     */
    public void updatePlayState() {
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

    /**
     * Closes the panel first, then opens the player chooser. NEW_TASK is needed because the
     * context may not be an Activity.
     */
    public void getDefaultMusic() {
        ctp.d(Constants.actionRemoveEdgeView, context);

        try {
            Intent intent = new Intent(context, ActivityChooseAppAudio.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
            );

            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {

        }
    }

    /**
     * Button handling runs only while isAllowed is false. isAllowed becomes true only on API 23+
     * when WRITE_EXTERNAL_STORAGE is not granted, and then the dialog in the else branch is shown
     * instead.
     */
    @Override
    public void onClick(View view) {
        //checks permissions.
        boolean isAllowed = false;
        //check storage permission for Android 6+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this.context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                isAllowed = true;
            }
        }

        if (!isAllowed) {
            String packageName;
            Intent intent;

            switch (view.getId()) {
                case R.id.previous:
                    dispatchMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                    break;
                case R.id.play:
                    // The icon flips at once. The delayed updatePlayState in sendMediaKeyEvent
                    // later corrects it if the player did not react.
                    playPauseView.toggle(true);
                    dispatchMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                    break;
                case R.id.next:
                    dispatchMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
                    break;
                case R.id.info_contain:
                    ctp.d(Constants.actionRemoveEdgeView, context);
                    break;
                case R.id.btn_rq_permision:
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Opens the system notification listener settings by action string,
                            // then closes the panel so the settings screen is visible.
                            intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                            context.startActivity(intent);
                            ctp.d(Constants.actionRemoveEdgeView, context);
                        }

                    } catch (Exception e) {

                    }
                    break;

                // Launches whichever package matches the current useAltPlayer choice, then closes
                // the panel.
                case R.id.icon:
                    // launch the active music app.
                    if (!useAltPlayer) {
                        packageName = ctk.b(prefs, Constants.packetActiveMedia, "");
                    } else {
                        packageName = ctk.b(prefs, Constants.packetActiveMediaDefault, "");
                    }
                    try {
                        ctp.c(context, packageName);
                        ctp.d(Constants.actionRemoveEdgeView, context);
                    } catch (Exception e) {
                        ckm.a(e);
                    }
                    break;
                // Volume changes run as posted tasks on the shared handler rather than inline in
                // the click.
                case R.id.appCompatImageView3:
                    handler.removeCallbacks(null);
                    handler.post(new VolumeDownTask());
                    break;
                case R.id.appCompatImageView4:
                    handler.removeCallbacks(null);
                    handler.post(new VolumeUpTask());
                    break;

                case R.id.btn_edit_music:
                    getDefaultMusic();
                    break;
                default:
                    break;
            }
        } else {
            // The dialog gets id 3 and empty title and content strings through the bundle; the
            // panel is closed before it opens.
            Context ctx = this.context;
            try {
                ctp.d(Constants.actionRemoveEdgeView, ctx);
                Intent intent = new Intent(ctx, DialogActivityCustom.class);

                Bundle mBundle = new Bundle();
                mBundle.putInt(Constants.bundleIdDialog, 3);
                mBundle.putString(Constants.bundleTitleDialog, "");
                mBundle.putString(Constants.bundleContainDialog, "");

                intent.putExtras(mBundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP
                );

                ctx.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returning false leaves the event unconsumed, so the click listeners still fire.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    /**
     * Raises stream 3 by one step, clamped to the stream maximum, and mirrors the result on the
     * seek bar.
     */
    final class VolumeUpTask implements Runnable {
        private VolumeUpTask() {
            super();
        }

        @Override
        public void run() {
            try {
                int currentVolume = audioManager.getStreamVolume(3);
                int maxVolume = audioManager.getStreamMaxVolume(3);
                // With max 15: at 5 the volume becomes 6; at 14, 14+1<15 fails, so it is set
                // straight to 15.
                if (currentVolume + 1 < maxVolume) {
                    currentVolume++;
                    audioManager.setStreamVolume(3, currentVolume, 0);
                    volumeSeekBar.setProgress(currentVolume);
                } else {
                    audioManager.setStreamVolume(3, maxVolume, 0);
                    volumeSeekBar.setProgress(maxVolume);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Lowers stream 3 by one step, never below 0, and mirrors the result on the seek bar.
     */
    final class VolumeDownTask implements Runnable {
        private VolumeDownTask() {
            super();
        }

        @Override
        public void run() {
            try {
                int currentVolume = audioManager.getStreamVolume(3);
                // At 2 the volume becomes 1; at 1 or 0 it is set to 0.
                if (currentVolume > 1) {
                    currentVolume--;
                    audioManager.setStreamVolume(3, currentVolume, 0);
                    volumeSeekBar.setProgress(currentVolume);
                } else {
                    audioManager.setStreamVolume(3, 0, 0);
                    volumeSeekBar.setProgress(0);
                }
            } catch (Exception e) {
            }
        }
    }

    //receiver music
    BroadcastReceiver mediaReceiver = new BroadcastReceiver() {
        // Receives the actions registered in the constructor and updates views from the broadcast
        // extras.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    // Each song-name broadcast builds a fresh TrackInfo from five string extras.
                    if (action.equals(Constants.actionUpdateSongName)) {
                        trackInfo = new TrackInfo();
                        trackInfo.title = intent.getStringExtra(Constants.trackName);
                        trackInfo.artist = intent.getStringExtra(Constants.artistName);
                        trackInfo.album = intent.getStringExtra(Constants.albumName);
                        trackInfo.albumArtist = intent.getStringExtra(Constants.albumArtistName);
                        trackInfo.albumArtUri = intent.getStringExtra(Constants.albumArtUri);

                        //setup component view
                        if (trackInfo != null && trackInfo.title != null) {
                            titleText.setText(trackInfo.title);

                            //if title text is empty
                            if (TextUtils.isEmpty(trackInfo.title)) {
                                titleText.setText(MusicEdgeView.this.context.getString(R.string.default_track));
                            }

                            artistText.setText(trackInfo.artist);

                            //if artist text is empty
                            if (TextUtils.isEmpty(trackInfo.artist)) {
                                artistText.setText(MusicEdgeView.this.context.getString(R.string.default_artist));
                            }

                            //setup album art
                            Glide.with(MusicEdgeView.this.context)
                                    .load(trackInfo.albumArtUri)
                                    .bitmapTransform(new Transformation[]{new RadiusBlurTransform(MusicEdgeView.this.context, 10)})
                                    .error(R.drawable.ic_music_default)
                                    .signature(new StringSignature(
                                            ctk.b(prefs, Constants.stringSignature, ""))
                                    )
                                    .into(iconView);
                        }
                    } else if (action.equals(Constants.musicPlaybackState)) {
                        // The int extra uses the action string as its key. Value 3 gives
                        // setPlaying(false); any other value, including the default 0, gives
                        // setPlaying(true).
                        int poistion = intent.getIntExtra(Constants.musicPlaybackState, 0);
                        Log.d("check_null_pointer", "side controll playback state ==" + poistion);
                        if (poistion == 3) {
                            playPauseView.setPlaying(false);
                        } else {
                            playPauseView.setPlaying(true);
                        }
                    } else if (action.equals(Constants.actionForcePlay)) {
                        dispatchMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                    } else if (action.equals(Constants.actionUnregisterAllCustomView)) {
                        handler.removeCallbacks(null);

                        try {
                            // mediaReceiver is nulled after unregistering, so a repeated broadcast
                            // does not unregister it twice.
                            if (mediaReceiver != null) {
                                MusicEdgeView.this.context.unregisterReceiver(mediaReceiver);
                                mediaReceiver = null;
                            }
                        } catch (Exception e) {
                        }
                    } else if (action.equals(Constants.actionUpdateIfNeeded)) {
                        //check notification access for Android 6.0+
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // This uses the Context passed to onReceive, which shadows the view's
                            // own context field.
                            if (!ctp.g(context)) {
                                permissionRootView.setVisibility(View.VISIBLE);
                            } else {
                                permissionRootView.setVisibility(View.GONE);
                            }
                        }
                        //update play button status
                        updatePlayState();
                        //update volume
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                // Re-reads the stream 3 volume so the seek bar matches changes
                                // made elsewhere.
                                volumeSeekBar.setProgress(audioManager.getStreamVolume(3));
                            }
                        });
                    } else if (action.equals(Constants.actionUpdateForcePlay)) {
                        // Re-reads the same flag the constructor reads, so the next key press uses
                        // the new player choice.
                        useAltPlayer = ctk.a(prefs, Constants.forcePlayDefault, 0) == 1;
                    }
                }
            }
        }
    };
}
