package com.tools.vietbm.peopledge;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.dynamic.AppItem;
import com.google.android.gms.dynamic.EdgeAppsView;
import com.google.android.gms.dynamic.PeopleEdgeView;
import com.google.android.gms.dynamic.PeopleEdgeView2;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.SelectedAppsAdapter2;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.ctp;

import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import selsalor.edgeview.peopleedge.activity.PeopleEdgeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

    private Application app;
    private PrefStore prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = ctp.b(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE);
        // The panels load on AsyncTask.THREAD_POOL_EXECUTOR; run the loads in place, results
        // still arrive through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The adapters drop taps within 500 ms of the last one, counted from clock 0.
        idle(Duration.ofSeconds(1));
    }

    @Test
    public void panelShowsTheSavedContacts() {
        ctp.j(contacts(new AppItem("Ann", "555-0101", null), new AppItem("Bob", "555-0102", null)), app, prefs);
        PeopleEdgeView panel = new PeopleEdgeView(app);
        assertEquals(Arrays.asList("Ann", "Bob", ""), names(panel));
    }

    @Test
    public void tapShowsTheCardWhoseButtonsCallAndText() {
        ctp.i(contacts(new AppItem("Ann", "555-0101", null)), app, prefs);
        EdgeAppsView panel = new EdgeAppsView(app);
        View card = panel.findViewById(R.id.infoView);
        assertEquals(View.GONE, card.getVisibility());

        tapSlot(panel, 0);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Ann", ((TextView) card.findViewById(R.id.tv_info_name)).getText().toString());

        card.findViewById(R.id.tv_info_call).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:555-0101"), call.getData());

        card.findViewById(R.id.tv_info_message).performClick();
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.parse("sms:555-0101"), sms.getData());
    }

    @Test
    public void withDirectCallOnATapCallsAtOnce() {
        ctk.b(prefs, ctj.aG, 1);
        ctp.j(contacts(new AppItem("Bob", "555-0102", null)), app, prefs);
        PeopleEdgeView2 panel = new PeopleEdgeView2(app);

        tapSlot(panel, 0);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:555-0102"), call.getData());
        assertEquals(View.GONE, panel.findViewById(R.id.infoView).getVisibility());
    }

    @Test
    public void contactPickedInTheEditorIsSavedShownAndRemoved() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        EdgeAppsView panel = new EdgeAppsView(app);
        PeopleEdgeActivity editor = Robolectric.buildActivity(PeopleEdgeActivity.class,
                new Intent(app, PeopleEdgeActivity.class).putExtra("PEOPLE_TYPE", 1)).setup().get();
        RecyclerView slots = editor.findViewById(R.id.recyclerView_sellected_app);
        idle(Duration.ZERO);

        slots.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.icon_app).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, pick.getData());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, "7")));
        idle(Duration.ZERO);

        AppItem saved = ctp.f(prefs).get(2);
        assertEquals("Cleo", saved.name);
        assertEquals("555-0107", saved.phone);
        assertEquals("Cleo", names(panel).get(2));

        // Picking the same number again for another slot is refused.
        idle(Duration.ofSeconds(1));
        slots.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.icon_app).performClick();
        pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, "7")));
        assertEquals("", ctp.f(prefs).get(3).name);

        idle(Duration.ofSeconds(1));
        slots.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.icon_remove_app).performClick();
        idle(Duration.ZERO);
        assertEquals("", ctp.f(prefs).get(2).name);
        assertFalse(names(panel).contains("Cleo"));
    }

    @Test
    public void editorSwitchesSaveDirectCallAndOneColumnForItsType() {
        PeopleEdgeActivity editor = Robolectric.buildActivity(PeopleEdgeActivity.class,
                new Intent(app, PeopleEdgeActivity.class).putExtra("PEOPLE_TYPE", 2)).setup().get();
        editor.findViewById(R.id.sw_enable_direct_call).performClick();
        editor.findViewById(R.id.sw_enable_one_line).performClick();
        assertEquals(1, ctk.a(prefs, ctj.aG, 0));
        assertEquals(1, ctk.a(prefs, ctj.peopleEdgeOneLine2, 0));
        assertEquals(0, ctk.a(prefs, ctj.peopleEdgeOneLine1, 0));
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> ctj.actionUpdateOneLinePeople2.equals(i.getAction())));
    }

    @Test
    public void aContactDraggedInTheEditorIsSavedInItsNewSlot() {
        ctp.i(contacts(new AppItem("Ann", "555-0101", null)), app, prefs);
        PeopleEdgeActivity editor = Robolectric.buildActivity(PeopleEdgeActivity.class,
                new Intent(app, PeopleEdgeActivity.class).putExtra("PEOPLE_TYPE", 1)).setup().get();
        RecyclerView slots = editor.findViewById(R.id.recyclerView_sellected_app);
        // What RecyclerViewDragDropManager calls when Ann is dropped on the third slot.
        SelectedAppsAdapter2 adapter = WrapperAdapterUtils.findWrappedAdapter(slots.getAdapter(), SelectedAppsAdapter2.class);
        adapter.onMoveItem(0, 2);
        adapter.onItemDragFinished(0, 2, true);
        idle(Duration.ZERO);
        assertEquals(Arrays.asList("", "", "Ann"), names(ctp.f(prefs)));
    }

    @Test
    public void emptySlotTapOpensTheEditorOfItsType() {
        // An empty slot is no contact: the tap closes the edge and opens the editor of its type.
        PeopleEdgeView panel = new PeopleEdgeView(app);
        tapSlot(panel, 0);
        Intent editor = shadowOf(app).getNextStartedActivity();
        assertEquals(PeopleEdgeActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(2, editor.getIntExtra("PEOPLE_TYPE", 0));
        assertEquals(View.GONE, panel.findViewById(R.id.infoView).getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void editorDoesNotAskAgainAfterTheUserDenies() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE);
        ActivityController<PeopleEdgeActivity> editor = Robolectric.buildActivity(PeopleEdgeActivity.class,
                new Intent(app, PeopleEdgeActivity.class).putExtra("PEOPLE_TYPE", 1)).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(editor.get()).getLastRequestedPermission();
        assertEquals(2, asked.requestedPermissions.length);

        editor.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        editor.pause().resume();
        idle(Duration.ZERO);
        assertSame(asked, shadowOf(editor.get()).getLastRequestedPermission());
    }

    private static ArrayList<AppItem> contacts(AppItem... items) {
        ArrayList<AppItem> list = new ArrayList<>(Arrays.asList(items));
        for (int i = list.size(); i < 3; i++) {
            AppItem empty = new AppItem("", "", "");
            empty.order = i;
            list.add(empty);
        }
        return list;
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static RecyclerView layOut(View panel) {
        idle(Duration.ZERO);
        panel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 1080, 1920);
        return panel.findViewById(R.id.recyclerView);
    }

    private static List<String> names(List<AppItem> items) {
        List<String> names = new ArrayList<>();
        for (AppItem item : items) {
            names.add(item.name);
        }
        return names;
    }

    private static List<String> names(View panel) {
        RecyclerView grid = layOut(panel);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            TextView label = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_app_name);
            names.add(label.getText().toString());
        }
        return names;
    }

    private static void tapSlot(View panel, int position) {
        layOut(panel).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.icon_app).performClick();
        idle(Duration.ZERO);
    }

    /** The host's contacts provider: phone-number rows by data id. */
    public static class Contacts extends TestSupport.QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(projection);
            if ("7".equals(uri.getLastPathSegment())) {
                rows.addRow(new Object[]{70, "Cleo", "555-0107", null});
            }
            return rows;
        }
    }
}
