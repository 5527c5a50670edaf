/*
 * Fills and clears the bound view fields of a CompassEdgeView, following ButterKnife's Unbinder
 * contract. Each id is looked up under source and written straight into the target's
 * package-private fields. A missing id makes findRequiredView or findRequiredViewAsType throw, and
 * the AsType form casts to the named class. unbind clears the target reference, then nulls each
 * bound field.
 */
package selsalor.edgeview.compassedge;

import android.support.annotation.CallSuper;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.tools.vietbm.peopledge.R;

public class CompassEdgeView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as already cleared.
   */
  private CompassEdgeView target;

  public CompassEdgeView_ViewBinding(CompassEdgeView target, View source) {
    this.target = target;

    // Looked up as a plain View to match the field's type; the quoted text names the field in the
    // error for a missing id.
    target.compass_info_contain = Utils.findRequiredView(source, R.id.compass_info_contain, "field 'compass_info_contain'");
    target.compass_edge_contain = Utils.findRequiredViewAsType(source, R.id.compass_edge_contain, "field 'compass_edge_contain'", RelativeLayout.class);
    target.compass_degreeCircle = Utils.findRequiredViewAsType(source, R.id.compass_degreeCircle, "field 'compass_degreeCircle'", AppCompatImageView.class);
    target.compass = Utils.findRequiredViewAsType(source, R.id.compass, "field 'compass'", AppCompatImageView.class);
    target.compass_tvResult = Utils.findRequiredViewAsType(source, R.id.compass_tvResult, "field 'compass_tvResult'", TextView.class);
    target.btn_enable_ruler = Utils.findRequiredViewAsType(source, R.id.btn_enable_ruler, "field 'btn_enable_ruler'", AppCompatImageView.class);
    target.btn_enable_compass = Utils.findRequiredViewAsType(source, R.id.btn_enable_compass, "field 'btn_enable_compass'", AppCompatImageView.class);
    target.compass_view_contain = Utils.findRequiredViewAsType(source, R.id.compass_view_contain, "field 'compass_view_contain'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompassEdgeView target = this.target;
    // Calling unbind twice throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the views be released while the target lives on.
    target.compass_info_contain = null;
    target.compass_edge_contain = null;
    target.compass_degreeCircle = null;
    target.compass = null;
    target.compass_tvResult = null;
    target.btn_enable_ruler = null;
    target.btn_enable_compass = null;
    target.compass_view_contain = null;
  }
}
