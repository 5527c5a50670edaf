package com.google.android.gms.dynamic;

/**
 * Stored edge-lighting setting of one app (saved as JSON by ctp): a label, b package, c
 * activity, d number of colours used, e to j the six colours, k enabled.
 */
public final class EdgeSettingItem {
    public String a;
    public String b;
    public String c;
    public int d;
    public int e;
    public int f;
    public int g;
    public int h;
    public int i;
    public int j;
    public boolean k;
}
