/*
 * A mutable per-widget settings record, edited in place by the adapter's listeners.
 */
package com.google.android.gms.dynamic;

public final class WidgetItem {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;
    public String f;
    public Boolean g = false;
}
