package com.tools.vietbm.peopledge.view;

import java.util.HashMap;

/**
 * Stand-in, only while the real view/EdgeView.java is excluded from the build (it builds every
 * panel, so it compiles last, in the overlay issue): the panels' adapters read EdgeView's static
 * colour map, which only EdgeView fills. Delete this file when EdgeView's exclude line goes.
 * It lies outside the package folders on purpose, so that the pom's exclude of
 * com/tools/vietbm/peopledge/view/EdgeView.java does not drop it too.
 */
public class EdgeView {
    /** Panel key to {background colour, text colour}; null until an EdgeView is built. */
    public static HashMap<String, int[]> edgeColors;
}
