/*
 * Fills the nine ButterKnife view fields of RecordEdgeViewLeft with the views found by ID under
 * source, and unbind sets them all back to null. All lookups happen in the constructor, so the
 * fields are filled as soon as it returns, and unbind may be called only once.
 */
package selsalor.edgeview.recorder.view;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.tools.vietbm.peopledge.R;

public class RecordEdgeViewLeft_ViewBinding implements Unbinder {
	private RecordEdgeViewLeft target;
	
	public RecordEdgeViewLeft_ViewBinding(RecordEdgeViewLeft target, View source) {
		this.target = target;
		
		// Each lookup throws if the ID is missing or, for the typed lookups, if the view has
		// another class; the quoted text names the failing field in that error.
		target.record_info_contain = Utils.findRequiredView(source, R.id.record_info_contain, "field 'record_info_contain'");
		target.rq_root_view = Utils.findRequiredViewAsType(source, R.id.request_permision_root_view, "field 'rq_root_view'", LinearLayout.class);
		target.rq_content = Utils.findRequiredViewAsType(source, R.id.permision_content, "field 'rq_content'", TextView.class);
		target.btn_edit_recorder = Utils.findRequiredViewAsType(source, R.id.btn_edit_recorder, "field 'btn_edit_recorder'", TextView.class);
		target.rq_btn = Utils.findRequiredViewAsType(source, R.id.btn_rq_permision, "field 'rq_btn'", AppCompatButton.class);
		target.recordButton = Utils.findRequiredViewAsType(source, R.id.recordButton, "field 'recordButton'", AppCompatImageView.class);
		target.stopButton = Utils.findRequiredViewAsType(source, R.id.stopButton, "field 'stopButton'", TextView.class);
		target.pauseResumeButton = Utils.findRequiredViewAsType(source, R.id.pauseResumeButton, "field 'pauseResumeButton'", TextView.class);
		target.txtTimer = Utils.findRequiredViewAsType(source, R.id.timerView, "field 'txtTimer'", TextView.class);
	}
	
	@Override
	public void unbind() {
		RecordEdgeViewLeft target = this.target;
		// A second unbind finds target already null and throws rather than clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The stored target is dropped before its fields, so this binding no longer holds the
		// view.
		this.target = null;
		
		target.record_info_contain = null;
		target.rq_root_view = null;
		target.rq_content = null;
		target.btn_edit_recorder = null;
		target.rq_btn = null;
		target.recordButton = null;
		target.stopButton = null;
		target.pauseResumeButton = null;
		target.txtTimer = null;
	}
}
