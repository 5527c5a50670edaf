package com.tools.vietbm.peopledge;

import static com.tools.vietbm.peopledge.TestSupport.*;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.dynamic.Constants;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ShortcutItem;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.EdgePanel;
import com.tools.vietbm.peopledge.activity.EdgeMainActivity;
import com.tools.vietbm.peopledge.activity.OtherSettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import selsalor.edgeview.changetitle.activity.ActivityChangeTitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Panel colours (OtherSettingsActivity) and titles (ActivityChangeTitle). */
@RunWith(RobolectricTestRunner.class)
public class OtherSettingsTest {
    private Application app;
    private PrefStore prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = ctp.b(app);
    }

    private OtherSettingsActivity openFromMainScreen() {
        EdgeMainActivity main = Robolectric.buildActivity(EdgeMainActivity.class).setup().get();
        main.findViewById(R.id.rl_other_settings).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        OtherSettingsActivity activity = Robolectric.buildActivity(OtherSettingsActivity.class, started).setup().get();
        awaitList(activity, R.id.recyclerView_edge);
        return activity;
    }

    @Test
    public void pickedPanelColourIsSavedAndBroadcast() {
        OtherSettingsActivity activity = openFromMainScreen();
        RecyclerView list = activity.findViewById(R.id.recyclerView_edge);
        // Row 0 is a panel whose colours may be edited (the default list starts with apps).
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sellect_color_1).performClick();
        activity.onColorSelected(0, 0xff123456);
        activity.onDialogDismissed(0);
        idle();

        assertEquals(0xff123456, ctp.c(app, prefs).get(0).g);
        assertTrue(broadcasts().contains(Constants.ACTION_EDGE_PANELS_CHANGED));
    }

    @Test
    public void resetRestoresDefaultColours() {
        ArrayList<EdgePanel> panels = ctp.c(app, prefs);
        int tools = indexOf(panels, ctj.S);
        panels.get(tools).g = 0xff00ff00;
        panels.get(tools).h = 0xff0000ff;
        ctp.h(panels, app, prefs);

        OtherSettingsActivity activity = openFromMainScreen();
        activity.findViewById(R.id.reset_default).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();

        EdgePanel reset = ctp.c(app, prefs).get(tools);
        assertEquals(ctj.dC, reset.g);
        assertEquals(-1, reset.h);
    }

    private ActivityChangeTitle openPanelTitles() {
        OtherSettingsActivity settings = openFromMainScreen();
        settings.findViewById(R.id.edit_edge_title).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(11, started.getExtras().getInt(ctj.cm));
        ActivityChangeTitle activity = Robolectric.buildActivity(ActivityChangeTitle.class, started).setup().get();
        awaitList(activity, R.id.rv_choose_app);
        return activity;
    }

    private void rename(ActivityChangeTitle activity, int row, String text) {
        RecyclerView list = activity.findViewById(R.id.rv_choose_app);
        layout(activity);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_input)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void typedPanelTitleIsSavedAndBroadcast() {
        ActivityChangeTitle activity = openPanelTitles();
        rename(activity, 1, "  My panel ");
        assertEquals("My panel", ctp.c(app, prefs).get(1).c);
        assertTrue(broadcasts().contains(Constants.ACTION_EDGE_PANELS_CHANGED));
    }

    @Test
    public void blankTitleIsRefused() {
        String before = ctp.c(app, prefs).get(1).c;
        ActivityChangeTitle activity = openPanelTitles();
        rename(activity, 1, "   ");
        assertEquals(before, ctp.c(app, prefs).get(1).c);
    }

    /** The edited row must keep its source index: a second edit goes to the same panel. */
    @Test
    public void secondEditOfARowChangesTheSamePanel() {
        String first = ctp.c(app, prefs).get(0).c;
        ActivityChangeTitle activity = openPanelTitles();
        rename(activity, 1, "Once");
        rename(activity, 1, "Twice");
        assertEquals("Twice", ctp.c(app, prefs).get(1).c);
        assertEquals(first, ctp.c(app, prefs).get(0).c);
    }

    /** A panel's setup screen opens the list with its mode: links (6) skip unnamed slots. */
    @Test
    public void linkTitleIsSavedUnderItsSourceIndex() {
        ArrayList<ShortcutItem> links = new ArrayList<>();
        links.add(new ShortcutItem("", ""));
        links.add(new ShortcutItem("Docs", "https://example.com"));
        ctp.n(links, app, prefs);
        Intent intent = new Intent(app, ActivityChangeTitle.class);
        intent.putExtra(ctj.cm, 6);
        ActivityChangeTitle activity = Robolectric.buildActivity(ActivityChangeTitle.class, intent).setup().get();
        await(() -> {
            RecyclerView list = activity.findViewById(R.id.rv_choose_app);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        rename(activity, 0, "Manual");
        assertEquals("Manual", ctp.k(prefs).get(1).name);
        assertTrue(broadcasts().contains(ctj.au));
    }

    private static int indexOf(List<EdgePanel> panels, String key) {
        for (int i = 0; i < panels.size(); i++) {
            if (panels.get(i).d.equals(key)) return i;
        }
        throw new AssertionError(key);
    }

    private List<String> broadcasts() {
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) actions.add(intent.getAction());
        return actions;
    }

    private static void layout(android.app.Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 8000);
        idle();
    }

    private static void awaitList(android.app.Activity activity, int id) {
        await(() -> {
            RecyclerView list = activity.findViewById(id);
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
        });
        layout(activity);
    }
}
