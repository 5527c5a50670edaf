/*
 * Fills and clears WidgetEdgeView's mainLayout. The constructor requires main_layout to exist in
 * source as a LinearLayout. unbind nulls the field and the target, so a second call does nothing.
 */
package selsalor.edgeview.widgetedge.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.tools.vietbm.peopledge.R;

public class WidgetEdgeView_ViewBinding implements Unbinder {
    private WidgetEdgeView target;

    public WidgetEdgeView_ViewBinding(WidgetEdgeView target, View source) {
        this.target = target;

        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        if (target != null) {
            target.mainLayout = null;
            target = null;
        }
    }
}
