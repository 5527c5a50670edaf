/*
 * Plain mutable record for one shortcut entry: an action string, label, icon, sort order, key and
 * tag, where the tag starts as an empty string.
 */
package com.google.android.gms.dynamic;

import android.graphics.drawable.Drawable;

public final class AppInfo {
    public String action;
    public Drawable icon;
    public String label;
    public int order;
    public String key;
    public String tag = "";

    public AppInfo(String str, String str2, Drawable drawable) {
        this.action = str;
        this.icon = drawable;
        this.label = str2;
    }

    public AppInfo() {
    }
}
