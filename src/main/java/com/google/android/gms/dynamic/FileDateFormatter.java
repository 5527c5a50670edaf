package com.google.android.gms.dynamic;

import android.content.Context;
import android.text.format.DateUtils;

/**
 * Date text of the file detail view.
 */
public final class FileDateFormatter {
    /** Date and time of millis in the user's format, with the year. */
    public static String a(Context context, long millis) {
        return DateUtils.formatDateTime(context, millis,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR);
    }
}
