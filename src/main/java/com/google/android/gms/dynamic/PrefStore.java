/*
 * Holds a context and a name. The only public constructor takes both, and the no-argument
 * constructor is private.
 */
package com.google.android.gms.dynamic;

import android.content.Context;

public final class PrefStore
{
    public Context context;
    public String name;

    private PrefStore() {
    }

    public PrefStore(final Context context, final String name) {
        this.context = context;
        this.name = name;
    }
}
