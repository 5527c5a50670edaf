/*
 * Builds its result from the list returned by ctp.c for the activity's context and prefs, not from
 * activity.edges. It then hands that list to ctp.h and makes it the activity's edges and adapter
 * content. It calls activity.edgeAdapter directly, so it relies on OtherSettingsActivity's loader
 * having already created the adapter; a null adapter would throw NullPointerException.
 */
package com.tools.vietbm.peopledge.activity;

import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.EdgePanel;

import java.util.ArrayList;

// Restores the default colors of the edges, saves them and refreshes the list.
public final class ResetColorsRunnable implements Runnable {
    final OtherSettingsActivity activity;

    public ResetColorsRunnable(OtherSettingsActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        ArrayList loadEdgePanels = ctp.c(activity.context, activity.prefs);
        // Saving, assigning edges and updateEdges sit inside the loop, so they run once per panel:
        // five panels mean five calls each. An empty list leaves the activity's edges and adapter
        // untouched.
        for (int i = 0; i < loadEdgePanels.size(); i++) {
            EdgePanel edgePanel = (EdgePanel) loadEdgePanels.get(i);
            // Most keys get background ctj.dC with text -1. O gets background -1 with text -16777216,
            // and V, W, T and U get background -1 with text ctj.dD. As packed ARGB, -1 is 0xFFFFFFFF (opaque white) and
            // -16777216 is 0xFF000000 (opaque black). Keys that are not listed keep their colors.
            if (edgePanel.d.equals(ctj.R)) {
                edgePanel.g = ctj.dC;
                edgePanel.h = -1;
            } else if (edgePanel.d.equals(ctj.M)) {
                edgePanel.g = ctj.dC;
                edgePanel.h = -1;
            } else if (edgePanel.d.equals(ctj.N)) {
                edgePanel.g = ctj.dC;
                edgePanel.h = -1;
            } else if (edgePanel.d.equals(ctj.O)) {
                edgePanel.g = -1;
                edgePanel.h = -16777216;
            } else if (edgePanel.d.equals(ctj.P)) {
                edgePanel.g = ctj.dC;
                edgePanel.h = -1;
            } else if (edgePanel.d.equals(ctj.Q)) {
                edgePanel.g = ctj.dC;
                edgePanel.h = -1;
            } else if (edgePanel.d.equals(ctj.S)) {
                edgePanel.g = ctj.dC;
                edgePanel.h = -1;
            } else if (edgePanel.d.equals(ctj.Y)) {
                edgePanel.g = ctj.dC;
                edgePanel.h = -1;
            } else if (edgePanel.d.equals(ctj.Z)) {
                edgePanel.g = ctj.dC;
                edgePanel.h = -1;
            } else if (edgePanel.d.equals(ctj.aa)) {
                edgePanel.g = ctj.dC;
                edgePanel.h = -1;
            } else if (edgePanel.d.equals(ctj.ag)) {
                edgePanel.g = ctj.dC;
                edgePanel.h = -1;
            } else if (edgePanel.d.equals(ctj.ah)) {
                edgePanel.g = ctj.dC;
                edgePanel.h = -1;
            } else if (edgePanel.d.equals(ctj.ah)) {
                edgePanel.g = ctj.dC;
                edgePanel.h = -1;
            } else if (edgePanel.d.equals(ctj.V)) {
                edgePanel.g = -1;
                edgePanel.h = ctj.dD;
            } else if (edgePanel.d.equals(ctj.W)) {
                edgePanel.g = -1;
                edgePanel.h = ctj.dD;
            } else if (edgePanel.d.equals(ctj.T)) {
                edgePanel.g = -1;
                edgePanel.h = ctj.dD;
            } else if (edgePanel.d.equals(ctj.U)) {
                edgePanel.g = -1;
                edgePanel.h = ctj.dD;
            }
            // Puts back the same reference that get returned, so the changes already live in the
            // list passed to ctp.h.
            loadEdgePanels.set(i, edgePanel);
            ctp.h(loadEdgePanels, activity.context, activity.prefs);
            activity.edges = loadEdgePanels;
            activity.edgeAdapter.updateEdges(loadEdgePanels);
        }
    }
}
