// Stand-in for the LocaleChanger library's UnsupportedLocaleException, written from its callers.
package com.google.android.gms.dynamic;

public final class cqx extends RuntimeException
{
    public cqx(final String message) {
        super(message);
    }
}
