package com.google.android.gms.dynamic;

import android.view.View;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.tools.vietbm.peopledge.lightingEdge.EdgeLightingActivity;

/**
 * Opens the colour picker for swatch 1 and records index 1, so the activity knows which slot of
 * colors the picked colour belongs to.
 */
final class ColorSwatch1Listener implements View.OnClickListener {
    private final EdgeLightingActivity activity;

    ColorSwatch1Listener(EdgeLightingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EdgeLightingActivity localEdgeLightingActivity = this.activity;
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
        builder.setColor(localEdgeLightingActivity.colors[1]);
        builder.setShowAlphaSlider(true);
        builder.show(localEdgeLightingActivity);
        localEdgeLightingActivity.selectedColorIndex = 1;
    }
}
