/*
 * Binds, and later clears, the four ButterKnife fields of ToolsEdgeActivity. ButterKnife.bind in
 * onCreate creates it after setContentView, and each view is found by resource id under source.
 */
package selsalor.edgeview.toolsEdge.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.tools.vietbm.peopledge.R;

public class ToolsEdgeActivity_ViewBinding implements Unbinder {
  private ToolsEdgeActivity target;

  /**
   * A missing id, or a view of another class, makes the lookup throw here.
   */
  public ToolsEdgeActivity_ViewBinding(ToolsEdgeActivity target, View source) {
    this.target = target;

    target.progress_loading =
        Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'progress_loading'", GoogleProgressBar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.sw_enable_one_line =
        Utils.findRequiredViewAsType(source, R.id.sw_enable_one_line, "field 'sw_enable_one_line'", SwitchCompat.class);
    target.tv_change_title = Utils.findRequiredViewAsType(source, R.id.tv_change_title, "field 'tv_change_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ToolsEdgeActivity target = this.target;
    // Clearing this.target first means a second unbind hits the null check and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress_loading = null;
    target.tv_title = null;
    target.sw_enable_one_line = null;
    target.tv_change_title = null;
  }
}
