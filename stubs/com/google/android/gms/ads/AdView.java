// Stand-in for Google Mobile Ads' AdView, written from its callers: it stays GONE and loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.dynamic.yq;
import com.google.android.gms.dynamic.ys;

public class AdView extends View
{
    public AdView(final Context context) {
        super(context);
        setVisibility(GONE);
    }

    public AdView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /** The listener is never called, so callers never make the view visible. */
    public void setAdListener(final yq listener) {
    }

    /** loadAd: nothing is loaded. */
    public void a(final ys request) {
    }
}
