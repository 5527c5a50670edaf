package com.google.android.gms.dynamic;

import java.util.Comparator;

/**
 * Base of the file comparators, in the place of commons-io's AbstractFileComparator (package-private
 * there): its toString names the comparator's class. Raw, as ReverseFileComparator implements
 * compare(Object, Object).
 */
@SuppressWarnings("rawtypes")
abstract class FileComparatorBase implements Comparator {
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
