/*
 * One shortcut: display name, link url and list position; an empty name marks a blank slot.
 */
package com.google.android.gms.dynamic;

public final class ShortcutItem {
    public int position;
    public String name;
    public String url;

    public ShortcutItem(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
