package com.google.android.gms.dynamic;

/**
 * One soft key (saved as JSON by ctp); key says which action it performs.
 */
public final class SoftKeyButton {
    public int id;
    public String label;
    public int iconRes;
    public int color;
    public String key;

    public SoftKeyButton(int id, String label, int iconRes, int color, String key) {
        this.id = id;
        this.label = label;
        this.iconRes = iconRes;
        this.color = color;
        this.key = key;
    }
}
