/*
 * Formats a timestamp as relative text for display and holds three date pattern strings for other
 * code. Only formatRelativeTime has logic: it chooses between a fixed resource string and the
 * platform's relative-span text.
 */
package com.google.android.gms.dynamic;

import android.content.Context;
import android.text.format.DateUtils;

import com.tools.vietbm.peopledge.R;

public final class DateTimeUtils {
    public static String ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    public static String DATE_FORMAT = "yyyy-MM-dd";
    public static String DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static CharSequence formatRelativeTime(Context context, long timestamp) {
        long now = System.currentTimeMillis();
        // The window applies both ways, so a timestamp 3 minutes in the past and one 3 minutes in
        // the future both fall inside the 300000 ms range.
        if (Math.abs(now - timestamp) < 5 * 60 * 1000) { // 5 minutes
            return context.getString(R.string.now_time_range);
        } else {
            return DateUtils.getRelativeTimeSpanString(timestamp, now, DateUtils.MINUTE_IN_MILLIS);
        }
    }
}
