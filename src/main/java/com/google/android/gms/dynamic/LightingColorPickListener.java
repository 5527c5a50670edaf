package com.google.android.gms.dynamic;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.tools.vietbm.peopledge.lightingEdge.ColorLightingActivity;

/**
 * Row callback of ColorLightingActivity: action n (1 to 6) picks colour n of the row's app. The
 * row, the slot and the app's colour count are kept for onColorSelected / onDialogDismissed.
 */
public final class LightingColorPickListener implements EdgeLightingAdapter.OnItemActionListener {
    private final ColorLightingActivity activity;

    public LightingColorPickListener(ColorLightingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(int pos, EdgeSettingData item, int action) {
        int color;
        switch (action) {
            case 1: color = item.f; break;
            case 2: color = item.g; break;
            case 3: color = item.h; break;
            case 4: color = item.i; break;
            case 5: color = item.j; break;
            case 6: color = item.k; break;
            default: return;
        }
        activity.selectedIndex = pos;
        activity.selectedColorType = action;
        activity.rangeSize = item.e;
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
        builder.setColor(color);
        builder.setShowAlphaSlider(true);
        builder.show(activity);
    }
}
