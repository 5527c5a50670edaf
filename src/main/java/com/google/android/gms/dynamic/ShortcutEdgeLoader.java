package com.google.android.gms.dynamic;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * Finishes the first load for PrimaryShortcutEdgeViewLeft: it stores the list, creates the adapter in mode 1 and shows the
 * edit button.
 */
final class ShortcutEdgeLoader extends PrimaryShortcutEdgeViewLeft.PrimaryAppListLoader {
    final PrimaryShortcutEdgeViewLeft outerView;
    final Context context;

    ShortcutEdgeLoader(PrimaryShortcutEdgeViewLeft outerView, PrimaryShortcutEdgeViewLeft view, Context context) {
        // Qualified super call, because PrimaryShortcutEdgeViewLeft.PrimaryAppListLoader is an inner class and needs its enclosing PrimaryShortcutEdgeViewLeft.
        outerView.super(view, (byte) 0);
        this.outerView = outerView;
        this.context = context;
    }

    @Override
    protected final void a(ArrayList<ShortcutInfo> items) {
        super.a(items);
        outerView.l = items;
        outerView.m = new AppListAdapter4(outerView.l, this.context, outerView.o, 1);
        outerView.k.setAdapter(outerView.m);
        // The edit button becomes visible only after the adapter exists.
        outerView.h.setVisibility(View.VISIBLE);
        du.a(outerView.k);
    }
}
