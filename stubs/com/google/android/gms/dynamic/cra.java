// Stand-in for the LocaleChanger library's matching pair (MatchingLocales), written from its callers.
package com.google.android.gms.dynamic;

import java.util.Locale;

public final class cra
{
    /** The supported locale. */
    public final Locale a;
    /** The system locale it matched. */
    private final Locale b;

    public cra(final Locale supportedLocale, final Locale systemLocale) {
        this.a = supportedLocale;
        this.b = systemLocale;
    }

    public final Locale a(final cqv mode) {
        return mode == cqv.PreferSupportedLocale ? this.a : this.b;
    }
}
