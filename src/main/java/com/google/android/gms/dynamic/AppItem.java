/*
 * Mutable data holder for one contact shortcut. An empty name marks an entry drawn as the
 * add-shortcut placeholder.
 */
package com.google.android.gms.dynamic;

/**
 * Display shortcut app info
 */

public final class AppItem {
    public String name;
    public String iconUrl;
    public String phone;
    public int type;
    public int order;

    public AppItem(String name, String phone, String url) {
        this.name = name;
        this.iconUrl = url;
        this.phone = phone;
    }

    public AppItem() {

    }
}
