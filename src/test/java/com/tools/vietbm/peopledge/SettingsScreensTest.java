package com.tools.vietbm.peopledge;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.ctp;
import com.gregacucnik.EditableSeekBar;
import com.tools.vietbm.peopledge.activity.BackgroundSettingsActivity;
import com.tools.vietbm.peopledge.activity.BackupSettingsActivity;
import com.tools.vietbm.peopledge.activity.EdgeMainActivity;
import com.tools.vietbm.peopledge.activity.WaitingSettingsActivity;
import com.tools.vietbm.peopledge.activity.WebviewActivity;
import com.tools.vietbm.peopledge.activity.XNotchSettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The handle, background, rounded-corner, backup and help screens, opened from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private Application app;
    private PrefStore prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = ctp.b(app);
    }

    /** Types a value into the bar's number field, as a user finishing the edit does. */
    private static void type(View bar, int value) {
        EditText field = (EditText) ((EditableSeekBar) bar).getChildAt(1);
        field.setText(String.valueOf(value));
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private String lastAction() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1).getAction();
    }

    private static void toggle(View root, int id) {
        ((CompoundButton) root.findViewById(id)).toggle();
    }

    @Test
    public void mainScreenRowsOpenTheirScreensAndHelpLoadsItsPage() throws Exception {
        EdgeMainActivity main = Robolectric.buildActivity(EdgeMainActivity.class).setup().get();
        int[] rows = {R.id.rl_waiting_settings, R.id.rl_background_edge, R.id.rl_rounded_corner, R.id.rl_backup_settings};
        Class<?>[] screens = {WaitingSettingsActivity.class, BackgroundSettingsActivity.class, XNotchSettingsActivity.class, BackupSettingsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        main.findViewById(R.id.rl_main_common_problem).performClick();
        Intent help = shadowOf(main).getNextStartedActivity();
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, help).setup().get();
        String file = help.getStringExtra("file_name");
        assertEquals("file:///android_asset/htmls/" + file, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        page.getAssets().open("htmls/" + file).close();
        assertEquals(app.getString(R.string.main_common_problem), page.getSupportActionBar().getTitle());
    }

    @Test
    public void handleSettingsSaveAndBroadcastEachChange() {
        WaitingSettingsActivity screen = Robolectric.buildActivity(WaitingSettingsActivity.class).setup().get();
        // The edge is off: the side is still saved, and nothing restarts it.
        screen.findViewById(R.id.rd_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ctk.a(prefs, ctj.bU, 1));
        assertNull(shadowOf(app).getNextStartedService());
        type(screen.findViewById(R.id.seek_handle_width), 30);
        assertEquals(30, ctk.a(prefs, ctj.bW, 0));
        assertEquals(ctj.cb, lastAction());
        type(screen.findViewById(R.id.seek_hande_height), 200);
        assertEquals(200, ctk.a(prefs, ctj.bX, 0));
        type(screen.findViewById(R.id.seek_handle_offset), -120);
        assertEquals(-120, ctk.a(prefs, ctj.bY, 0));
        assertEquals(ctj.cb, lastAction());
        screen.onColorSelected(2001, 0xff112233);
        assertEquals(0xff112233, ctk.a(prefs, ctj.ca, 0));
        assertEquals(ctj.cb, lastAction());

        toggle(screen.getWindow().getDecorView(), R.id.sw_enable_vibrate);
        assertEquals(1, ctk.a(prefs, ctj.cf, 0));
        assertEquals(ctj.ch, lastAction());
        toggle(screen.getWindow().getDecorView(), R.id.sw_enable_show_when_touch);
        assertEquals(0, ctk.a(prefs, ctj.cg, 1));
        assertEquals(ctj.ch, lastAction());
        // Hiding the handle turns the border off too.
        toggle(screen.getWindow().getDecorView(), R.id.cb_visible_handle);
        assertEquals(0, ctk.a(prefs, ctj.bV, 1));
        assertEquals(0, ctk.a(prefs, ctj.ce, 1));
        assertTrue(!((SwitchCompat) screen.findViewById(R.id.sw_enable_border)).isChecked());
        assertEquals(ctj.cb, lastAction());
        toggle(screen.getWindow().getDecorView(), R.id.sw_enable_border);
        assertEquals(1, ctk.a(prefs, ctj.ce, 0));
        assertEquals(ctj.ci, lastAction());

        screen.findViewById(R.id.rl_vibration_strength).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((SeekBar) dialog.findViewById(R.id.seekBar)).setProgress(40);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(40, ctk.a(prefs, ctj.aI, 0));
        assertEquals("40 ms", ((TextView) screen.findViewById(R.id.tv_vibration_strength)).getText().toString());
        assertEquals(ctj.aJ, lastAction());
    }

    @Test
    public void backgroundSettingsSaveAndBroadcastEachChange() {
        BackgroundSettingsActivity screen = Robolectric.buildActivity(BackgroundSettingsActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        int[] modes = {R.id.rd_1, R.id.rd_3, R.id.rd_4};
        int[] saved = {0, 2, 3};
        for (int i = 0; i < modes.length; i++) {
            root.findViewById(modes[i]).performClick();
            assertEquals(saved[i], ctk.a(prefs, ctj.y, -1));
            assertEquals(ctj.H, lastAction());
        }
        type(root.findViewById(R.id.seek_blur), 25);
        assertEquals(25, ctk.a(prefs, ctj.z, 0));
        assertEquals(0.5f, ctk.a(prefs, ctj.B), 1e-6f);
        assertEquals(ctj.I, lastAction());
        type(root.findViewById(R.id.seek_opacity), 128);
        assertEquals(128, ctk.a(prefs, ctj.A, 0));
        assertEquals(ctj.J, lastAction());
        toggle(root, R.id.sw_dim_background);
        assertEquals(1, ctk.a(prefs, ctj.D, 0));
        assertEquals(ctj.bk, lastAction());
        screen.onColorSelected(0, 0xff445566);
        assertEquals(0xff445566, ctk.a(prefs, ctj.C, 0));
        assertEquals(ctj.L, lastAction());
    }

    @Test
    public void roundedCornerSettingsSaveAndBroadcastEachChange() {
        XNotchSettingsActivity screen = Robolectric.buildActivity(XNotchSettingsActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // Corners start ticked (stored 0); unticking one stores 1.
        String[] corners = {ctj.cL, ctj.cM, ctj.cJ, ctj.cK};
        int[] boxes = {R.id.cb_tl, R.id.cb_tr, R.id.cb_bl, R.id.cb_br};
        for (int i = 0; i < boxes.length; i++) {
            toggle(root, boxes[i]);
            assertEquals(1, ctk.a(prefs, corners[i], 0));
            assertEquals(ctj.cT, lastAction());
        }
        toggle(root, R.id.cb_showxnotch);
        assertEquals(1, ctk.a(prefs, ctj.cS, 0));
        type(root.findViewById(R.id.seekBar_radius_change), 90);
        assertEquals(90, ctk.a(prefs, ctj.cO, 0));
        type(root.findViewById(R.id.seekbar_xnotch_width), 250);
        assertEquals(250, ctk.a(prefs, ctj.cN, 0));
        type(root.findViewById(R.id.seekbar_xnotch_height), 40);
        assertEquals(40, ctk.a(prefs, ctj.cR, 0));
        assertEquals(ctj.cT, lastAction());
        screen.onColorSelected(11123, 0xff778899);
        assertEquals(0xff778899, ctk.a(prefs, ctj.cP, 0));
        assertEquals(ctj.cT, lastAction());

        root.findViewById(R.id.enable_xnotch).performClick();
        assertEquals(1, ctk.a(prefs, ctj.cQ, 0));
        assertTrue(((SwitchCompat) root.findViewById(R.id.sw_enable_xnotch)).isChecked());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent enable = sent.get(sent.size() - 1);
        assertEquals(ctj.cU, enable.getAction());
        assertEquals(1, enable.getIntExtra(ctj.cU, -1));
    }

    @Test
    public void backupScreenCreatesAndShowsItsFile() {
        BackupSettingsActivity screen = Robolectric.buildActivity(BackupSettingsActivity.class).setup().get();
        String path = ((TextView) screen.findViewById(R.id.backup_link)).getText().toString();
        assertTrue(path, path.endsWith("/Edge Screen S9/backup_restore/data/Mega_edge_backup.txt"));
        assertTrue(new File(path).isFile());
        screen.findViewById(R.id.card_button_backup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(containsText(screen.getWindow().getDecorView(), app.getString(R.string.still_up_comming)));
    }

    private static boolean containsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (containsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
