/*
 * Binds the widgets of a ScreenRecordEdgeView to its fields and releases them again. The
 * constructor looks up each view by resource id under source and writes it into the target, and
 * unbind later sets those same eight fields back to null.
 */
package selsalor.edgeview.screenrecorder.view;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.tools.vietbm.peopledge.R;

public class ScreenRecordEdgeView_ViewBinding implements Unbinder {
  private ScreenRecordEdgeView target;

  /**
   * Each Utils lookup throws when source has no view with that id, or, for the typed lookups, when
   * the view is of another class. A mismatched layout therefore fails here rather than at first
   * use.
   */
  public ScreenRecordEdgeView_ViewBinding(ScreenRecordEdgeView target, View source) {
    this.target = target;

    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", TextView.class);
    // Stored as a plain View with no type check, unlike the other fields.
    target.record_info_contain = Utils.findRequiredView(source, R.id.record_info_contain, "field 'record_info_contain'");
    target.rq_root_view = Utils.findRequiredViewAsType(source, R.id.request_permision_root_view, "field 'rq_root_view'", LinearLayout.class);
    target.rq_content = Utils.findRequiredViewAsType(source, R.id.permision_content, "field 'rq_content'", TextView.class);
    target.rq_btn = Utils.findRequiredViewAsType(source, R.id.btn_rq_permision, "field 'rq_btn'", AppCompatButton.class);
    target.recordButton = Utils.findRequiredViewAsType(source, R.id.recordButton, "field 'recordButton'", AppCompatImageView.class);
    target.stopButton = Utils.findRequiredViewAsType(source, R.id.stopButton, "field 'stopButton'", TextView.class);
    target.pauseResumeButton = Utils.findRequiredViewAsType(source, R.id.pauseResumeButton, "field 'pauseResumeButton'", TextView.class);
  }

  /**
   * Only the target's fields are cleared. this.target stays set, so a second call clears them
   * again instead of throwing.
   */
  @Override public void unbind() {
    ScreenRecordEdgeView target = this.target;

    target.btnEdit = null;
    target.record_info_contain = null;
    target.rq_root_view = null;
    target.rq_content = null;
    target.rq_btn = null;
    target.recordButton = null;
    target.stopButton = null;
    target.pauseResumeButton = null;
  }
}
