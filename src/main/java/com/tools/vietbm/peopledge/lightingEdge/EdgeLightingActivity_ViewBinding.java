/*
 * ButterKnife binding for EdgeLightingActivity: the constructor looks up each @BindView id under
 * source and assigns it to the matching activity field, and unbind clears them all.
 * Utils.findRequiredViewAsType throws an exception naming the field when an id is missing or its
 * view has another type, so every id here must exist in the view passed in. The fifteen
 * assignments match the activity's annotated fields one for one, so a field added there needs a
 * line in both methods.
 */
package com.tools.vietbm.peopledge.lightingEdge;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.gregacucnik.EditableSeekBar;
import com.tools.vietbm.peopledge.R;

public class EdgeLightingActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null afterwards marks the bindings as cleared.
     */
    private EdgeLightingActivity target;

    /**
     * source is the view the ids are searched under; ButterKnife.bind(activity) passes the
     * activity window's decor view.
     */
    public EdgeLightingActivity_ViewBinding(EdgeLightingActivity target, View source) {
        this.target = target;

        // The quoted text is used only in the exception message when the view is missing or has
        // the wrong type.
        target.seekBar_edge_lighting_corner = Utils.findRequiredViewAsType(source, R.id.seekBar_edge_lighting_corner, "field 'seekBar_edge_lighting_corner'", EditableSeekBar.class);
        target.seekBar_edge_lighting_duration = Utils.findRequiredViewAsType(source, R.id.seekBar_edge_lighting_duration, "field 'seekBar_edge_lighting_duration'", EditableSeekBar.class);
        target.seekBar_edge_lighting_size = Utils.findRequiredViewAsType(source, R.id.seekBar_edge_lighting_size, "field 'seekBar_edge_lighting_size'", EditableSeekBar.class);
        target.seekBar_edge_lighting_style = Utils.findRequiredViewAsType(source, R.id.seekBar_edge_lighting_style, "field 'seekBar_edge_lighting_style'", EditableSeekBar.class);
        target.seekBar_edge_lighting_time = Utils.findRequiredViewAsType(source, R.id.seekBar_edge_lighting_time, "field 'seekBar_edge_lighting_time'", EditableSeekBar.class);
        target.change_color_lighting = Utils.findRequiredViewAsType(source, R.id.change_color_lighting, "field 'change_color_lighting'", TextView.class);
        target.sw_enable_lighting_service = Utils.findRequiredViewAsType(source, R.id.sw_enable_lighting_service, "field 'sw_enable_lighting_service'", SwitchCompat.class);
        target.radio_group_type = Utils.findRequiredViewAsType(source, R.id.radio_group_type, "field 'radio_group_type'", RadioGroup.class);
        target.seekBar_num_color_incoming = Utils.findRequiredViewAsType(source, R.id.seekBar_num_color_incoming, "field 'seekBar_num_color_incoming'", EditableSeekBar.class);
        target.color1 = Utils.findRequiredViewAsType(source, R.id.color1, "field 'color1'", TextView.class);
        target.color2 = Utils.findRequiredViewAsType(source, R.id.color2, "field 'color2'", TextView.class);
        target.color3 = Utils.findRequiredViewAsType(source, R.id.color3, "field 'color3'", TextView.class);
        target.color4 = Utils.findRequiredViewAsType(source, R.id.color4, "field 'color4'", TextView.class);
        target.color5 = Utils.findRequiredViewAsType(source, R.id.color5, "field 'color5'", TextView.class);
        target.color6 = Utils.findRequiredViewAsType(source, R.id.color6, "field 'color6'", TextView.class);
    }

    @Override
    public void unbind() {
        EdgeLightingActivity target = this.target;
        // A second unbind throws IllegalStateException instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any repeated call fails the check above.
        this.target = null;

        // After this the activity's bound fields are null, so callbacks that read them, such as
        // IncomingColorCountListener, must not run later.
        target.seekBar_edge_lighting_corner = null;
        target.seekBar_edge_lighting_duration = null;
        target.seekBar_edge_lighting_size = null;
        target.seekBar_edge_lighting_style = null;
        target.seekBar_edge_lighting_time = null;
        target.change_color_lighting = null;
        target.sw_enable_lighting_service = null;
        target.radio_group_type = null;
        target.seekBar_num_color_incoming = null;
        target.color1 = null;
        target.color2 = null;
        target.color3 = null;
        target.color4 = null;
        target.color5 = null;
        target.color6 = null;
    }
}
