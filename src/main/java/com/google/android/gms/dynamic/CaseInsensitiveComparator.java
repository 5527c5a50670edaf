/*
 * Orders EdgeSettingData objects by their b strings, lowercased before comparing; arguments of any
 * other type throw ClassCastException.
 */
package com.google.android.gms.dynamic;

import java.util.Comparator;

public final class CaseInsensitiveComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        EdgeSettingData data1 = (EdgeSettingData) o1;
        EdgeSettingData data2 = (EdgeSettingData) o2;
        return data1.b.toLowerCase().compareTo(data2.b.toLowerCase());
    }
}
