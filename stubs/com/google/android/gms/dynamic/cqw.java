// Stand-in for the LocaleChanger library's resolver (LocaleResolver), written from its callers.
package com.google.android.gms.dynamic;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class cqw
{
    /** Supported locales. */
    public final List<Locale> a;
    /** System locales, in the user's order. */
    public final List<Locale> b;
    public final cqy c;
    public final LocaleMode d;

    public cqw(final List<Locale> supportedLocales, final List<Locale> systemLocales, final cqy matcher, final LocaleMode mode) {
        this.a = supportedLocales;
        this.b = systemLocales;
        this.c = matcher;
        this.d = mode;
    }

    /** The locale to apply for a supported locale; throws cqx if it is not supported. */
    public final Locale a(final Locale locale) {
        if (!this.a.contains(locale)) {
            throw new cqx("The locale " + locale + " is not in the supported list");
        }
        final LocalePair match = this.c.a(Collections.singletonList(locale), this.b);
        return match != null ? match.getLocale(this.d) : locale;
    }
}
