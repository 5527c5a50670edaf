// Stand-in for the LocaleChanger library's persistor (LocalePersistor), written from its callers.
package com.google.android.gms.dynamic;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public final class cqu
{
    /** Holds "language", "country" and "variant" of the chosen supported locale. */
    public static SharedPreferences a;

    public cqu(final Context context) {
        a = context.getSharedPreferences("locale_changer", Context.MODE_PRIVATE);
    }

    public static void a(final Locale locale) {
        a.edit().putString("language", locale.getLanguage()).putString("country", locale.getCountry())
                .putString("variant", locale.getVariant()).apply();
    }
}
