/*
 * Loads the edge lighting colors from the activity's settings and pushes them into its swatch
 * views, color count seek bar and click handlers. run reads an array from ctp.a in which slot 0
 * holds a color count and slots 1 to 6 hold one color per swatch, so that array needs at least
 * seven entries. All values reach the views before any listener is attached.
 */
package com.google.android.gms.dynamic;

import android.graphics.drawable.GradientDrawable;

import com.tools.vietbm.peopledge.lightingEdge.EdgeLightingActivity;
import com.tools.vietbm.peopledge.lightingEdge.IncomingColorCountListener;

public final class ColorSetupRunnable implements Runnable {
    private final EdgeLightingActivity activity;

    public ColorSetupRunnable(EdgeLightingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        EdgeLightingActivity localEdgeLightingActivity = this.activity;
        // The array is kept on the activity so the swatch click listeners can later read the same
        // slots.
        localEdgeLightingActivity.colors = ctp.a(localEdgeLightingActivity.settings);
        ((GradientDrawable) localEdgeLightingActivity.color1.getBackground()).setColor(localEdgeLightingActivity.colors[1]);
        ((GradientDrawable) localEdgeLightingActivity.color2.getBackground()).setColor(localEdgeLightingActivity.colors[2]);
        ((GradientDrawable) localEdgeLightingActivity.color3.getBackground()).setColor(localEdgeLightingActivity.colors[3]);
        ((GradientDrawable) localEdgeLightingActivity.color4.getBackground()).setColor(localEdgeLightingActivity.colors[4]);
        ((GradientDrawable) localEdgeLightingActivity.color5.getBackground()).setColor(localEdgeLightingActivity.colors[5]);
        ((GradientDrawable) localEdgeLightingActivity.color6.getBackground()).setColor(localEdgeLightingActivity.colors[6]);
        // A zero count leaves the activity's previous colorCount in place: slot 0 = 4 sets
        // colorCount to 4, while slot 0 = 0 keeps whatever count was already there.
        if (localEdgeLightingActivity.colors[0] != 0) {
            localEdgeLightingActivity.colorCount = localEdgeLightingActivity.colors[0];
        }
        localEdgeLightingActivity.seekBar_num_color_incoming.setValue(localEdgeLightingActivity.colorCount);
        EdgeLightingActivity.updateColorViews(
                localEdgeLightingActivity.colorCount,
                localEdgeLightingActivity.color1,
                localEdgeLightingActivity.color2,
                localEdgeLightingActivity.color3,
                localEdgeLightingActivity.color4,
                localEdgeLightingActivity.color5,
                localEdgeLightingActivity.color6);
        // Listeners are attached after setValue, so the initial value set above never reaches the
        // new IncomingColorCountListener.
        localEdgeLightingActivity.seekBar_num_color_incoming.setOnEditableSeekBarChangeListener(new IncomingColorCountListener(localEdgeLightingActivity));
        localEdgeLightingActivity.color1.setOnClickListener(new ColorSwatch1Listener(localEdgeLightingActivity));
        localEdgeLightingActivity.color2.setOnClickListener(new ColorSwatch2Listener(localEdgeLightingActivity));
        localEdgeLightingActivity.color3.setOnClickListener(new ColorSwatch3Listener(localEdgeLightingActivity));
        localEdgeLightingActivity.color4.setOnClickListener(new ColorSwatch4Listener(localEdgeLightingActivity));
        localEdgeLightingActivity.color5.setOnClickListener(new ColorSwatch5Listener(localEdgeLightingActivity));
        localEdgeLightingActivity.color6.setOnClickListener(new ColorSwatch6Listener(localEdgeLightingActivity));
    }
}
