package com.tools.vietbm.peopledge.activity;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.dynamic.DialogDismissListener;
import com.google.android.gms.dynamic.FinishDialogListener;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.RatingDialogListener;
import com.google.android.gms.dynamic.Constants;
import com.google.android.gms.dynamic.BaseActivity;
import com.google.android.gms.dynamic.cqs;
import com.google.android.gms.dynamic.crb;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.ctp;
import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.control.MyApplication;
import com.tools.vietbm.peopledge.receiver.LockScreenAdmin;
import com.tools.vietbm.peopledge.service.EdgeService;
import com.tools.vietbm.peopledge.service.RestartService;

/**
 * The main screen: one row per settings screen, the app's switches, the language and the rating.
 */
public class EdgeMainActivity extends BaseActivity {
    public PrefStore prefs;
    private Unbinder unbinder;

    RelativeLayout rl_main_edge_service;
    RelativeLayout rl_waiting_settings;
    RelativeLayout rl_edge_manage;
    RelativeLayout rl_background_edge;
    SwitchCompat sw_enable_service;
    TextView tv_enable_service;
    TextView local_value;
    TextView install_ads_pager;
    RelativeLayout rl_main_uninstall;
    RelativeLayout rl_main_notification;
    SwitchCompat sw_enable_notification;
    RelativeLayout rl_main_common_problem;
    RelativeLayout rl_main_rate;
    RelativeLayout rl_main_report;
    RelativeLayout rl_main_upgrade;
    RelativeLayout rl_rounded_corner;
    RelativeLayout rl_auto_on_boot;
    RelativeLayout rl_test;
    RelativeLayout rl_other_settings;
    RelativeLayout rl_main_coffee;
    RelativeLayout rl_edge_translate_support;
    RelativeLayout rl_edge_local_change;
    RelativeLayout rl_main_try;
    SwitchCompat sw_enable_try;
    CardView ads_card;
    CardView ads_card_2;
    AppCompatImageView img_ads_banner;
    TextView btn_ads_2;
    RelativeLayout rl_backup_settings;

    public static void dismissDialog(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edge_main);
        unbinder = ButterKnife.bind(this);
        prefs = ctp.b(this);

        local_value.setText(ctk.b(prefs, ctj.dH, "English"));
        rl_edge_local_change.setOnClickListener(v -> showLanguageDialog());
        rl_main_rate.setOnClickListener(v -> showRatingDialog());
        rl_other_settings.setOnClickListener(v -> startActivity(new android.content.Intent(this, OtherSettingsActivity.class)));
        rl_test.setOnClickListener(v -> startActivity(new android.content.Intent(this, com.tools.vietbm.peopledge.lightingEdge.EdgeLightingActivity.class)));

        sw_enable_service.setChecked(ctp.b(this, EdgeService.class));
        sw_enable_service.setOnCheckedChangeListener((button, checked) -> enableService(checked));
        rl_main_edge_service.setOnClickListener(v -> sw_enable_service.toggle());

        sw_enable_notification.setChecked(ctk.a(prefs, ctj.aM, 1) == 1);
        sw_enable_notification.setOnCheckedChangeListener((button, checked) -> saveSwitch(ctj.aM, checked));
        rl_main_notification.setOnClickListener(v -> sw_enable_notification.toggle());
        sw_enable_try.setChecked(ctk.a(prefs, ctj.aN, 0) == 1);
        sw_enable_try.setOnCheckedChangeListener((button, checked) -> saveSwitch(ctj.aN, checked));
        rl_main_try.setOnClickListener(v -> sw_enable_try.toggle());
        rl_edge_manage.setOnClickListener(v -> startActivity(new android.content.Intent(this, selsalor.edgeview.edgemanager.activity.EdgeManagerActivity.class)));
        rl_main_uninstall.setOnClickListener(v -> uninstall());

        // House ads are for the free version only.
        if (ctp.m(prefs)) {
            ads_card.setVisibility(View.GONE);
            ads_card_2.setVisibility(View.GONE);
        }
        // settings19: the handle, background, rounded corners, backup and help rows.
        rl_waiting_settings.setOnClickListener(v -> startActivity(new android.content.Intent(this, WaitingSettingsActivity.class)));
        rl_background_edge.setOnClickListener(v -> startActivity(new android.content.Intent(this, BackgroundSettingsActivity.class)));
        rl_rounded_corner.setOnClickListener(v -> startActivity(new android.content.Intent(this, XNotchSettingsActivity.class)));
        rl_backup_settings.setOnClickListener(v -> startActivity(new android.content.Intent(this, BackupSettingsActivity.class)));
        rl_main_common_problem.setOnClickListener(v -> startActivity(new android.content.Intent(this, WebviewActivity.class)
                .putExtra("title", getString(R.string.main_common_problem)).putExtra("file_name", getString(R.string.common_problems_file))));
    }

    /** An active device administrator can't be uninstalled: the lock tool's admin is removed first. */
    private void uninstall() {
        if (ctp.d(this)) {
            ((DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE)).removeActiveAdmin(new ComponentName(this, LockScreenAdmin.class));
        }
        startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + getPackageName())));
    }

    /**
     * Starts or stops the edge service and saves the choice for the next boot. Without the overlay
     * permission the switch goes back off and the permission's settings page opens.
     */
    private void enableService(boolean enable) {
        Intent intent = new Intent(this, EdgeService.class);
        if (!enable) {
            ctk.b(prefs, ctj.F, 0);
            stopService(intent);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            sw_enable_service.setChecked(false);
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())));
            return;
        }
        ctk.b(prefs, ctj.F, 1);
        startService(intent);
    }

    /** Saves the switch; a running edge service restarts to apply it. */
    private void saveSwitch(String key, boolean checked) {
        ctk.b(prefs, key, checked ? 1 : 0);
        if (ctp.b(this, EdgeService.class)) {
            startService(new Intent(this, RestartService.class).setAction(ctj.az));
        }
    }

    private void showLanguageDialog() {
        final String[] entries = getResources().getStringArray(R.array.language_entries);
        new AlertDialog.Builder(this)
                .setTitle(R.string.language)
                .setItems(entries, (dialog, which) -> {
                    ctk.a(prefs, ctj.dH, entries[which]);
                    cqs.a(MyApplication.supportedLocales.get(which));
                    crb.a(EdgeMainActivity.this, true);
                })
                .show();
    }

    private void showRatingDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_rate, null);
        CheckBox checkBox = view.findViewById(R.id.cb_not_show_again);
        RatingBar ratingBar = view.findViewById(R.id.rating_bar);
        new AlertDialog.Builder(this)
                .setTitle(R.string.rate_title)
                .setView(view)
                .setPositiveButton(R.string.rate_ok, new RatingDialogListener(this, checkBox, ratingBar))
                .setNegativeButton(R.string.rate_later, DialogDismissListener.INSTANCE)
                .show();
    }

    @Override
    public void onBackPressed() {
        if (ctk.a(prefs, Constants.PREF_RATE_DONE, 0) == 1) {
            finish();
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_exit, null);
        CheckBox checkBox = view.findViewById(R.id.cb_not_show_again);
        new AlertDialog.Builder(this)
                .setTitle(R.string.exit_title)
                .setView(view)
                .setPositiveButton(R.string.exit_ok, new FinishDialogListener(this, checkBox))
                .setNegativeButton(R.string.rate_title, (dialog, which) -> {
                    dismissDialog(dialog);
                    showRatingDialog();
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
