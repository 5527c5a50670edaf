// Stand-in for the LocaleChanger library's matcher (ClosestMatchingAlgorithm), written from its callers.
package com.google.android.gms.dynamic;

import java.util.List;
import java.util.Locale;

public final class cqy
{
    /**
     * The first system locale whose language a supported locale shares, paired with that
     * supported locale; one that also shares the country wins. null when nothing matches.
     */
    public final LocalePair a(final List<Locale> supportedLocales, final List<Locale> systemLocales) {
        for (final Locale system : systemLocales) {
            LocalePair match = null;
            for (final Locale supported : supportedLocales) {
                if (supported.getLanguage().equals(system.getLanguage())) {
                    if (supported.getCountry().equals(system.getCountry())) {
                        return new LocalePair(supported, system);
                    }
                    if (match == null) {
                        match = new LocalePair(supported, system);
                    }
                }
            }
            if (match != null) {
                return match;
            }
        }
        return null;
    }
}
