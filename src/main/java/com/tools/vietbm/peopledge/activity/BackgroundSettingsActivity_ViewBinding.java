/*
 * Connects the activity's nine bound fields to views under a given root: the constructor looks
 * each one up by id and type and stores it on the target, and unbind clears them all.
 * Utils.findRequiredViewAsType throws when a view is missing or of another type, so the layout
 * must contain every id listed. The target reference is dropped on unbind, so a second call throws
 * IllegalStateException.
 */
package com.tools.vietbm.peopledge.activity;

import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.gregacucnik.EditableSeekBar;
import com.tools.vietbm.peopledge.R;

public class BackgroundSettingsActivity_ViewBinding implements Unbinder {
    private BackgroundSettingsActivity target;

    public BackgroundSettingsActivity_ViewBinding(BackgroundSettingsActivity target, View source) {
        this.target = target;

        target.rdGroupChooseBackground = Utils.findRequiredViewAsType(source, R.id.rdGroupChooseBackground, "field 'rdGroupChooseBackground'", RadioGroup.class);
        target.selection_1 = Utils.findRequiredViewAsType(source, R.id.selection_1, "field 'selection_1'", RelativeLayout.class);
        target.selection_4 = Utils.findRequiredViewAsType(source, R.id.selection_4, "field 'selection_4'", RelativeLayout.class);
        target.selection_5 = Utils.findRequiredViewAsType(source, R.id.selection_5, "field 'selection_5'", RelativeLayout.class);
        target.color_background = Utils.findRequiredViewAsType(source, R.id.color_background, "field 'color_background'", TextView.class);
        target.seek_blur = Utils.findRequiredViewAsType(source, R.id.seek_blur, "field 'seek_blur'", EditableSeekBar.class);
        target.seek_opacity = Utils.findRequiredViewAsType(source, R.id.seek_opacity, "field 'seek_opacity'", EditableSeekBar.class);
        // The rd_4 radio button goes into the blurCheckBox field, matching the @BindView on that
        // field.
        target.blurCheckBox = Utils.findRequiredViewAsType(source, R.id.rd_4, "field 'blurCheckBox'", AppCompatRadioButton.class);
        target.sw_dim_background = Utils.findRequiredViewAsType(source, R.id.sw_dim_background, "field 'sw_dim_background'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        BackgroundSettingsActivity target = this.target;
        // Guards against a double unbind, since target is null once the bindings are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views; code that touches these fields afterwards
        // gets a NullPointerException.
        target.rdGroupChooseBackground = null;
        target.selection_1 = null;
        target.selection_4 = null;
        target.selection_5 = null;
        target.color_background = null;
        target.seek_blur = null;
        target.seek_opacity = null;
        target.blurCheckBox = null;
        target.sw_dim_background = null;
    }
}
