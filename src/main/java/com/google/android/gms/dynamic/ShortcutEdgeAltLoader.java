package com.google.android.gms.dynamic;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * Completes the initial load for SecondaryShortcutEdgeViewLeft: it creates the adapter in mode 2 and reveals the edit
 * button.
 */
final class ShortcutEdgeAltLoader extends SecondaryShortcutEdgeViewLeft.SecondaryAppListLoader {
    final SecondaryShortcutEdgeViewLeft outerView;
    final Context context;

    ShortcutEdgeAltLoader(SecondaryShortcutEdgeViewLeft outerView, SecondaryShortcutEdgeViewLeft view, Context context) {
        // Qualified super call, because SecondaryShortcutEdgeViewLeft.SecondaryAppListLoader is an inner class and requires an enclosing SecondaryShortcutEdgeViewLeft.
        outerView.super(view, (byte) 0);
        this.outerView = outerView;
        this.context = context;
    }

    @Override
    protected final void a(ArrayList<ShortcutInfo> items) {
        super.a(items);
        outerView.l = items;
        outerView.m = new AppListAdapter4(outerView.l, context, outerView.o, 2);
        outerView.k.setAdapter(outerView.m);
        outerView.h.setVisibility(View.VISIBLE);
        du.a(outerView.k);
    }
}
