package com.google.android.gms.dynamic;

/**
 * One row of the change-title list: a the title shown, b the item's index in its source list.
 */
public final class TitleItem {
    public String a;
    public int b;

    public TitleItem(int index, String title) {
        this.b = index;
        this.a = title;
    }

    public TitleItem(String title) {
        this.a = title;
    }
}
