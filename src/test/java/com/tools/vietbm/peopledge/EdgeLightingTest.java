package com.tools.vietbm.peopledge;

import static com.tools.vietbm.peopledge.TestSupport.*;
import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.EdgeSettingItem;
import com.gregacucnik.EditableSeekBar;
import com.tools.vietbm.peopledge.activity.EdgeMainActivity;
import com.tools.vietbm.peopledge.control.MyApplication;
import com.tools.vietbm.peopledge.lightingEdge.ColorLightingActivity;
import com.tools.vietbm.peopledge.lightingEdge.EdgeLightingActivity;
import com.tools.vietbm.peopledge.lightingEdge.EdgeLightingNotificationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Edge lighting settings, per-app colours and the notification listener. */
@RunWith(RobolectricTestRunner.class)
public class EdgeLightingTest {
    private Application app;
    private PrefStore prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = ctp.b(app);
        MyApplication.iconColors.clear();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    private EdgeLightingActivity openFromMainScreen() {
        EdgeMainActivity main = Robolectric.buildActivity(EdgeMainActivity.class).setup().get();
        main.findViewById(R.id.rl_test).performClick();
        EdgeLightingActivity activity = Robolectric.buildActivity(EdgeLightingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        return activity;
    }

    private static void type(EditableSeekBar bar, int value) {
        EditText text = (EditText) bar.getChildAt(1);
        text.setText(String.valueOf(value));
        text.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void lightingSettingsAreSaved() {
        EdgeLightingActivity activity = openFromMainScreen();
        type(activity.findViewById(R.id.seekBar_edge_lighting_duration), 42);
        assertEquals(42, ctk.a(prefs, ctj.dO, 0));
        assertTrue(broadcast(ctj.dV) != null);

        activity.findViewById(R.id.radio_type_3).performClick();
        assertEquals(2, ctk.a(prefs, ctj.dS, 0));

        type(activity.seekBar_num_color_incoming, 3);
        assertEquals(View.GONE, activity.color4.getVisibility());
        activity.color2.performClick();
        activity.onColorSelected(0, 0xff112233);
        activity.onDialogDismissed(0);
        int[] saved = ctp.a(prefs);
        assertEquals(3, saved[0]);
        assertEquals(0xff112233, saved[2]);
    }

    @Test
    public void appColourIsSavedAndPublished() {
        installApp(app, "com.example.alpha", "Alpha");
        EdgeLightingActivity lighting = openFromMainScreen();
        lighting.findViewById(R.id.change_color_lighting).performClick();
        ColorLightingActivity activity = Robolectric.buildActivity(ColorLightingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        await(() -> {
            RecyclerView list = activity.findViewById(R.id.colorLigtingRecyclerView);
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        View row = row(activity, "com.example.alpha");
        row.findViewById(R.id.rl_sellect_app_item).performClick();
        row.findViewById(R.id.color1).performClick();
        activity.onColorSelected(0, 0xff445566);
        activity.onDialogDismissed(0);
        idle();

        EdgeSettingItem stored = null;
        for (EdgeSettingItem item : ctp.b(prefs)) if (item.b.equals("com.example.alpha")) stored = item;
        assertTrue(stored.k);
        assertEquals(0xff445566, stored.e);
        assertEquals(0xff445566, MyApplication.iconColors.get("com.example.alpha")[1]);
        assertEquals(0xff445566, broadcast(ctj.dU).getIntArrayExtra("COLOR_RANGE")[1]);
    }

    @Test
    public void notificationFromAppWithColoursIsBroadcast() {
        int[] colors = {2, 0xffff0000, 0xff00ff00};
        MyApplication.iconColors.put("com.example.alpha", colors);
        EdgeLightingNotificationService service = Robolectric.setupService(EdgeLightingNotificationService.class);
        Notification notification = new Notification.Builder(app, "c").build();
        service.onNotificationPosted(new StatusBarNotification("com.example.alpha", "com.example.alpha", 1,
                null, 0, 0, notification, Process.myUserHandle(), null, 0L));

        assertArrayEquals(colors, broadcast(ctj.dU).getIntArrayExtra("COLOR_RANGE"));
        assertTrue(broadcast(ctj.dV) != null);
    }

    @Test
    public void deniedPhoneStateIsNotAskedForAgain() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        EdgeMainActivity main = Robolectric.buildActivity(EdgeMainActivity.class).setup().get();
        main.findViewById(R.id.rl_test).performClick();
        ActivityController<EdgeLightingActivity> screen = Robolectric.buildActivity(EdgeLightingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen.get()).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, asked.requestedPermissions);

        screen.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        screen.pause().resume();
        idle();
        assertSame(asked, shadowOf(screen.get()).getLastRequestedPermission());
    }

    private View row(ColorLightingActivity activity, String pkg) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 8000);
        idle();
        RecyclerView list = activity.findViewById(R.id.colorLigtingRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (pkg.equals(((TextView) child.findViewById(R.id.tv_app_pack)).getText().toString())) return child;
        }
        throw new AssertionError(pkg);
    }

    private Intent broadcast(String action) {
        List<Intent> intents = shadowOf(app).getBroadcastIntents();
        for (int i = intents.size() - 1; i >= 0; i--) {
            if (action.equals(intents.get(i).getAction())) return intents.get(i);
        }
        return null;
    }
}
