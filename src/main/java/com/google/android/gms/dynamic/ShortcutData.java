/*
 * Plain holder for one shortcut's id, label, package, key, action and icon URI.
 */
package com.google.android.gms.dynamic;

public final class ShortcutData {
    public int id;
    public String label;
    public String packageName;
    public String key;
    public String action;
    public String iconUri;
}
