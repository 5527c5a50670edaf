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
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.google.android.gms.dynamic.Constants;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.PrimaryShortcutEdgeView;
import com.google.android.gms.dynamic.SelectedAppsAdapter4;
import com.google.android.gms.dynamic.ShortcutInfo;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.PrimaryShortcutEdgeViewLeft;
import com.google.android.gms.dynamic.SecondaryShortcutEdgeViewLeft;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;

import selsalor.edgeview.whatsappedge.activity.WhatsAppEdgeActivity;

import static com.tools.vietbm.peopledge.ShortcutsTest.idle;
import static com.tools.vietbm.peopledge.ShortcutsTest.label;
import static com.tools.vietbm.peopledge.ShortcutsTest.last;
import static com.tools.vietbm.peopledge.ShortcutsTest.rows;
import static com.tools.vietbm.peopledge.ShortcutsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WhatsAppTest {
    static final ComponentName PICKER = new ComponentName(ctj.whatsappPackage, ctj.whatsappShortcutActivity);
    static final ComponentName CHAT = new ComponentName(ctj.whatsappPackage, "com.whatsapp.Conversation");

    Application app;
    PrefStore prefs;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = RuntimeEnvironment.getApplication();
        prefs = ctp.b(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A stand-in WhatsApp: its conversation-shortcut picker and the conversation screen. */
    void installClient() {
        PackageInfo info = new PackageInfo();
        info.packageName = ctj.whatsappPackage;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = ctj.whatsappPackage;
        shadowOf(app.getPackageManager()).installPackage(info);
        IntentFilter picker = new IntentFilter(Intent.ACTION_CREATE_SHORTCUT);
        picker.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(PICKER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(PICKER, picker);
        IntentFilter chat = new IntentFilter(Intent.ACTION_VIEW);
        chat.addCategory(Intent.CATEGORY_DEFAULT);
        chat.addDataScheme("smsto");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(CHAT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(CHAT, chat);
    }

    WhatsAppEdgeActivity openEditor(int type) {
        Intent intent = new Intent(app, WhatsAppEdgeActivity.class).putExtra("WHATSAPP_TYPE", type);
        WhatsAppEdgeActivity activity = Robolectric.buildActivity(WhatsAppEdgeActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static Intent chat(String number) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("smsto:" + number)).setComponent(CHAT);
    }

    /** WhatsApp list 1 with the given conversations first and empty slots after. */
    void saveList1(String... names) {
        ArrayList<ShortcutInfo> slots = new ArrayList<>();
        for (int i = 0; i < Constants.ITEM_COUNT; i++) {
            ShortcutInfo slot = new ShortcutInfo(i, "", "", "", "");
            if (i < names.length) {
                slot = new ShortcutInfo(100 + i, names[i], ctj.whatsappPackage, "t" + i, "");
                slot.intent = chat("+100" + i);
            }
            slots.add(slot);
        }
        ctp.f(slots, app, prefs);
    }

    /** Taps the empty slot, and the picker returns the conversation with a bitmap icon. */
    static void pick(WhatsAppEdgeActivity activity, int slot, String name, String number) {
        RecyclerView slots = activity.findViewById(R.id.recyclerView_sellected_app);
        tap(rows(slots).get(slot).findViewById(R.id.icon_app));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_SHORTCUT, picker.getAction());
        assertEquals(PICKER, picker.getComponent());
        Intent result = new Intent()
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, name)
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, chat(number))
                .putExtra(Intent.EXTRA_SHORTCUT_ICON, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
        idle();
    }

    @Test
    public void pickedConversationIsSavedWithItsIconFileAndShownByThePanel() {
        installClient();
        pick(openEditor(1), 0, "Anna", "+1555");

        ShortcutInfo saved = ctp.c(prefs).get(0);
        assertEquals("Anna", saved.label);
        assertEquals(Uri.parse("smsto:+1555"), saved.intent.getData());
        assertTrue(saved.iconUri.endsWith("WhatsApp/1/Shortcut_" + saved.position + ".png"));
        assertTrue(new File(saved.iconUri).length() > 0);

        PrimaryShortcutEdgeView panel = new PrimaryShortcutEdgeView(app);
        idle();
        assertEquals("Anna", label(rows(panel.findViewById(R.id.recyclerView)).get(0)));
    }

    @Test
    public void removingAMovedConversationDeletesOnlyItsOwnIconFile() {
        installClient();
        WhatsAppEdgeActivity activity = openEditor(1);
        pick(activity, 0, "Anna", "+1555");
        pick(activity, 1, "Ben", "+1666");
        RecyclerView slots = activity.findViewById(R.id.recyclerView_sellected_app);
        SelectedAppsAdapter4 adapter = WrapperAdapterUtils.findWrappedAdapter(slots.getAdapter(), SelectedAppsAdapter4.class);
        adapter.onMoveItem(0, 1);
        adapter.onItemDragFinished(0, 1, true);
        idle();
        File anna = new File(ctp.c(prefs).get(1).iconUri);
        File ben = new File(ctp.c(prefs).get(0).iconUri);

        tap(rows(slots).get(1).findViewById(R.id.icon_remove_app));
        idle();
        assertTrue(!anna.exists());
        assertTrue(ben.exists());
    }

    @Test
    public void tapOnAPanelSlotOpensItsConversationAndClosesTheEdge() {
        saveList1("Anna");
        PrimaryShortcutEdgeViewLeft panel = new PrimaryShortcutEdgeViewLeft(app);
        idle();
        tap(rows(panel.findViewById(R.id.recyclerView)).get(0).findViewById(R.id.icon_app));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CHAT, started.getComponent());
        assertEquals(Uri.parse("smsto:+1000"), started.getData());
        assertEquals(ctj.actionRemoveEdgeView, last(shadowOf(app).getBroadcastIntents()).getAction());
    }

    @Test
    public void labelSaysWhenTheChosenClientIsNotInstalled() {
        installClient();
        WhatsAppEdgeActivity activity = openEditor(1);
        View label = activity.findViewById(R.id.tv_nodata_x);
        assertEquals(View.GONE, label.getVisibility());

        activity.findViewById(R.id.enable_yo_whatsapp).performClick();
        idle();
        assertEquals(1, ctk.a(prefs, ctj.enableWhatsappType, 0));
        assertEquals(View.VISIBLE, label.getVisibility());
    }

    @Test
    public void savedSecondClientInstalledAloneShowsNoMissingClientLabel() {
        ctk.b(prefs, ctj.ak, 1);
        TestSupport.installApp(app, ctj.an, "YoWhatsApp");
        ComponentName picker = new ComponentName(ctj.an, ctj.ao);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(picker);
        IntentFilter filter = new IntentFilter(Intent.ACTION_CREATE_SHORTCUT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(picker, filter);

        WhatsAppEdgeActivity activity = openEditor(1);
        assertTrue(((RadioButton) activity.findViewById(R.id.enable_yo_whatsapp)).isChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_nodata_x).getVisibility());
    }

    @Test
    public void removingAndReorderingAreSaved() {
        saveList1("Anna", "Ben");
        WhatsAppEdgeActivity activity = openEditor(1);
        RecyclerView slots = activity.findViewById(R.id.recyclerView_sellected_app);

        SelectedAppsAdapter4 adapter = WrapperAdapterUtils.findWrappedAdapter(slots.getAdapter(), SelectedAppsAdapter4.class);
        adapter.onMoveItem(0, 1);
        adapter.onItemDragFinished(0, 1, true);
        idle();
        assertEquals("Ben", ctp.c(prefs).get(0).label);
        assertEquals("Anna", ctp.c(prefs).get(1).label);

        tap(rows(slots).get(1).findViewById(R.id.icon_remove_app));
        idle();
        assertEquals("Ben", ctp.c(prefs).get(0).label);
        assertEquals("", ctp.c(prefs).get(1).label);
    }

    @Test
    public void oneColumnSwitchIsSavedAndTheSecondListsLeftPanelFollowsIt() {
        WhatsAppEdgeActivity activity = openEditor(2);
        activity.findViewById(R.id.sw_enable_one_line).performClick();
        assertEquals(1, ctk.a(prefs, ctj.whatsappEdgeOneLine2, 0));
        assertEquals(ctj.actionUpdateOneLineWhatsapp2, last(shadowOf(app).getBroadcastIntents()).getAction());

        SecondaryShortcutEdgeViewLeft panel = new SecondaryShortcutEdgeViewLeft(app);
        idle();
        assertEquals(1, ((GridLayoutManager) ((RecyclerView) panel.findViewById(R.id.recyclerView)).getLayoutManager()).getSpanCount());
    }
}
