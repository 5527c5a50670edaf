// Stand-in for the LocaleChanger library's app locale changer (AppLocaleChanger), written from its callers.
package com.google.android.gms.dynamic;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public final class cqp
{
    private final Context a;

    public cqp(final Context context) {
        this.a = context;
    }

    /** Makes the locale the default and applies it to the application context's resources. */
    public final void a(final Locale locale) {
        Locale.setDefault(locale);
        final Resources resources = this.a.getResources();
        final Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
