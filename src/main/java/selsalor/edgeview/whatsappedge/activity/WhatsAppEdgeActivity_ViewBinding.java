package selsalor.edgeview.whatsappedge.activity;

import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tools.vietbm.peopledge.R;

/**
 * Fills the @BindView fields of WhatsAppEdgeActivity from its layout, each checked against its
 * view class.
 */
public class WhatsAppEdgeActivity_ViewBinding implements Unbinder {
  private WhatsAppEdgeActivity target;

  public WhatsAppEdgeActivity_ViewBinding(WhatsAppEdgeActivity target, View source) {
    this.target = target;

    target.tv_change_title = Utils.findRequiredViewAsType(source, R.id.tv_change_title, "field 'tv_change_title'", TextView.class);
    target.sw_enable_one_line = Utils.findRequiredViewAsType(source, R.id.sw_enable_one_line, "field 'sw_enable_one_line'", SwitchCompat.class);
    target.tv_nodata_x = Utils.findRequiredViewAsType(source, R.id.tv_nodata_x, "field 'tv_nodata_x'", TextView.class);
    target.radio_group_wa = Utils.findRequiredViewAsType(source, R.id.radio_group_wa, "field 'radio_group_wa'", RadioGroup.class);
    target.enable_whatsapp = Utils.findRequiredViewAsType(source, R.id.enable_whatsapp, "field 'enable_whatsapp'", AppCompatRadioButton.class);
    target.enable_yo_whatsapp = Utils.findRequiredViewAsType(source, R.id.enable_yo_whatsapp, "field 'enable_yo_whatsapp'", AppCompatRadioButton.class);
  }

  @Override
  public void unbind() {
    WhatsAppEdgeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_change_title = null;
    target.sw_enable_one_line = null;
    target.tv_nodata_x = null;
    target.radio_group_wa = null;
    target.enable_whatsapp = null;
    target.enable_yo_whatsapp = null;
  }
}
