package com.google.android.gms.dynamic;

/**
 * Stored form of one app slot (saved as JSON by ctp). An empty label or package marks a blank
 * slot.
 */
public final class EdgeItemData {
    public String label;
    public String packageName;
    public String activityName;
    public int position;

    public EdgeItemData() {
    }

    public EdgeItemData(String label, String packageName, int position) {
        this.label = label;
        this.packageName = packageName;
        this.position = position;
    }
}
