/*
 * Connects each @BindView field of WaitingSettingsActivity to the view with the matching id inside
 * source, as ButterKnife.bind(this) in the activity's onCreate requests.
 * Utils.findRequiredViewAsType throws if a view is missing or of the wrong type, and the quoted
 * field name goes into that error message. unbind clears the same fields, so the ids and fields
 * here must stay in step with the activity's annotations.
 */
package com.tools.vietbm.peopledge.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.gms.ads.AdView;
import butterknife.internal.Utils;
import com.gregacucnik.EditableSeekBar;
import com.tools.vietbm.peopledge.R;

public class WaitingSettingsActivity_ViewBinding implements Unbinder {
  private WaitingSettingsActivity target;

  public WaitingSettingsActivity_ViewBinding(WaitingSettingsActivity target, View source) {
    this.target = target;

    // Ids are paired exactly as in the annotations, including ids whose names differ from the
    // field, such as cb_visible_handle for cb_visible_waiting_right and seek_hande_height for
    // seek_waiting_right_height.
    target.rdGroupChooseWaitingSide = Utils.findRequiredViewAsType(source, R.id.rdGroupChooseWaitingSide, "field 'rdGroupChooseWaitingSide'", RadioGroup.class);
    target.cb_visible_waiting_right = Utils.findRequiredViewAsType(source, R.id.cb_visible_handle, "field 'cb_visible_waiting_right'", SwitchCompat.class);
    target.seek_waiting_right_width = Utils.findRequiredViewAsType(source, R.id.seek_handle_width, "field 'seek_waiting_right_width'", EditableSeekBar.class);
    target.seek_waiting_right_height = Utils.findRequiredViewAsType(source, R.id.seek_hande_height, "field 'seek_waiting_right_height'", EditableSeekBar.class);
    target.seek_waiting_right_position = Utils.findRequiredViewAsType(source, R.id.seek_handle_offset, "field 'seek_waiting_right_position'", EditableSeekBar.class);
    target.rl_color_waiting_right_sellect = Utils.findRequiredViewAsType(source, R.id.rl_sellect_color_handle, "field 'rl_color_waiting_right_sellect'", RelativeLayout.class);
    target.color_waiting_right = Utils.findRequiredViewAsType(source, R.id.color_waiting_right, "field 'color_waiting_right'", TextView.class);
    target.sw_enable_border = Utils.findRequiredViewAsType(source, R.id.sw_enable_border, "field 'sw_enable_border'", SwitchCompat.class);
    target.sw_enable_vibrate = Utils.findRequiredViewAsType(source, R.id.sw_enable_vibrate, "field 'sw_enable_vibrate'", SwitchCompat.class);
    target.sw_enable_show_when_touch = Utils.findRequiredViewAsType(source, R.id.sw_enable_show_when_touch, "field 'sw_enable_show_when_touch'", SwitchCompat.class);
    target.tv_vibration_strength = Utils.findRequiredViewAsType(source, R.id.tv_vibration_strength, "field 'tv_vibration_strength'", TextView.class);
    target.rl_vibration_strength = Utils.findRequiredViewAsType(source, R.id.rl_vibration_strength, "field 'rl_vibration_strength'", RelativeLayout.class);
    target.mBannerAd = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mBannerAd'", AdView.class);
  }

  @Override
  public void unbind() {
    WaitingSettingsActivity target = this.target;
    // unbind works only once: the target reference is cleared first, so a second call finds null
    // and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field is null, so activity code that reads one of them must not run
    // after unbind.
    target.rdGroupChooseWaitingSide = null;
    target.cb_visible_waiting_right = null;
    target.seek_waiting_right_width = null;
    target.seek_waiting_right_height = null;
    target.seek_waiting_right_position = null;
    target.rl_color_waiting_right_sellect = null;
    target.color_waiting_right = null;
    target.sw_enable_border = null;
    target.sw_enable_vibrate = null;
    target.sw_enable_show_when_touch = null;
    target.tv_vibration_strength = null;
    target.rl_vibration_strength = null;
    target.mBannerAd = null;
  }
}
