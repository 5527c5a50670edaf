/*
 * Holds ButterKnife's binding for CalendarEdgeView; ButterKnife.bind(this) locates it by the
 * _ViewBinding class-name convention. The constructor looks up each bound id in the source view
 * and writes the result straight into the target's fields. Those fields are therefore public or
 * package-private in the same package. unbind reverses the binding by nulling the same fields.
 */
package selsalor.edgeview.calendaredge.view;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.tools.vietbm.peopledge.R;

public class CalendarEdgeView_ViewBinding implements Unbinder {
  private CalendarEdgeView target;

  public CalendarEdgeView_ViewBinding(CalendarEdgeView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from the layout
    // or the view has another type, naming the field from the description string;
    // CalendarEdgeView's constructor catches it.
    target.mListViewEvent = Utils
        .findRequiredViewAsType(source, R.id.event_list_view, "field 'mListViewEvent'", RecyclerView.class);
    target.mToday = Utils.findRequiredViewAsType(source, R.id.day_of_week, "field 'mToday'", TextView.class);
    target.today_schedule = Utils
        .findRequiredViewAsType(source, R.id.today_schedule, "field 'today_schedule'", TextView.class);
    target.mAccTitle = Utils
        .findRequiredViewAsType(source, R.id.title_account_name, "field 'mAccTitle'", TextView.class);
    target.changeAccCalendar = Utils
        .findRequiredViewAsType(source, R.id.btn_change_acount_calendar, "field 'changeAccCalendar'", TextView.class);
    target.createEvent = Utils
        .findRequiredViewAsType(source, R.id.btn_event_create, "field 'createEvent'", AppCompatImageView.class);
    // info_contain is declared as a plain View, so the lookup needs no type check.
    target.info_contain = Utils.findRequiredView(source, R.id.info_contain, "field 'info_contain'");
    target.rq_root_view = Utils
        .findRequiredViewAsType(source, R.id.request_permision_root_view, "field 'rq_root_view'", LinearLayout.class);
    target.rq_content = Utils
        .findRequiredViewAsType(source, R.id.permision_content, "field 'rq_content'", TextView.class);
    target.rq_btn = Utils
        .findRequiredViewAsType(source, R.id.btn_rq_permision, "field 'rq_btn'", AppCompatButton.class);
    target.noEvent = Utils
        .findRequiredViewAsType(source, R.id.tv_no_event, "field 'noEvent'", TextView.class);
    target.selected_app =
        Utils.findRequiredViewAsType(source, R.id.container, "field 'selected_app'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    CalendarEdgeView target = this.target;
    // Clearing this.target before the fields makes a second unbind fail with this exception
    // instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve view references are dropped, so the target must not use these fields after
    // unbind.
    target.mListViewEvent = null;
    target.mToday = null;
    target.today_schedule = null;
    target.mAccTitle = null;
    target.changeAccCalendar = null;
    target.createEvent = null;
    target.info_contain = null;
    target.rq_root_view = null;
    target.rq_content = null;
    target.rq_btn = null;
    target.noEvent = null;
    target.selected_app = null;
  }
}
