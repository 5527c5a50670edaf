// Stand-in for the LocaleChanger library's resolved pair (DefaultResolvedLocalePair), written from its callers.
package com.google.android.gms.dynamic;

import java.util.Locale;

public final class cqr
{
    /** The supported locale, which is the one persisted. */
    public final Locale a;
    /** The locale to apply. */
    public final Locale b;

    public cqr(final Locale supportedLocale, final Locale resolvedLocale) {
        this.a = supportedLocale;
        this.b = resolvedLocale;
    }
}
