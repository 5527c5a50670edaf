/*
 * Declares lookups on Recording objects: two int mappings, the item list and a duration.
 */
package com.google.android.gms.dynamic;

import java.util.List;

public interface RecordingRepository {

    int getIndex(Recording recording);

    int getPosition(Recording recording);

    List<Recording> getItems();

    long getDuration(Recording recording);

}
