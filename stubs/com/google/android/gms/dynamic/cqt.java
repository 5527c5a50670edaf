// Stand-in for the LocaleChanger library's delegate (LocaleChangerDelegate), written from its callers.
package com.google.android.gms.dynamic;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public final class cqt
{
    public cqw a;
    public cqp b;
    /** The locale in use, as resolved by a. */
    public Locale c;

    public cqt(final cqu persistor, final cqw resolver, final cqp appChanger) {
        // The persistor keeps its preferences in a static field, so only its construction matters.
        this.a = resolver;
        this.b = appChanger;
    }

    public final Context a(final Context context) {
        final Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(this.c);
        return context.createConfigurationContext(configuration);
    }

    public final void a(final Locale locale) {
        this.c = this.a.a(locale);
        cqu.a(locale);
        this.b.a(this.c);
    }
}
