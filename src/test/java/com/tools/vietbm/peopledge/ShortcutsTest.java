package com.tools.vietbm.peopledge;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.dynamic.Constants;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.SelectedAppsAdapter3;
import com.google.android.gms.dynamic.ShortcutEdgeView;
import com.google.android.gms.dynamic.ShortcutInfo;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.LeftShortcutEdgeView2;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import selsalor.edgeview.shortcutedge.activity.ShortcutEdgeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShortcutsTest {
    static final ComponentName PICKER = new ComponentName("com.example.maps", "com.example.maps.RoutePicker");
    static final ComponentName ROUTE = new ComponentName("com.example.maps", "com.example.maps.Route");

    Application app;
    PrefStore prefs;

    @Before
    public void setUp() {
        // Background work runs at once; its results wait on the main looper until idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = RuntimeEnvironment.getApplication();
        prefs = ctp.b(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view a second later, as a person would: the lists ignore taps within 500 ms. */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** Lays the list out so its rows exist, and returns them. */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static String label(View row) {
        return ((TextView) row.findViewById(R.id.tv_app_name)).getText().toString();
    }

    void installPicker() {
        PackageInfo info = new PackageInfo();
        info.packageName = PICKER.getPackageName();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PICKER.getPackageName();
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(PICKER).nonLocalizedLabel = "Route shortcut";
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(ROUTE);
        IntentFilter filter = new IntentFilter(Intent.ACTION_CREATE_SHORTCUT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(PICKER, filter);
        IntentFilter route = new IntentFilter(Intent.ACTION_VIEW);
        route.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(ROUTE, route);
    }

    ShortcutEdgeActivity openEditor(int type) {
        Intent intent = new Intent(app, ShortcutEdgeActivity.class).putExtra("SHORTCUT_TYPE", type);
        ShortcutEdgeActivity activity = Robolectric.buildActivity(ShortcutEdgeActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static ShortcutInfo shortcut(int position, String label) {
        ShortcutInfo info = new ShortcutInfo(position, label, ROUTE.getPackageName(), "t" + position, "");
        info.intent = new Intent(Intent.ACTION_VIEW).setComponent(ROUTE).putExtra("route", label);
        return info;
    }

    /** Slot list of set 1 with the given labels first and empty slots after. */
    void saveSet1(String... labels) {
        ArrayList<ShortcutInfo> slots = new ArrayList<>();
        for (int i = 0; i < Constants.ITEM_COUNT; i++) {
            slots.add(i < labels.length ? shortcut(100 + i, labels[i]) : new ShortcutInfo(i, "", "", "", ""));
        }
        ctp.d(slots, app, prefs);
    }

    @Test
    public void editorListsTheAppsThatOfferShortcuts() {
        installPicker();
        ShortcutEdgeActivity activity = openEditor(1);
        List<View> apps = rows((RecyclerView) activity.findViewById(R.id.recyclerView_choose_app));
        assertEquals(1, apps.size());
        assertEquals("Route shortcut", label(apps.get(0)));
    }

    @Test
    public void pickedShortcutIsSavedWithItsIconFileAndShownByThePanel() {
        installPicker();
        ShortcutEdgeActivity activity = openEditor(1);
        tap(rows((RecyclerView) activity.findViewById(R.id.recyclerView_choose_app)).get(0)
                .findViewById(R.id.drag_handle));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_SHORTCUT, picker.getAction());
        assertEquals(PICKER, picker.getComponent());

        Intent result = new Intent()
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "Home route")
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_VIEW).setComponent(ROUTE))
                .putExtra(Intent.EXTRA_SHORTCUT_ICON, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
        idle();

        ShortcutInfo saved = ctp.d(app, prefs).get(0);
        assertEquals("Home route", saved.label);
        assertEquals(ROUTE, saved.intent.getComponent());
        assertTrue(saved.iconUri.endsWith("icon_pack/1/Shortcut_" + saved.position + ".png"));
        assertTrue(new File(saved.iconUri).length() > 0);

        ShortcutEdgeView panel = new ShortcutEdgeView(app);
        idle();
        assertEquals("Home route", label(rows(panel.findViewById(R.id.recyclerView)).get(0)));
    }

    @Test
    public void tapOnAPanelSlotStartsItsShortcutAndClosesTheEdge() {
        saveSet1("Home route");
        ShortcutEdgeView panel = new ShortcutEdgeView(app);
        idle();
        tap(rows(panel.findViewById(R.id.recyclerView)).get(0).findViewById(R.id.icon_app));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ROUTE, started.getComponent());
        assertEquals("Home route", started.getStringExtra("route"));
        assertEquals(ctj.actionRemoveEdgeView, last(shadowOf(app).getBroadcastIntents()).getAction());
    }

    @Test
    public void removingAndReorderingAreSaved() {
        saveSet1("Home route", "Work route");
        ShortcutEdgeActivity activity = openEditor(1);
        RecyclerView slots = activity.findViewById(R.id.recyclerView_sellected_app);

        SelectedAppsAdapter3 adapter = WrapperAdapterUtils.findWrappedAdapter(slots.getAdapter(), SelectedAppsAdapter3.class);
        // What the drag manager calls when the first slot is dropped on the second.
        adapter.onMoveItem(0, 1);
        adapter.onItemDragFinished(0, 1, true);
        idle();
        assertEquals("Work route", ctp.d(app, prefs).get(0).label);
        assertEquals("Home route", ctp.d(app, prefs).get(1).label);

        tap(rows(slots).get(1).findViewById(R.id.icon_remove_app));
        idle();
        ArrayList<ShortcutInfo> saved = ctp.d(app, prefs);
        assertEquals("Work route", saved.get(0).label);
        assertEquals("", saved.get(1).label);
    }

    @Test
    public void oneColumnSwitchIsSavedAndTheSecondSetsLeftPanelFollowsIt() {
        ShortcutEdgeActivity activity = openEditor(2);
        activity.findViewById(R.id.sw_enable_one_line).performClick();
        assertEquals(1, ctk.a(prefs, ctj.keyOneLineShortcuts2, 0));
        assertEquals(ctj.actionUpdateOneLineShortcuts2, last(shadowOf(app).getBroadcastIntents()).getAction());

        LeftShortcutEdgeView2 panel = new LeftShortcutEdgeView2(app);
        idle();
        RecyclerView grid = panel.findViewById(R.id.recyclerView);
        assertEquals(1, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // An empty slot of set 2 opens the editor of set 2.
        tap(rows(grid).get(0).findViewById(R.id.icon_app));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ShortcutEdgeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("SHORTCUT_TYPE", 0));
    }

    static Intent last(List<Intent> intents) {
        return intents.get(intents.size() - 1);
    }
}
