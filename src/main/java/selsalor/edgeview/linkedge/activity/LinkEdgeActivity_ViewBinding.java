/*
 * Connects LinkEdgeActivity's two @BindView fields to views in an inflated layout, and clears them
 * again. The constructor looks up each view by id and fails with the field name if it is missing
 * or of the wrong type. unbind nulls both fields and can run only once per binding.
 */
package selsalor.edgeview.linkedge.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.tools.vietbm.peopledge.R;

public class LinkEdgeActivity_ViewBinding implements Unbinder {
  private LinkEdgeActivity target;

  public LinkEdgeActivity_ViewBinding(LinkEdgeActivity target, View source) {
    this.target = target;

    target.sw_enable_one_line = Utils.findRequiredViewAsType(source, R.id.sw_enable_one_line, "field 'sw_enable_one_line'", SwitchCompat.class);
    target.tv_change_title = Utils.findRequiredViewAsType(source, R.id.tv_change_title, "field 'tv_change_title'", TextView.class);
  }

  @Override
  public void unbind() {
    LinkEdgeActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_enable_one_line = null;
    target.tv_change_title = null;
  }

}
