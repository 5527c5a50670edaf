package com.google.android.gms.dynamic;

import android.support.v7.widget.RecyclerView;

/**
 * Called on a list right after its adapter is set.
 */
public final class du {

    /** Plays the zoom-out layout animation over the rows (ctp.a). The adapter must be set. */
    public static void a(RecyclerView recyclerView) {
        ctp.a(recyclerView);
    }
}
