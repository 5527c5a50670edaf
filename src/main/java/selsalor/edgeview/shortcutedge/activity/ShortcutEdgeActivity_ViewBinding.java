/*
 * Binds, and later clears, the progress bar, one-line switch and change-title text of a
 * ShortcutEdgeActivity. The constructor fills the fields from source by resource id, and unbind
 * nulls them.
 */
package selsalor.edgeview.shortcutedge.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.tools.vietbm.peopledge.R;

public class ShortcutEdgeActivity_ViewBinding implements Unbinder {
  private ShortcutEdgeActivity target;

  /**
   * A lookup throws if source lacks one of these ids or holds a view of the wrong class there.
   */
  public ShortcutEdgeActivity_ViewBinding(ShortcutEdgeActivity target, View source) {
    this.target = target;

    target.progress_loading =
        Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'progress_loading'", GoogleProgressBar.class);
    target.sw_enable_one_line =
        Utils.findRequiredViewAsType(source, R.id.sw_enable_one_line, "field 'sw_enable_one_line'", SwitchCompat.class);
    target.tv_change_title = Utils.findRequiredViewAsType(source, R.id.tv_change_title, "field 'tv_change_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ShortcutEdgeActivity target = this.target;
    // The null check makes a second unbind fail loudly. target is cleared first, so any later call
    // takes that path.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress_loading = null;
    target.sw_enable_one_line = null;
    target.tv_change_title = null;
  }
}
