/*
 * Fills WidgetActivity's three @BindView fields from the given view and clears them again on
 * unbind. findRequiredViewAsType fails when an id is missing or has the wrong type.
 */
package selsalor.edgeview.widgetedge.activity;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.tools.vietbm.peopledge.R;

public class WidgetActivity_ViewBinding implements Unbinder {
    private WidgetActivity b;

    public WidgetActivity_ViewBinding(WidgetActivity target, View source) {
        this.b = target;

        target.mainlayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainlayout'", LinearLayout.class);
        target.widget_scrool_view = Utils.findRequiredViewAsType(source, R.id.widget_scrool_view, "field 'widget_scrool_view'", ScrollView.class);
        target.add_widget = Utils.findRequiredViewAsType(source, R.id.add_widget, "field 'add_widget'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        WidgetActivity target = this.b;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.b = null;
        target.mainlayout = null;
        target.widget_scrool_view = null;
        target.add_widget = null;
    }
}
