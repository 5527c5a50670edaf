package com.tools.vietbm.peopledge;

import static com.tools.vietbm.peopledge.TestSupport.*;
import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.dynamic.MusicEdgeView;
import com.google.android.gms.dynamic.MusicEdgeView2;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.ctp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import selsalor.edgeview.music_edge.activity.ActivityChooseAppAudio;
import selsalor.edgeview.music_edge.service.RemoteControllerService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    private static final String PLAYER_PKG = "com.example.player";
    private static final String PLAYER_RECEIVER = "com.example.player.MediaButtonReceiver";

    private Application app;
    private PrefStore prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = ctp.b(app);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Declares a media-button receiver in the given package, as a music player does. */
    private void installPlayer(String pkg, String receiver) {
        ActivityInfo info = new ActivityInfo();
        info.packageName = pkg;
        info.name = receiver;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.nonLocalizedLabel = "Player";
        ComponentName component = new ComponentName(pkg, receiver);
        shadowOf(app.getPackageManager()).addOrUpdateReceiver(info);
        shadowOf(app.getPackageManager()).addIntentFilterForReceiver(component, new IntentFilter(Intent.ACTION_MEDIA_BUTTON));
    }

    private List<Intent> mediaButtonBroadcasts() {
        List<Intent> out = new ArrayList<>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_BUTTON.equals(i.getAction())) out.add(i);
        }
        return out;
    }

    @Test
    public void activeSessionSeenByTheListenerShowsItsTrackOnThePanel() throws Exception {
        // The listener is enabled, and the app's own session is the active one.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, RemoteControllerService.class).flattenToString());
        installPlayer(app.getPackageName(), app.getPackageName() + ".PlayerReceiver");
        MediaController controller = new MediaController(app, new MediaSession(app, "test").getSessionToken());
        shadowOf(controller).setMetadata(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, "Blue Moon")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Billie")
                .build());
        shadowOf(controller).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1f).build());
        MediaSessionManager manager = (MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE);
        shadowOf(manager).addController(controller);

        MusicEdgeView panel = new MusicEdgeView(app);
        idle();
        Robolectric.buildService(RemoteControllerService.class).create();

        await(() -> "Blue Moon".equals(panel.titleText.getText().toString()));
        assertEquals("Billie", panel.artistText.getText().toString());
        // The player's package and receiver are kept for the transport buttons.
        assertEquals(app.getPackageName(), ctk.b(prefs, ctj.bl, ""));
        assertEquals(app.getPackageName() + ".PlayerReceiver", ctk.b(prefs, ctj.bm, ""));
    }

    @Test
    public void playPauseSendsAMediaButtonPressToTheChosenPlayer() {
        ctk.a(prefs, ctj.packetActiveMediaDefault, PLAYER_PKG);
        ctk.a(prefs, ctj.componentActiveMediaDefault, PLAYER_RECEIVER);
        MusicEdgeView panel = new MusicEdgeView(app);
        idle();

        panel.findViewById(R.id.play).performClick();

        List<Intent> sent = mediaButtonBroadcasts();
        assertEquals(2, sent.size());
        KeyEvent down = sent.get(0).getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        KeyEvent up = sent.get(1).getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        assertEquals(new ComponentName(PLAYER_PKG, PLAYER_RECEIVER), sent.get(0).getComponent());
        assertEquals(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, down.getKeyCode());
        assertEquals(KeyEvent.ACTION_DOWN, down.getAction());
        assertEquals(KeyEvent.ACTION_UP, up.getAction());
    }

    @Test
    public void movingTheVolumeBarSetsTheMusicVolume() {
        MusicEdgeView panel = new MusicEdgeView(app);
        idle();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        SeekBar bar = panel.findViewById(R.id.volumeSeekbar);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());

        bar.setProgress(4);
        idle();

        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void thePlayerChosenInTheListIsSavedAsTheDefault() throws Exception {
        installPlayer(PLAYER_PKG, PLAYER_RECEIVER);
        ActivityController<ActivityChooseAppAudio> controller =
                Robolectric.buildActivity(ActivityChooseAppAudio.class).setup();
        android.support.v7.widget.RecyclerView list = controller.get().findViewById(R.id.rv_choose_app);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        list.findViewById(R.id.liner_item_app_click).performClick();

        assertEquals(PLAYER_PKG, ctk.b(prefs, ctj.packetActiveMediaDefault, ""));
        assertEquals(PLAYER_RECEIVER, ctk.b(prefs, ctj.componentActiveMediaDefault, ""));
        assertEquals("Player", ctk.b(prefs, ctj.mediaAppNameDefault, ""));
    }

    @Test
    public void leftPanelFollowsTheForcePlaySwitch() {
        // A track is showing from another, active player.
        ctk.a(prefs, ctj.packetActiveMedia, "com.other");
        ctk.a(prefs, ctj.componentActiveMedia, "com.other.Receiver");
        ctk.a(prefs, ctj.packetActiveMediaDefault, PLAYER_PKG);
        ctk.a(prefs, ctj.componentActiveMediaDefault, PLAYER_RECEIVER);
        MusicEdgeView2 panel = new MusicEdgeView2(app);
        idle();
        ((TextView) panel.findViewById(R.id.txtSong)).setText("Song");

        // The chooser's switch stores 1 and announces it.
        ActivityChooseAppAudio chooser = Robolectric.buildActivity(ActivityChooseAppAudio.class).setup().get();
        ((android.widget.CompoundButton) chooser.findViewById(R.id.sw_check_force_play)).setChecked(true);
        idle();
        assertEquals(1, ctk.a(prefs, ctj.bB, 0));

        panel.findViewById(R.id.next).performClick();

        List<Intent> sent = mediaButtonBroadcasts();
        assertEquals(new ComponentName(PLAYER_PKG, PLAYER_RECEIVER), sent.get(sent.size() - 1).getComponent());
    }
}
