package com.google.android.gms.dynamic;

import selsalor.edgeview.edgemanager.activity.EdgeManagerActivity;

/** Saves the edge manager's panel list after each change; saving tells the edge to rebuild. */
public final class SaveEdgeListListener implements EdgeManagerAdapter.OnEdgesChangedListener {
    private final EdgeManagerActivity activity;

    public SaveEdgeListListener(EdgeManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        ctp.h(activity.edges, activity.context, activity.dataStore);
    }
}
