package com.google.android.gms.dynamic;

import android.database.Cursor;

public final class CursorUtils {

    /**
     * Closes the cursor; a null cursor (a query with no result) is allowed.
     */
    public static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }
}
