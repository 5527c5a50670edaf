package com.google.android.gms.dynamic;

/**
 * One quick tool (saved as JSON by ctp). An empty title marks a blank slot; key is null there.
 */
public final class ShortcutItem2 {
    public int id;
    public String title;
    public int iconRes;
    public String key;

    public ShortcutItem2(int id, String title, int iconRes, String key) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
        this.key = key;
    }

    public ShortcutItem2(String title) {
        this.title = title;
    }
}
