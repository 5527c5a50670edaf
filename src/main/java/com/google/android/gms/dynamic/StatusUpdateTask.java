/*
 * Loads the saved edge panel list through ctp.c and gives a starting position to four panel kinds,
 * matched by comparing d to Constants ids. A matching panel is changed only while both g and h are
 * still 0: g becomes -1 and h becomes Constants.defaultMaxOffset. Panels of other kinds, or with
 * either field nonzero, are left unchanged.
 */
package com.google.android.gms.dynamic;

import android.content.Context;

import java.util.ArrayList;

public final class StatusUpdateTask implements Runnable {
    private final Context context;
    private final PrefStore prefs;

    public StatusUpdateTask(Context context, PrefStore prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    public final void run() {
        Context context = this.context;
        PrefStore prefs = this.prefs;
        ArrayList<EdgePanel> currentPanels = ctp.c(context, prefs);
        // panels without an offset yet get the default position
        for (int i = 0; i < currentPanels.size(); i++) {
            EdgePanel panel = currentPanels.get(i);
            int offsetX = panel.g;
            int offsetY = panel.h;
            if (panel.d.equals(Constants.megaCalendarEdge)) {
                if (offsetX == 0 && offsetY == 0) {
                    panel.g = (-1);
                    panel.h = Constants.defaultMaxOffset;
                }
            } else if (panel.d.equals(Constants.megaMusicEdge)) {
                if (offsetX == 0 && offsetY == 0) {
                    panel.g = (-1);
                    panel.h = Constants.defaultMaxOffset;
                }
            } else if (panel.d.equals(Constants.megaFileEdge)) {
                if (offsetX == 0 && offsetY == 0) {
                    panel.g = (-1);
                    panel.h = Constants.defaultMaxOffset;
                }
            } else if (panel.d.equals(Constants.megaWeatherEdge)) {
                if (offsetX == 0 && offsetY == 0) {
                    panel.g = (-1);
                    panel.h = Constants.defaultMaxOffset;
                }
            }
            // set stores back the same object that was changed in place, so the list already holds
            // the change.
            currentPanels.set(i, panel);
            // The whole list is written back through ctp.h on every pass, so n panels cause n
            // saves and an empty list causes none.
            ctp.h(currentPanels, context, prefs);
        }
    }
}
