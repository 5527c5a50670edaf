/*
 * Mutable record for one shortcut slot: launch intent, position, key, label, drawable, and icon
 * URI with tint.
 */
package com.google.android.gms.dynamic;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public final class ShortcutInfo {
    public Intent intent;
    public int position;
    public String key;
    public String label;
    public Drawable icon;
    public String iconUri;
    public String iconTint;

    public ShortcutInfo() {
    }

    /**
     * Leaves icon and intent null. The adapters call equals on key, label and iconUri, so those
     * must be non-null before binding.
     */
    public ShortcutInfo(int position, String label, String key, String iconTint, String iconUri) {
        this.position = position;
        this.label = label;
        this.key = key;
        this.iconUri = iconUri;
        this.icon = null;
        this.intent = null;
        this.iconTint = iconTint;
    }
}
