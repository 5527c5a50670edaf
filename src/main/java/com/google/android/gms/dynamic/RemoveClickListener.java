/*
 * Handles a tap on a row's remove icon. It passes the bound position and item to the adapter's
 * removeListener when at least 500 ms have passed since the adapter's last accepted click.
 */
package com.google.android.gms.dynamic;

import android.os.SystemClock;
import android.view.View;

final class RemoveClickListener implements View.OnClickListener {
    final SelectedAppsAdapter2 adapter;
    final int position;
    final AppItem item;

    RemoveClickListener(SelectedAppsAdapter2 adapter, int position, AppItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The clock is shared with AddClickListener, so the second of an add and a remove within
        // 500 ms is dropped.
        if (SystemClock.elapsedRealtime() - adapter.lastClickTime < 500) {
            return;
        }
        adapter.lastClickTime = SystemClock.elapsedRealtime();
        if (adapter.removeListener != null) {
            adapter.removeListener.onRemove(position, item);
        }
    }
}
