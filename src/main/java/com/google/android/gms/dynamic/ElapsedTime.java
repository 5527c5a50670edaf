package com.google.android.gms.dynamic;

/**
 * Elapsed recording time split into hours (c), minutes (b) and seconds (a).
 */
public final class ElapsedTime {
    public long a;
    public long b;
    public long c;
}
