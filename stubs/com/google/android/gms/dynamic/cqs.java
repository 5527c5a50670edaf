// Stand-in for the LocaleChanger library's entry point (LocaleChanger), written from its callers.
package com.google.android.gms.dynamic;

import android.content.Context;

import java.util.Locale;

public final class cqs
{
    /** Set once by MyApplication.onCreate, which inlines the library's initialize. */
    public static cqt a;

    /** configureBaseContext: the given context with the current locale applied. */
    public static Context a(final Context context) {
        return a.a(context);
    }

    /** setLocale: the locale must be one of the supported locales, or cqx is thrown. */
    public static void a(final Locale locale) {
        a.a(locale);
    }
}
