package com.tools.vietbm.peopledge;

import static com.tools.vietbm.peopledge.TestSupport.*;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.dynamic.AppInfo;
import com.google.android.gms.dynamic.LeftEdgeView;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.SelectedAppsAdapter;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.AppsEdgeViewRight;
import com.tools.vietbm.peopledge.control.MyApplication;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import selsalor.edgeview.appsedge.activity.AppsEdgeActivity;
import selsalor.edgeview.appsedge.activity.NewFolderAppsActivity;
import selsalor.edgeview.appsedge.activity.UnlockActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppsTest {
    private Application app;
    private PrefStore prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = ctp.b(app);
        installApp(app, "com.example.alpha", "Alpha");
        installApp(app, "com.example.beta", "Beta");
        installApp(app, "com.example.gamma", "Gamma");
        // The adapters drop taps within 500 ms of the last one, counted from 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void panelShowsSavedAppsAndFolderAndTapLaunchesApp() {
        saveFirstPanel(app("com.example.alpha", "Alpha"), new AppInfo("edgeapp_folder_1", "Games", null));
        AppsEdgeViewRight panel = new AppsEdgeViewRight(app);
        RecyclerView list = awaitList(panel, R.id.recyclerView, ctj.a);
        assertEquals("Alpha", label(list, 0));
        assertEquals("Games", label(list, 1));

        itemView(list, "Alpha").findViewById(R.id.icon_app).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.alpha", "com.example.alpha.Main"), started.getComponent());
    }

    @Test
    public void tappingFolderShowsItsAppsAndTheyLaunch() {
        saveFirstPanel(new AppInfo("edgeapp_folder_1", "Games", null));
        saveFolder("edgeapp_folder_1", app("com.example.beta", "Beta"));
        AppsEdgeViewRight panel = new AppsEdgeViewRight(app);
        RecyclerView list = awaitList(panel, R.id.recyclerView, ctj.a);
        itemView(list, "Games").findViewById(R.id.icon_app).performClick();

        RecyclerView folderApps = awaitList(panel, R.id.rv_folder_apps, 1);
        assertEquals(View.VISIBLE, panel.findViewById(R.id.folderView).getVisibility());
        assertEquals("Games", ((TextView) panel.findViewById(R.id.tv_folder_name)).getText().toString());
        assertEquals("Beta", label(folderApps, 0));

        itemView(folderApps, "Beta").findViewById(R.id.icon_app).performClick();
        assertEquals("com.example.beta", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        panel.findViewById(R.id.info_contain).performClick();
        assertEquals(View.GONE, panel.findViewById(R.id.folderView).getVisibility());
    }

    @Test
    public void lockedScreenLaunchesThroughUnlockActivity() {
        saveFirstPanel(app("com.example.alpha", "Alpha"));
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setKeyguardLocked(true);
        AppsEdgeViewRight panel = new AppsEdgeViewRight(app);
        itemView(awaitList(panel, R.id.recyclerView, ctj.a), "Alpha").findViewById(R.id.icon_app).performClick();

        Intent unlock = shadowOf(app).getNextStartedActivity();
        assertEquals(UnlockActivity.class.getName(), unlock.getComponent().getClassName());
        UnlockActivity activity = Robolectric.buildActivity(UnlockActivity.class, unlock).setup().get();
        shadowOf(keyguard).setKeyguardLocked(false);
        Intent launched = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.alpha.Main", launched.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editorAddRemoveAndReorderAreSavedAndPanelReloads() {
        AppsEdgeViewRight panel = new AppsEdgeViewRight(app);
        awaitList(panel, R.id.recyclerView, ctj.a);
        AppsEdgeActivity editor = Robolectric.buildActivity(AppsEdgeActivity.class,
                new Intent(app, AppsEdgeActivity.class).putExtra("APP_TYPE", 1)).setup().get();
        RecyclerView choose = awaitList(editor.getWindow().getDecorView(), R.id.recyclerView_choose_app, 4);

        itemView(choose, "Alpha").findViewById(R.id.drag_handle).performClick();
        idleOneSecond();
        itemView(choose, "Beta").findViewById(R.id.drag_handle).performClick();
        idleOneSecond();
        RecyclerView selected = editor.findViewById(R.id.recyclerView_sellected_app);
        layout(editor.getWindow().getDecorView());
        itemView(selected, "Alpha").findViewById(R.id.icon_remove_app).performClick();
        // What the drag manager calls when slot 1 is dropped on slot 0.
        SelectedAppsAdapter adapter = WrapperAdapterUtils.findWrappedAdapter(selected.getAdapter(), SelectedAppsAdapter.class);
        adapter.onMoveItem(1, 0);
        adapter.onItemDragFinished(1, 0, true);
        shadowOf(Looper.getMainLooper()).idle();

        ArrayList<AppInfo> saved = ctp.a(app, prefs);
        assertEquals("com.example.beta", saved.get(0).action);
        assertEquals("", saved.get(1).action);
        assertEquals(ctj.a, saved.size());
        await(() -> "Beta".equals(label((RecyclerView) panel.findViewById(R.id.recyclerView), 0)));
        assertEquals("", label(panel.findViewById(R.id.recyclerView), 1));
    }

    @Test
    public void oneColumnSwitchIsSavedAndRelaysThePanel() {
        AppsEdgeViewRight panel = new AppsEdgeViewRight(app);
        awaitList(panel, R.id.recyclerView, ctj.a);
        AppsEdgeActivity editor = Robolectric.buildActivity(AppsEdgeActivity.class,
                new Intent(app, AppsEdgeActivity.class).putExtra("APP_TYPE", 1)).setup().get();
        editor.findViewById(R.id.sw_enable_one_line).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ctk.a(prefs, ctj.dg, 0));
        RecyclerView list = panel.findViewById(R.id.recyclerView);
        assertEquals(1, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
    }

    @Test
    public void pickedIconPackIsSaved() {
        installApp(app, "com.example.pack", "Pack");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(
                new ComponentName("com.example.pack", "com.example.pack.Main"), new IntentFilter("org.adw.launcher.THEMES"));
        AppsEdgeActivity editor = Robolectric.buildActivity(AppsEdgeActivity.class,
                new Intent(app, AppsEdgeActivity.class).putExtra("APP_TYPE", 1)).setup().get();
        awaitList(editor.getWindow().getDecorView(), R.id.recyclerView_choose_app, 5);
        Spinner packs = editor.findViewById(R.id.spIconPack);
        assertEquals(2, packs.getCount());
        assertEquals("Pack", packs.getItemAtPosition(1));

        packs.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.example.pack", ctk.b(prefs, "BAR_ICON_PACK", "DEFAULT"));
        assertTrue(MyApplication.hasBarIconPack);
    }

    @Test
    public void folderMadeInNewFolderAppsAppearsInPanel() {
        AppsEdgeViewRight panel = new AppsEdgeViewRight(app);
        awaitList(panel, R.id.recyclerView, ctj.a);
        AppsEdgeActivity editor = Robolectric.buildActivity(AppsEdgeActivity.class,
                new Intent(app, AppsEdgeActivity.class).putExtra("APP_TYPE", 1)).setup().get();
        awaitList(editor.getWindow().getDecorView(), R.id.recyclerView_choose_app, 4);
        editor.findViewById(R.id.tv_add_folder).performClick();
        Intent newFolder = shadowOf(editor).getNextStartedActivity();
        String key = newFolder.getStringExtra("SAVE_LABEL");

        NewFolderAppsActivity folderEditor = Robolectric.buildActivity(NewFolderAppsActivity.class, newFolder).setup().get();
        RecyclerView choose = awaitList(folderEditor.getWindow().getDecorView(), R.id.recyclerView_choose_app, 4);
        itemView(choose, "Gamma").findViewById(R.id.drag_handle).performClick();
        ((TextView) folderEditor.findViewById(R.id.edt_folder_name)).setText("Tools");
        shadowOf(folderEditor).clickMenuItem(R.id.action_save);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(folderEditor.isFinishing());

        assertEquals("com.example.gamma", ctp.a(app, prefs, key).get(0).action);
        await(() -> "Tools".equals(label((RecyclerView) panel.findViewById(R.id.recyclerView), 0)));
        itemView(panel.findViewById(R.id.recyclerView), "Tools").findViewById(R.id.icon_app).performClick();
        assertEquals("Gamma", label(awaitList(panel, R.id.rv_folder_apps, 1), 0));
    }

    @Test
    public void folderEditorListsOnlyUnchosenAppsAndLeavesTheSharedListAlone() {
        // An icon pack whose name is styled text.
        installApp(app, "com.example.pack", new SpannableString("Pack"));
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(
                new ComponentName("com.example.pack", "com.example.pack.Main"), new IntentFilter("org.adw.launcher.THEMES"));
        saveFolder("edgeapp_folder_3", app("com.example.alpha", "Alpha"));
        AppsEdgeActivity editor = Robolectric.buildActivity(AppsEdgeActivity.class,
                new Intent(app, AppsEdgeActivity.class).putExtra("APP_TYPE", 1)).setup().get();
        awaitList(editor.getWindow().getDecorView(), R.id.recyclerView_choose_app, 5);

        NewFolderAppsActivity folderEditor = Robolectric.buildActivity(NewFolderAppsActivity.class,
                new Intent(app, NewFolderAppsActivity.class).putExtra("SAVE_LABEL", "edgeapp_folder_3")).setup().get();
        RecyclerView choose = awaitList(folderEditor.getWindow().getDecorView(), R.id.recyclerView_choose_app, 4);
        itemView(choose, "Beta");
        assertEquals(5, AppsEdgeActivity.allApps.size());
    }

    @Test
    public void secondLeftPanelOpensFoldersTheEditorSaves() {
        // The editor names folders "edgeapp_folder_<time>"; every panel must recognise that.
        ArrayList<AppInfo> slots = ctp.b(app, prefs);
        slots.set(0, new AppInfo("edgeapp_folder_2", "Media", null));
        ctp.c(slots, app, prefs);
        saveFolder("edgeapp_folder_2", app("com.example.alpha", "Alpha"));
        LeftEdgeView panel = new LeftEdgeView(app);
        itemView(awaitList(panel, R.id.recyclerView, ctj.a), "Media").findViewById(R.id.icon_app).performClick();
        assertEquals("Alpha", label(awaitList(panel, R.id.rv_folder_apps, 1), 0));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    // ---- helpers

    private static AppInfo app(String pkg, String label) {
        AppInfo info = new AppInfo(pkg, label, null);
        info.tag = pkg + ".Main";
        info.order = pkg.hashCode();
        return info;
    }

    private void saveFirstPanel(AppInfo... items) {
        ArrayList<AppInfo> slots = ctp.a(app, prefs);
        for (int i = 0; i < items.length; i++) slots.set(i, items[i]);
        ctp.a(slots, app, prefs);
    }

    private void saveFolder(String key, AppInfo... items) {
        ArrayList<AppInfo> slots = ctp.a(app, prefs, key);
        for (int i = 0; i < items.length; i++) slots.set(i, items[i]);
        ctp.a(slots, app, prefs, key);
    }

    private static void idleOneSecond() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Waits until the list under root has an adapter with count items, then lays root out. The
     * panels always hold all their slots; the choosers also list this app.
     */
    private static RecyclerView awaitList(View root, int id, int count) {
        await(() -> {
            RecyclerView list = root.findViewById(id);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        layout(root);
        return root.findViewById(id);
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String label(RecyclerView list, int position) {
        layout(list.getRootView());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.tv_app_name)).getText().toString();
    }

    private static View itemView(RecyclerView list, String label) {
        layout(list.getRootView());
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (label.equals(((TextView) child.findViewById(R.id.tv_app_name)).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no item " + label);
    }
}
