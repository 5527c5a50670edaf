package com.google.android.gms.dynamic;

import com.tools.vietbm.peopledge.lightingEdge.ColorLightingActivity;

/**
 * Posted after a colour pick in ColorLightingActivity: saves every app's lighting colours.
 */
public final class SaveLightingColorsRunnable implements Runnable {
    private final ColorLightingActivity activity;

    public SaveLightingColorsRunnable(ColorLightingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ctp.b(activity.colorItems, activity.context, activity.prefs);
    }
}
