package com.tools.vietbm.peopledge;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.media.projection.IMediaProjection;
import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.dynamic.ctj;
import com.tools.vietbm.peopledge.activity.RequestMediaProjectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Collections;

import selsalor.edgeview.screenrecorder.activity.RecordScreenActivity;
import selsalor.edgeview.screenrecorder.service.RecorderService;
import selsalor.edgeview.screenrecorder.view.ScreenRecordEdgeView;
import selsalor.edgeview.screenrecorder.view.ScreenRecordEdgeViewLeft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreenRecorderTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO",
                "android.permission.MODIFY_AUDIO_SETTINGS");
    }

    /** The consent result as the system hands it over: it carries a projection token. */
    static Intent consentData() {
        Binder token = new Binder();
        Object projection = Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[]{IMediaProjection.class}, (p, m, args) -> {
                    Class<?> type = m.getReturnType();
                    if (m.getName().equals("asBinder")) return token;
                    if (type == boolean.class) return true;
                    if (type == int.class) return 0;
                    if (type == long.class) return 0L;
                    return null;
                });
        token.attachInterface((IInterface) projection, IMediaProjection.class.getName());
        Bundle extras = new Bundle();
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", token);
        return new Intent().putExtras(extras);
    }

    void markServiceRunning() {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, RecorderService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(info));
    }

    @Test
    public void recordAsksConsentThenStartsTheServiceWithTheProjectionData() {
        ScreenRecordEdgeView panel = new ScreenRecordEdgeView(app);
        panel.findViewById(R.id.recordButton).performClick();
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(RequestMediaProjectionActivity.class.getName(), request.getComponent().getClassName());
        assertEquals("request_screen_record", request.getAction());

        Activity consent = Robolectric.buildActivity(RequestMediaProjectionActivity.class, request).create().get();
        Intent systemDialog = shadowOf(consent).getNextStartedActivityForResult().intent;
        Intent data = consentData();
        shadowOf(consent).receiveResult(systemDialog, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();

        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(RecorderService.class.getName(), start.getComponent().getClassName());
        assertEquals("example.services.action.startrecording", start.getAction());
        assertSame(data, start.getParcelableExtra("recorder_intent_data"));
        assertEquals(-1, start.getIntExtra("recorder_intent_result", 0));
    }

    @Test
    public void bothPanelsTakeTheConsentResultFromThisAppOnly() {
        for (android.view.View panel : new android.view.View[]{new ScreenRecordEdgeView(app), new ScreenRecordEdgeViewLeft(app)}) {
            BroadcastReceiver receiver = ReflectionHelpers.getField(panel, "broadcastReceiver");
            ShadowApplication.Wrapper registered = shadowOf(app).getRegisteredReceivers().stream()
                    .filter(w -> w.broadcastReceiver == receiver).findFirst().get();
            assertEquals(Context.RECEIVER_NOT_EXPORTED, registered.flags & Context.RECEIVER_NOT_EXPORTED);
        }
    }

    @Test
    public void serviceRecordsToAFileInTheForegroundAndStopReleasesIt() {
        Intent start = new Intent(app, RecorderService.class).setAction("example.services.action.startrecording")
                .putExtra("recorder_intent_data", consentData()).putExtra("recorder_intent_result", -1);
        ServiceController<RecorderService> controller = Robolectric.buildService(RecorderService.class, start).create().startCommand(0, 1);
        RecorderService service = controller.get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        MediaRecorder recorder = ReflectionHelpers.getField(service, "recorder");
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
        File[] files = RecorderService.recorderFolder().listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".mp4"));

        controller.withIntent(new Intent(app, RecorderService.class).setAction("example.services.action.stoprecording")).startCommand(0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(files[0].exists());
    }

    @Test
    public void pauseResumeAndStopGoToTheRunningService() {
        markServiceRunning();
        ScreenRecordEdgeViewLeft panel = new ScreenRecordEdgeViewLeft(app);
        android.widget.TextView pause = panel.findViewById(R.id.pauseResumeButton);
        pause.performClick();
        assertEquals("example.services.action.pauserecording", shadowOf(app).getNextStartedService().getAction());
        assertEquals(app.getString(R.string.resume_recording), pause.getText().toString());
        pause.performClick();
        assertEquals("example.services.action.resumerecording", shadowOf(app).getNextStartedService().getAction());
        assertEquals(app.getString(R.string.pause_recording), pause.getText().toString());
        panel.findViewById(R.id.stopButton).performClick();
        assertEquals("example.services.action.stoprecording", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void editOpensTheRecordingSettings() {
        ScreenRecordEdgeView panel = new ScreenRecordEdgeView(app);
        panel.findViewById(R.id.btn_edit).performClick();
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(RecordScreenActivity.class.getName(), edit.getComponent().getClassName());
        RecordScreenActivity settings = Robolectric.buildActivity(RecordScreenActivity.class, edit).setup().get();
        assertTrue(settings.getFragmentManager().findFragmentById(R.id.fragment_setting)
                instanceof android.preference.PreferenceFragment);
    }
}
