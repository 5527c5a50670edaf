package com.tools.vietbm.peopledge;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v7.app.AlertDialog;

import com.google.android.gms.dynamic.Constants;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.tools.vietbm.peopledge.activity.EdgeMainActivity;
import com.tools.vietbm.peopledge.control.MyApplication;
import com.tools.vietbm.peopledge.receiver.LockScreenAdmin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startReachesMainScreenAndSecondStartSkipsSetup() throws Exception {
        Activity first = AppLauncher.start();
        assertTrue(first instanceof EdgeMainActivity);
        StringBuilder texts = new StringBuilder();
        AppLauncher.collectTexts(first.getWindow().getDecorView(), texts);
        assertTrue(texts.toString().contains("Manage panels"));
        PrefStore prefs = MyApplication.prefs;
        assertEquals(61, ctk.a(prefs, ctj.bI, 0));
        assertEquals("English", ((TextView) first.findViewById(R.id.local_value)).getText().toString());
        // The handle's default size goes to its width and height keys.
        assertEquals(first.getResources().getDimensionPixelSize(R.dimen.waiting_width), ctk.a(prefs, ctj.bW, 0));
        assertEquals(first.getResources().getDimensionPixelSize(R.dimen.waiting_height), ctk.a(prefs, ctj.bX, 0));

        // A value the first-run setup would overwrite stays as it is on the second start.
        ctk.b(prefs, ctj.bX, 7);
        Activity second = AppLauncher.start();
        assertTrue(second instanceof EdgeMainActivity);
        assertEquals(7, ctk.a(prefs, ctj.bX, 0));
    }

    @Test
    public void languageChoiceIsSavedAndShownAfterRecreate() {
        EdgeMainActivity activity = Robolectric.buildActivity(EdgeMainActivity.class).setup().get();
        activity.findViewById(R.id.rl_edge_local_change).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        shadowOf(list).performItemClick(1);

        String expected = activity.getResources().getStringArray(R.array.language_entries)[1];
        assertEquals(expected, ctk.b(MyApplication.prefs, ctj.dH, ""));
        EdgeMainActivity recreated = Robolectric.buildActivity(EdgeMainActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(expected, ((TextView) recreated.findViewById(R.id.local_value)).getText().toString());
        // Spanish texts ship: the rows change language
        StringBuilder texts = new StringBuilder();
        AppLauncher.collectTexts(recreated.getWindow().getDecorView(), texts);
        assertTrue(texts.toString().contains("Administrar paneles"));
    }

    @Test
    public void uninstallRowRemovesTheLockAdminThenAsksToUninstall() {
        EdgeMainActivity activity = Robolectric.buildActivity(EdgeMainActivity.class).setup().get();
        DevicePolicyManager policy = (DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(activity, LockScreenAdmin.class);
        shadowOf(policy).setActiveAdmin(admin);
        activity.findViewById(R.id.rl_main_uninstall).performClick();

        assertFalse(policy.isAdminActive(admin));
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:" + activity.getPackageName(), uninstall.getDataString());
    }

    @Test
    public void rateRowAndBackShowTheirDialogs() {
        EdgeMainActivity activity = Robolectric.buildActivity(EdgeMainActivity.class).setup().get();
        activity.findViewById(R.id.rl_main_rate).performClick();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertNotNull(rate.findViewById(R.id.rating_bar));
        rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rate.isShowing());

        activity.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        ((CheckBox) exit.findViewById(R.id.cb_not_show_again)).setChecked(true);
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(1, ctk.a(MyApplication.prefs, Constants.PREF_RATE_DONE, 0));

        // Once the box was ticked, Back leaves at once.
        EdgeMainActivity again = Robolectric.buildActivity(EdgeMainActivity.class).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() == exit);
    }
}
