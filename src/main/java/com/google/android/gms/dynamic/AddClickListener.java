/*
 * Handles a tap on a row's icon. Only placeholder items, whose name is empty, react, and a 500 ms
 * gate on the adapter's shared lastClickTime drops rapid repeats before onAdd receives the bound
 * position.
 */
package com.google.android.gms.dynamic;

import android.os.SystemClock;
import android.view.View;

final class AddClickListener implements View.OnClickListener {
    final SelectedAppsAdapter2 adapter;
    final AppItem item;
    final int position;

    AddClickListener(SelectedAppsAdapter2 adapter, AppItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Example: a tap 300 ms after the last accepted add or remove click is ignored and does
        // not reset the timer.
        if (item.name.equals("") && SystemClock.elapsedRealtime() - adapter.lastClickTime >= 500) {
            adapter.lastClickTime = SystemClock.elapsedRealtime();
            if (adapter.addListener != null) {
                adapter.addListener.onAdd(position);
            }
        }
    }
}
