package com.tools.vietbm.peopledge;

import static com.tools.vietbm.peopledge.TestSupport.*;
import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.dynamic.ColorMapper;
import com.google.android.gms.dynamic.ItemTouchAdapter;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ShortcutEdgeView3;
import com.google.android.gms.dynamic.ShortcutEdgeView5;
import com.google.android.gms.dynamic.ShortcutItem2;
import com.google.android.gms.dynamic.ToolsEdgeView;
import com.google.android.gms.dynamic.SoftKeyButton;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.ctp;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.tools.vietbm.peopledge.activity.DialogActivityRequest;
import com.tools.vietbm.peopledge.activity.DialogActivityRequestPermission;
import com.tools.vietbm.peopledge.receiver.LockScreenAdmin;
import com.tools.vietbm.peopledge.service.AccessibilityActionService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import selsalor.edgeview.softkeyedge.activity.SoftKeyActivity;
import selsalor.edgeview.toolsEdge.activity.ToolsEdgeActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The quick-tools and soft-key panels, their setup screens, the accessibility service
 * and the prompts. The panels, DeviceActions and ToolsEdgeActivity need classes other issues
 * bring in (EdgeView, EdgeService, ScreenCaptureActivity, ActivityChangeTitle); until those are
 * in the build the tests that use them are skipped, so they are reached by name.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    private Application app;
    private PrefStore prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = ctp.b(app);
    }

    @Test
    public void toolsPanelShowsSavedToolsAndTapsToggleWifiAndBluetooth() {
        saveWifiAndBluetooth();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(false);

        // EdgeView builds ToolsEdgeView (czw) for the tools panel from API 21 on.
        ViewGroup panel = new ToolsEdgeView(app);
        RecyclerView list = panel.findViewById(R.id.recyclerView);
        settle(panel, () -> list.getChildCount() == 2);
        assertEquals(80, tile(list, "Wi-Fi").getBackground().getAlpha());
        assertEquals(80, tile(list, "Bluetooth").getBackground().getAlpha());

        tap(tile(list, "Wi-Fi"));
        assertTrue(wifi.isWifiEnabled());
        tap(tile(list, "Bluetooth"));
        assertTrue(bluetooth.isEnabled());

        app.sendBroadcast(new Intent(ctj.actionUpdateIfNeeded));
        settle(panel, () -> true);
        assertEquals(255, tile(list, "Wi-Fi").getBackground().getAlpha());
        assertEquals(255, tile(list, "Bluetooth").getBackground().getAlpha());
    }

    @Test
    public void toolsChosenInTheSetupAreSavedAndShownOnThePanel() throws Exception {
        ViewGroup panel = new ToolsEdgeView(app);
        RecyclerView panelList = panel.findViewById(R.id.recyclerView);
        Activity setup = Robolectric.buildActivity(ToolsEdgeActivity.class).setup().get();
        RecyclerView choose = setup.findViewById(R.id.recyclerView_choose_app);
        settle(setup.getWindow().getDecorView(), () -> choose.getChildCount() > 0);

        tap(tile(choose, app.getString(R.string.soft_key_home)));
        assertEquals(ctj.actionButtonHome, ctp.i(prefs).get(0).key);
        settle(panel, () -> tile(panelList, app.getString(R.string.soft_key_home)) != null);

        // The cross on the chosen slot clears it again.
        RecyclerView selected = setup.findViewById(R.id.recyclerView_sellected_app);
        settle(setup.getWindow().getDecorView(), () -> true);
        tap(selected.getChildAt(0).findViewById(R.id.icon_remove_app));
        assertEquals("", ctp.i(prefs).get(0).title);

        ((SwitchCompat) setup.findViewById(R.id.sw_enable_one_line)).setChecked(true);
        assertEquals(1, ctk.a(prefs, ctj.toolsEdgeOneLine1, 0));
        settle(panel, () -> true);
        assertEquals(1, ((GridLayoutManager) panelList.getLayoutManager()).getSpanCount());
    }

    @Test
    public void everyToolTileKeepsTheColourOfItsOwnTitle() {
        saveWifiAndBluetooth();
        ViewGroup panel = new ToolsEdgeView(app);
        RecyclerView panelList = panel.findViewById(R.id.recyclerView);
        settle(panel, () -> panelList.getChildCount() == 2);
        Activity setup = Robolectric.buildActivity(ToolsEdgeActivity.class).setup().get();
        RecyclerView choose = setup.findViewById(R.id.recyclerView_choose_app);
        settle(setup.getWindow().getDecorView(), () -> choose.getChildCount() > 0);

        // The panel, the chosen slots and the choose grid.
        for (RecyclerView list : new RecyclerView[]{panelList, setup.findViewById(R.id.recyclerView_sellected_app), choose}) {
            for (int i = 0; i < list.getChildCount(); i++) {
                String title = label(list.getChildAt(i));
                if (title.isEmpty()) continue;
                GradientDrawable background = (GradientDrawable) list.getChildAt(i).findViewById(R.id.icon_bg).getBackground();
                assertEquals(title, ColorMapper.DEFAULT.getColor(title), background.getColor().getDefaultColor());
            }
        }
    }

    @Test
    public void softKeyPanelBackHomeAndLockArePerformed() {
        ViewGroup panel = new ShortcutEdgeView3(app);
        RecyclerView list = panel.findViewById(R.id.recyclerView);
        settle(panel, () -> list.getChildCount() == 5);

        // Without the accessibility service a key opens its prompt instead.
        tile(list, app.getString(R.string.soft_key_back)).performClick();
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(DialogActivityRequest.class.getName(), prompt.getComponent().getClassName());
        assertEquals(1, prompt.getIntExtra(ctj.bundleIdDialog, 0));

        Settings.Secure.putInt(app.getContentResolver(), "accessibility_enabled", 1);
        Settings.Secure.putString(app.getContentResolver(), "enabled_accessibility_services",
                app.getPackageName() + "/" + AccessibilityActionService.class.getCanonicalName());
        tile(list, app.getString(R.string.soft_key_back)).performClick();
        assertEquals(AccessibilityService.GLOBAL_ACTION_BACK, (int) runRequestedAction());
        tile(list, app.getString(R.string.soft_key_home)).performClick();
        assertEquals(AccessibilityService.GLOBAL_ACTION_HOME, (int) runRequestedAction());

        DevicePolicyManager policy = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        shadowOf(policy).setActiveAdmin(new ComponentName(app, LockScreenAdmin.class));
        tile(list, app.getString(R.string.soft_key_lock)).performClick();
        assertTrue(((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked());
    }

    @Test
    public void softKeyOrderIsSavedAndShownOnThePanel() {
        ViewGroup panel = new ShortcutEdgeView3(app);
        Activity setup = Robolectric.buildActivity(SoftKeyActivity.class).setup().get();
        RecyclerView list = setup.findViewById(R.id.recyclerView);
        ItemTouchAdapter<?> keys = WrapperAdapterUtils.findWrappedAdapter(list.getAdapter(), ItemTouchAdapter.class);

        // What the drag manager calls when the first key is dropped on the second.
        keys.onMoveItem(0, 1);
        keys.onItemDragFinished(0, 1, true);
        List<SoftKeyButton> saved = ctp.i(app, prefs);
        assertEquals(ctj.actionButtonBack, saved.get(0).key);
        assertEquals(ctj.actionButtonLock, saved.get(1).key);

        RecyclerView panelList = panel.findViewById(R.id.recyclerView);
        settle(panel, () -> panelList.getChildCount() == 5
                && label(panelList.getChildAt(0)).equals(app.getString(R.string.soft_key_back)));
    }

    @Test
    public void accessibilityAndAdminPromptsOpenTheirSystemScreens() {
        Intent intent = new Intent(app, DialogActivityRequest.class).putExtra(ctj.bundleIdDialog, 1)
                .putExtra(ctj.bundleTitleDialog, "t").putExtra(ctj.bundleContainDialog, "m");
        Activity accessibility = Robolectric.buildActivity(DialogActivityRequest.class, intent).setup().get();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(-1).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(accessibility).getNextStartedActivity().getAction());
        assertTrue(accessibility.isFinishing());

        intent.putExtra(ctj.bundleIdDialog, 2);
        Activity admin = Robolectric.buildActivity(DialogActivityRequest.class, intent).setup().get();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(-1).performClick();
        shadowOf(getMainLooper()).idle();
        Intent request = shadowOf(admin).getNextStartedActivityForResult().intent;
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
        assertEquals(new ComponentName(app, LockScreenAdmin.class),
                request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
    }

    @Test
    public void permissionPromptRequestsStorageAndAudioAndReportsTheGrant() {
        Intent intent = new Intent(app, DialogActivityRequestPermission.class).putExtra(ctj.bundleIdDialog, 7);
        Activity prompt = Robolectric.buildActivity(DialogActivityRequestPermission.class, intent).setup().get();
        assertEquals(4, shadowOf(prompt).getLastRequestedPermission().requestedPermissions.length);

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        prompt.onRequestPermissionsResult(2027, new String[0], new int[0]);
        assertTrue(prompt.isFinishing());
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> ctj.be.equals(i.getAction())));
    }

    @Test
    public void callPromptClosesItselfWhenCallingIsAlreadyAllowed() {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        Intent intent = new Intent(app, DialogActivityRequestPermission.class).putExtra(ctj.bundleIdDialog, 5);
        Activity prompt = Robolectric.buildActivity(DialogActivityRequestPermission.class, intent).setup().get();
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void legacyLeftToolsPanelSendsThePowerKeyToThePowerDialog() {
        // ShortcutEdgeView5 (czz, below API 21) pairs its branches with other actions than
        // ToolsEdgeView; the power key must still reach the power dialog.
        ArrayList<ShortcutItem2> saved = new ArrayList<>();
        saved.add(new ShortcutItem2(103, "Power", R.drawable.ic_soft_power, ctj.actionButtonPower));
        ctp.m(saved, app, prefs);
        Settings.Secure.putInt(app.getContentResolver(), "accessibility_enabled", 1);
        Settings.Secure.putString(app.getContentResolver(), "enabled_accessibility_services",
                app.getPackageName() + "/" + AccessibilityActionService.class.getCanonicalName());
        ViewGroup panel = new ShortcutEdgeView5(app);
        RecyclerView list = panel.findViewById(R.id.recyclerView);
        settle(panel, () -> list.getChildCount() == 1);

        tap(tile(list, "Power"));
        assertEquals(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG, (int) runRequestedAction());
    }

    @Test
    public void accessibilityServiceSurvivesARestartAndOpensThePowerDialogOnce() {
        AccessibilityActionService service = Robolectric.buildService(AccessibilityActionService.class).create().get();
        // the system restarts a killed service with no intent
        service.onStartCommand(null, 0, 1);
        service.onStartCommand(new Intent(app, AccessibilityActionService.class).putExtra("EXTRA_ACTION", 5), 0, 2);
        assertEquals(Collections.singletonList(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG),
                shadowOf(service).getGlobalActionsPerformed());
    }

    /** Starts the service with the intent the tap sent, as the system would, and returns its action. */
    private Integer runRequestedAction() {
        Intent request = shadowOf(app).getNextStartedService();
        assertNotNull(request);
        AccessibilityActionService service = Robolectric.buildService(AccessibilityActionService.class, request)
                .create().startCommand(0, 1).get();
        List<Integer> done = shadowOf(service).getGlobalActionsPerformed();
        assertFalse(done.isEmpty());
        return done.get(done.size() - 1);
    }

    /** Taps after the lists' 500 ms double-tap guard has passed. */
    /** Saves Wi-Fi and Bluetooth as the panel's tools. */
    private void saveWifiAndBluetooth() {
        ArrayList<ShortcutItem2> saved = new ArrayList<>();
        saved.add(new ShortcutItem2(109, "Wi-Fi", R.drawable.ic_soft_wifi, ctj.actionButtonWifi));
        saved.add(new ShortcutItem2(107, "Bluetooth", R.drawable.ic_soft_bluetooth, ctj.actionButtonBluetooth));
        ctp.m(saved, app, prefs);
    }

    private static void tap(View view) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    private static String label(View row) {
        return ((TextView) row.findViewById(R.id.tv_soft_key_title)).getText().toString();
    }

    /** The tappable icon of the row with that label, or null. */
    private static View tile(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (label(list.getChildAt(i)).equals(title)) return list.getChildAt(i).findViewById(R.id.icon_bg);
        }
        return null;
    }
}
