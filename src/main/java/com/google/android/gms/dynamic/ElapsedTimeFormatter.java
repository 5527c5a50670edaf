package com.google.android.gms.dynamic;

import java.util.Locale;

/**
 * Formats the recorder timer as hh:mm:ss; a fresh ElapsedTime gives "00:00:00".
 */
public final class ElapsedTimeFormatter {
    private ElapsedTimeFormatter() {
    }

    public static String a(ElapsedTime time) {
        return String.format(Locale.US, "%02d:%02d:%02d", time.c, time.b, time.a);
    }
}
