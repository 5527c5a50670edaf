// Stand-in for the LocaleChanger library's LocaleList helper, written from its callers.
package com.google.android.gms.dynamic;

import android.os.LocaleList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class crd
{
    /** API 24+. */
    public static List<Locale> a(final LocaleList localeList) {
        final List<Locale> locales = new ArrayList<>();
        for (int i = 0; i < localeList.size(); i++) {
            locales.add(localeList.get(i));
        }
        return locales;
    }
}
