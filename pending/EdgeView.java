// Interim placeholder, not the app's EdgeView: src/main/java/.../view/EdgeView.java creates every
// panel, so it compiles only once they all do (issue 21), while the panels' adapters already read
// its static colour map. This holds only that member; delete this file when the real EdgeView is
// brought into the build.
package com.tools.vietbm.peopledge.view;

import java.util.HashMap;

public final class EdgeView {

    /** Panel key → {background colour, text colour}; the real EdgeView fills it when it is built. */
    public static HashMap<String, int[]> edgeColors;

    private EdgeView() {
    }
}
