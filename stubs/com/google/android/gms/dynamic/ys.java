// Stand-in for Google Mobile Ads' AdRequest, written from its callers; it carries nothing.
package com.google.android.gms.dynamic;

public final class ys
{
    private ys() {
    }

    /** AdRequest.Builder. */
    public static final class a
    {
        /** build. */
        public final ys a() {
            return new ys();
        }
    }
}
