// Stand-in for the LocaleChanger library's LocalePreference, written from its callers.
package com.google.android.gms.dynamic;

public enum cqv
{
    PreferSupportedLocale,
    PreferSystemLocale
}
