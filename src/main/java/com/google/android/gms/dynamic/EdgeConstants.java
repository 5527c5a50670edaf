package com.google.android.gms.dynamic;

/**
 * Another name for ctj, used by some of the edge views.
 */
public final class EdgeConstants extends ctj {
    public static String oneLineToolsKey = toolsEdgeOneLine1;
    public static String weatherEdgeId = weatherEdge;
}
