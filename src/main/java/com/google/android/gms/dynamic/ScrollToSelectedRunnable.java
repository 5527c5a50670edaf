package com.google.android.gms.dynamic;

import selsalor.edgeview.edgemanager.activity.EdgeManagerActivity;

/** Posted once the edge manager's list is shown: brings the selected panel into view. */
public final class ScrollToSelectedRunnable implements Runnable {
    private final EdgeManagerActivity activity;

    public ScrollToSelectedRunnable(EdgeManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.recyclerView != null) {
            activity.recyclerView.scrollToPosition(activity.selectedIndex);
        }
    }
}
