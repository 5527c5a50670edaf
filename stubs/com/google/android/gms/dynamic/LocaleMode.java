// Stand-in for the LocaleChanger library's LocalePreference, written from its callers (LocalePair, MyApplication).
package com.google.android.gms.dynamic;

public enum LocaleMode
{
    PreferSupportedLocale,
    PreferSystemLocale
}
