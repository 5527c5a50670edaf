package com.tools.vietbm.peopledge;

import static com.tools.vietbm.peopledge.TestSupport.*;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.dynamic.LightingView;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ScreenCornerView;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.ctp;
import com.tools.vietbm.peopledge.activity.EdgeMainActivity;
import com.tools.vietbm.peopledge.lightingEdge.EdgeLightingNotificationService;
import com.tools.vietbm.peopledge.receiver.StartUpBootReceiver;
import com.tools.vietbm.peopledge.service.EdgeService;
import com.tools.vietbm.peopledge.service.EnableTileService;
import com.tools.vietbm.peopledge.service.RestartService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    private Application app;
    private PrefStore prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = ctp.b(app);
        ShadowSettings.setCanDrawOverlays(true);
    }

    private static List<View> windows(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    private static View windowWith(Context context, int id) {
        for (View view : windows(context)) {
            if (view.findViewById(id) != null) {
                return view;
            }
        }
        return null;
    }

    private static int countWindows(Context context, Class<?> type) {
        int count = 0;
        for (View view : windows(context)) {
            if (type.isInstance(view)) {
                count++;
            }
        }
        return count;
    }

    private ServiceController<EdgeService> startEdgeService() {
        Intent intent = new Intent(app, EdgeService.class);
        return Robolectric.buildService(EdgeService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void mainSwitchStartsServiceWhichAddsHandleWindow() {
        EdgeMainActivity activity = Robolectric.buildActivity(EdgeMainActivity.class).setup().get();
        activity.findViewById(R.id.rl_main_edge_service).performClick();

        assertTrue(((SwitchCompat) activity.findViewById(R.id.sw_enable_service)).isChecked());
        assertEquals(1, ctk.a(prefs, ctj.F, 0));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(app, EdgeService.class), started.getComponent());

        ctk.b(prefs, ctj.bU, 0);
        ctk.b(prefs, ctj.bW, 30);
        ctk.b(prefs, ctj.bX, 400);
        ctk.b(prefs, ctj.bY, 50);
        Robolectric.buildService(EdgeService.class, started).create().startCommand(0, 1);
        WindowManager.LayoutParams handle = (WindowManager.LayoutParams) windowWith(app, R.id.virtual_waiting).getLayoutParams();
        assertEquals(Gravity.START, handle.gravity);
        assertEquals(30, handle.width);
        assertEquals(400, handle.height);
        assertEquals(50, handle.y);
    }

    @Test
    public void mainSwitchWithoutOverlayPermissionOpensItsSettings() {
        ShadowSettings.setCanDrawOverlays(false);
        EdgeMainActivity activity = Robolectric.buildActivity(EdgeMainActivity.class).setup().get();
        activity.findViewById(R.id.rl_main_edge_service).performClick();

        assertFalse(((SwitchCompat) activity.findViewById(R.id.sw_enable_service)).isChecked());
        assertEquals(0, ctk.a(prefs, ctj.F, 0));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, opened.getAction());
        assertEquals("package:" + app.getPackageName(), opened.getDataString());
    }

    @Test
    public void mainNotificationSwitchRestartsRunningService() {
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, EdgeService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        EdgeMainActivity activity = Robolectric.buildActivity(EdgeMainActivity.class).setup().get();
        assertTrue(((SwitchCompat) activity.findViewById(R.id.sw_enable_service)).isChecked());
        activity.findViewById(R.id.rl_main_notification).performClick();

        assertEquals(0, ctk.a(prefs, ctj.aM, 1));
        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(app, RestartService.class), restart.getComponent());
        Robolectric.buildService(RestartService.class, restart).create().startCommand(0, 1);
        assertEquals(EdgeService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(EdgeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void tileClickStartsServiceOrOpensTheOverlayPermission() {
        EnableTileService tile = Robolectric.buildService(EnableTileService.class).create().get();
        tile.onClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(app, EdgeService.class), started.getComponent());

        ShadowSettings.setCanDrawOverlays(false);
        tile.onClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, opened.getAction());
        assertEquals("package:" + app.getPackageName(), opened.getDataString());
    }

    @Test
    public void bootStartsServiceOnlyWhenItWasOn() {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        new StartUpBootReceiver().onReceive(app, boot);
        assertNull(shadowOf(app).getNextStartedService());

        ctk.b(prefs, ctj.F, 1);
        new StartUpBootReceiver().onReceive(app, boot);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(app, EdgeService.class), started.getComponent());
    }

    @Test
    public void notificationStopActionStopsService() {
        ServiceController<EdgeService> controller = startEdgeService();
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        assertNotNull(notification);
        Intent stop = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals(ctj.cd, stop.getAction());

        controller.withIntent(stop).startCommand(0, 2);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void swipeOnHandleAddsPagerAndBackRemovesIt() {
        ctk.b(prefs, ctj.y, 0);
        ctk.b(prefs, ctj.cg, 0);
        EdgeService service = startEdgeService().get();
        View handle = windowWith(service, R.id.virtual_waiting);

        long t = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, -150, 100, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, -300, 100, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, -300, 100, 0));
        idle();

        View pager = windowWith(service, R.id.edge_view);
        assertNotNull(pager);
        assertNull(windowWith(service, R.id.virtual_waiting));

        pager.findViewById(R.id.edge_view).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertNull(windowWith(service, R.id.edge_view));
        assertNotNull(windowWith(service, R.id.virtual_waiting));
    }

    @Test
    public void borderSettingUpdatesHandleWithoutOpeningPager() {
        EdgeService service = startEdgeService().get();
        ctp.d(ctj.ci, app);
        idle();
        assertNull(windowWith(service, R.id.edge_view));
        assertNotNull(windowWith(service, R.id.virtual_waiting));
    }

    @Test
    public void cornerWindowFollowsTheNotchSetting() {
        ctk.b(prefs, ctj.cQ, 1);
        EdgeService service = startEdgeService().get();
        assertEquals(1, countWindows(service, ScreenCornerView.class));

        app.sendBroadcast(new Intent(ctj.cU).putExtra(ctj.cU, 0));
        idle();
        assertEquals(0, countWindows(service, ScreenCornerView.class));
    }

    @Test
    public void ringingCallLightsTheEdgeUntilTheCallEnds() {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, EdgeLightingNotificationService.class).flattenToString());
        EdgeService service = startEdgeService().get();
        app.sendBroadcast(new Intent(ctj.dW).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        idle();
        assertEquals(1, countWindows(service, LightingView.class));

        app.sendBroadcast(new Intent(ctj.dW).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        idle();
        assertEquals(0, countWindows(service, LightingView.class));
    }

    @Test
    public void fileDetailWindowShowsThePathAndCloses() {
        EdgeService service = startEdgeService().get();
        app.sendBroadcast(new Intent(ctj.aQ).putExtra(ctj.aQ, "/sdcard/a.txt"));
        idle();
        View window = windowWith(service, R.id.browser_action_detail_view);
        assertEquals("/sdcard/a.txt", ((TextView) window.findViewById(R.id.detail_file_path)).getText().toString());
        assertEquals(View.GONE, window.findViewById(R.id.detail_action_cancel).getVisibility());

        ctp.d(ctj.aS, app);
        idle();
        assertNull(windowWith(service, R.id.browser_action_detail_view));
    }

    @Test
    public void homeClosesPager() {
        ctk.b(prefs, ctj.y, 0);
        EdgeService service = startEdgeService().get();
        View handle = windowWith(service, R.id.virtual_waiting);
        long t = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        idle();
        assertNotNull(windowWith(service, R.id.edge_view));

        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle();
        assertNull(windowWith(service, R.id.edge_view));
        assertNotNull(windowWith(service, R.id.virtual_waiting));
    }

    @Test
    public void hidingTheEdgeAtOnceAlsoRemovesTheDimOverlay() {
        ctk.b(prefs, ctj.y, 0);
        ctk.b(prefs, ctj.D, 1);
        EdgeService service = startEdgeService().get();
        List<View> closed = new ArrayList<>(windows(service));
        View handle = windowWith(service, R.id.virtual_waiting);
        long t = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        idle();
        assertEquals(1, countWindows(service, RelativeLayout.class));

        app.sendBroadcast(new Intent(ctj.actionHideEdgeImmediately));
        idle();
        assertEquals(closed, windows(service));
    }
}
