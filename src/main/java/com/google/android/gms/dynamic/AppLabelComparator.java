/*
 * Orders AppInfo entries alphabetically by label, lower-casing both labels so case is ignored.
 */
package com.google.android.gms.dynamic;

import java.util.Comparator;

public final class AppLabelComparator implements Comparator {
    public final int compare(Object obj, Object obj2) {
        return ((AppInfo) obj).label.toLowerCase().compareTo(((AppInfo) obj2).label.toLowerCase());
    }
}
