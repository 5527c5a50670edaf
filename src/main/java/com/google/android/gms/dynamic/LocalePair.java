/*
 * Pair of two locales with field-based equality. getLocale returns supportedLocale for
 * LocaleMode.PreferSupportedLocale and defaultLocale for any other mode. equals, hashCode and
 * toString all use both locales.
 */
package com.google.android.gms.dynamic;

import java.util.Locale;

public final class LocalePair
{
    /**
     * supportedLocale is public and not final, so changing it after the pair is put in a
     * hash-based collection changes its hash code.
     */
    public Locale supportedLocale;
    private Locale defaultLocale;

    public LocalePair(final Locale supportedLocale, final Locale defaultLocale) {
        this.supportedLocale = supportedLocale;
        this.defaultLocale = defaultLocale;
    }

    public final Locale getLocale(final LocaleMode mode) {
        // equals is called on the mode argument, so a null mode throws NullPointerException.
        return mode.equals((Object)LocaleMode.PreferSupportedLocale) ? this.supportedLocale : this.defaultLocale;
    }

    @Override
    public final boolean equals(final Object o) {
        boolean b = true;
        if (this != o) {
            // Comparing getClass() means only LocalePair instances can be equal to a LocalePair.
            if (o != null && this.getClass() == o.getClass()) {
                final LocalePair localePair = (LocalePair)o;
                if (!this.supportedLocale.equals((Object)localePair.supportedLocale) || !this.defaultLocale.equals((Object)localePair.defaultLocale)) {
                    b = false;
                }
            }
            else {
                b = false;
            }
        }
        return b;
    }

    @Override
    public final int hashCode() {
        // Multiplying by 31 keeps the order of the locales significant, so swapping them usually
        // changes the hash; a null locale throws here and in equals.
        return 31 * this.supportedLocale.hashCode() + this.defaultLocale.hashCode();
    }

    @Override
    public final String toString() {
        return this.supportedLocale.toString() + ", " + this.defaultLocale.toString();
    }
}
