package com.google.android.gms.dynamic;

/**
 * One edge panel (saved as JSON by ctp): a id, b enabled, c title, d key (a ctj panel id), e and
 * f panel options, g background colour, h text colour. g may be ctj.dC and h ctj.dD, which
 * stand for the panel's own defaults.
 */
public final class EdgePanel {
    public int a;
    public boolean b;
    public String c;
    public String d;
    public boolean e;
    public int f;
    public int g;
    public int h;

    public EdgePanel(int a, boolean b, String c, String d, boolean e, int f, int g, int h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    public EdgePanel(String c, String d) {
        this.c = c;
        this.d = d;
    }
}
