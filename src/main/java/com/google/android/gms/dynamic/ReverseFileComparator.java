/*
 * Reverses any File comparator by calling the delegate with its two arguments swapped, so
 * ascending orders become descending.
 */
package com.google.android.gms.dynamic;

import java.io.File;
import java.io.Serializable;
import java.util.Comparator;

final class ReverseFileComparator extends FileComparatorBase implements Serializable {
    private final Comparator<File> delegate;

    public ReverseFileComparator(Comparator<File> comparator) {
        // A null delegate is refused at construction, so compare never has to check it.
        if (comparator == null) throw new IllegalArgumentException("Delegate comparator is missing");
        this.delegate = comparator;
    }

    public final int compare(Object obj, Object obj2) {
        return this.delegate.compare((File) obj2, (File) obj);
    }

    /**
     * Appends the delegate's own string in brackets after the inherited one.
     */
    public final String toString() {
        return super.toString() + "[" + this.delegate.toString() + "]";
    }
}
