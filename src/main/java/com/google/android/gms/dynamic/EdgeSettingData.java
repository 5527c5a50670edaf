package com.google.android.gms.dynamic;

import android.graphics.drawable.Drawable;

/**
 * Edge-lighting row of one launcher app: EdgeSettingItem's fields shifted by one letter after the icon a (b
 * label, c package, d activity, e number of colours, f to k the colours, l enabled).
 */
public final class EdgeSettingData {
    public Drawable a;
    public String b;
    public String c;
    public String d;
    public int e;
    public int f;
    public int g;
    public int h;
    public int i;
    public int j;
    public int k;
    public boolean l;
}
