package com.tools.vietbm.peopledge;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.dynamic.EdgeShortcutView;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ShortcutEdgeViewRight;
import com.google.android.gms.dynamic.ShortcutItem;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.ctp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import selsalor.edgeview.linkedge.activity.LinkEdgeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The link panels as EdgeView builds them, and their setup screen LinkEdgeActivity. */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {
    private Application app;
    private PrefStore prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = ctp.b(app);
        // The lists drop a second tap within 500 ms of the first (of boot, in a test).
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    private static LinkEdgeActivity openEditor(int type) {
        Intent intent = new Intent().putExtra("LINK_TYPE", type);
        return Robolectric.buildActivity(LinkEdgeActivity.class, intent).setup().get();
    }

    /** The setup list's slot views, laid out. */
    private static View slot(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void enterLink(LinkEdgeActivity editor, int position, String name, String url) {
        slot((RecyclerView) editor.findViewById(R.id.recyclerView_sellected_app), position)
                .findViewById(R.id.icon_app).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_input_link_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.edt_input_link_contain)).setText(url);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** Waits for the panel's background load and lays it out; returns its list. */
    private static RecyclerView loaded(View panel) throws InterruptedException {
        RecyclerView list = panel.findViewById(R.id.recyclerView);
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(list.getAdapter());
        panel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void enteredLinkIsShownByThePanelAndATapOpensIt() throws Exception {
        enterLink(openEditor(1), 0, "Example", "https://example.com");
        assertEquals("https://example.com", ctp.k(prefs).get(0).url);

        EdgeShortcutView panel = new EdgeShortcutView(app);
        View first = loaded(panel).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Example", ((TextView) first.findViewById(R.id.tv_app_name)).getText().toString());
        first.findViewById(R.id.icon_app).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com", started.getDataString());
    }

    @Test
    public void urlWithoutHttpIsRefusedAndNothingIsSaved() {
        enterLink(openEditor(2), 0, "Example", "www.example.com");
        assertEquals(app.getString(R.string.enter_link_contain), ShadowToast.getTextOfLatestToast());
        assertEquals("", ctp.l(prefs).get(0).url);
    }

    @Test
    public void deletingALinkSavesAnEmptySlot() {
        LinkEdgeActivity editor = openEditor(1);
        enterLink(editor, 1, "Example", "https://example.com");
        slot((RecyclerView) editor.findViewById(R.id.recyclerView_sellected_app), 1)
                .findViewById(R.id.icon_remove_app).performClick();
        ShortcutItem slot = ctp.k(prefs).get(1);
        assertEquals("", slot.name);
        assertEquals(1, slot.position);
    }

    @Test
    public void oneColumnSwitchIsSavedForItsSet() {
        LinkEdgeActivity editor = openEditor(2);
        editor.findViewById(R.id.sw_enable_one_line).performClick();
        assertEquals(1, ctk.a(prefs, ctj.linkEdgeOneLine2, 0));
        assertEquals(0, ctk.a(prefs, ctj.linkEdgeOneLine1, 0));
    }

    @Test
    public void panelEditButtonOpensTheEditorForItsSet() throws Exception {
        ShortcutEdgeViewRight panel = new ShortcutEdgeViewRight(app);
        loaded(panel);
        panel.h.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LinkEdgeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("LINK_TYPE", 0));
    }
}
