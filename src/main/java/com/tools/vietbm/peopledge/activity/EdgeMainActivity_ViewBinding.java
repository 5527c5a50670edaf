/*
 * Binds the views of the main screen into fields of an EdgeMainActivity: layout rows, switches,
 * labels, the two ads cards with their image and button, and the backup settings row. The
 * constructor fetches each view by id under the root and casts it to the field's type. unbind
 * drops the held activity and may run only once.
 */
package com.tools.vietbm.peopledge.activity;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.tools.vietbm.peopledge.R;

public class EdgeMainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between bind and unbind; null means unbind has already run.
   */
  private EdgeMainActivity target;

  /**
   * Every lookup is required, so a missing id, or a view of another class under it, fails in this
   * constructor rather than leaving a null field for later code.
   */
  public EdgeMainActivity_ViewBinding(EdgeMainActivity target, View source) {
    this.target = target;

    // Fields are assigned in this order, so a failed lookup leaves every later field untouched.
    target.rl_main_edge_service = Utils.findRequiredViewAsType(source, R.id.rl_main_edge_service, "field 'rl_main_edge_service'", RelativeLayout.class);
    target.rl_waiting_settings = Utils.findRequiredViewAsType(source, R.id.rl_waiting_settings, "field 'rl_waiting_settings'", RelativeLayout.class);
    target.rl_edge_manage = Utils.findRequiredViewAsType(source, R.id.rl_edge_manage, "field 'rl_edge_manage'", RelativeLayout.class);
    target.rl_background_edge = Utils.findRequiredViewAsType(source, R.id.rl_background_edge, "field 'rl_background_edge'", RelativeLayout.class);
    target.sw_enable_service = Utils.findRequiredViewAsType(source, R.id.sw_enable_service, "field 'sw_enable_service'", SwitchCompat.class);
    target.tv_enable_service = Utils.findRequiredViewAsType(source, R.id.tv_enable_service, "field 'tv_enable_service'", TextView.class);
    // local_value and install_ads_pager are bound as TextView, so any view under those ids that is
    // not a TextView fails the cast check.
    target.local_value = Utils.findRequiredViewAsType(source, R.id.local_value, "field 'local_value'", TextView.class);
    target.install_ads_pager = Utils.findRequiredViewAsType(source, R.id.install_ads_pager, "field 'install_ads_pager'", TextView.class);
    target.rl_main_uninstall = Utils.findRequiredViewAsType(source, R.id.rl_main_uninstall, "field 'rl_main_uninstall'", RelativeLayout.class);
    target.rl_main_notification = Utils.findRequiredViewAsType(source, R.id.rl_main_notification, "field 'rl_main_notification'", RelativeLayout.class);
    // The second of three SwitchCompat fields, with sw_enable_service above it and sw_enable_try
    // below it.
    target.sw_enable_notification = Utils.findRequiredViewAsType(source, R.id.sw_enable_notification, "field 'sw_enable_notification'", SwitchCompat.class);
    target.rl_main_common_problem = Utils.findRequiredViewAsType(source, R.id.rl_main_common_problem, "field 'rl_main_common_problem'", RelativeLayout.class);
    target.rl_main_rate = Utils.findRequiredViewAsType(source, R.id.rl_main_rate, "field 'rl_main_rate'", RelativeLayout.class);
    target.rl_main_report = Utils.findRequiredViewAsType(source, R.id.rl_main_report, "field 'rl_main_report'", RelativeLayout.class);
    target.rl_main_upgrade = Utils.findRequiredViewAsType(source, R.id.rl_main_upgrade, "field 'rl_main_upgrade'", RelativeLayout.class);
    target.rl_rounded_corner = Utils.findRequiredViewAsType(source, R.id.rl_rounded_corner, "field 'rl_rounded_corner'", RelativeLayout.class);
    target.rl_auto_on_boot = Utils.findRequiredViewAsType(source, R.id.rl_auto_on_boot, "field 'rl_auto_on_boot'", RelativeLayout.class);
    target.rl_test = Utils.findRequiredViewAsType(source, R.id.rl_test, "field 'rl_test'", RelativeLayout.class);
    target.rl_other_settings = Utils.findRequiredViewAsType(source, R.id.rl_other_settings, "field 'rl_other_settings'", RelativeLayout.class);
    target.rl_main_coffee = Utils.findRequiredViewAsType(source, R.id.rl_main_coffee, "field 'rl_main_coffee'", RelativeLayout.class);
    target.rl_edge_translate_support = Utils.findRequiredViewAsType(source, R.id.rl_edge_translate_support, "field 'rl_edge_translate_support'", RelativeLayout.class);
    target.rl_edge_local_change = Utils.findRequiredViewAsType(source, R.id.rl_edge_local_change, "field 'rl_edge_local_change'", RelativeLayout.class);
    target.rl_main_try = Utils.findRequiredViewAsType(source, R.id.rl_main_try, "field 'rl_main_try'", RelativeLayout.class);
    target.sw_enable_try = Utils.findRequiredViewAsType(source, R.id.sw_enable_try, "field 'sw_enable_try'", SwitchCompat.class);
    // Two CardView fields come next, then the banner as an AppCompatImageView and btn_ads_2, which
    // is bound as a TextView.
    target.ads_card = Utils.findRequiredViewAsType(source, R.id.ads_card, "field 'ads_card'", CardView.class);
    target.ads_card_2 = Utils.findRequiredViewAsType(source, R.id.ads_card_2, "field 'ads_card_2'", CardView.class);
    target.img_ads_banner = Utils.findRequiredViewAsType(source, R.id.img_ads_banner, "field 'img_ads_banner'", AppCompatImageView.class);
    target.btn_ads_2 = Utils.findRequiredViewAsType(source, R.id.btn_ads_2, "field 'btn_ads_2'", TextView.class);
    // The last lookup; a layout without this id fails only after every earlier field has been set.
    target.rl_backup_settings = Utils.findRequiredViewAsType(source, R.id.rl_backup_settings, "field 'rl_backup_settings'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EdgeMainActivity target = this.target;
    // Since target is nulled right after this check, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
