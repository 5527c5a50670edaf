/*
 * Forwards an icon click to the adapter's AppSelectListener, dropping clicks that come within 500
 * ms of the last accepted one on any row of the same adapter.
 */
package com.google.android.gms.dynamic;

import android.os.SystemClock;
import android.view.View;

final class DebouncedClickListener implements View.OnClickListener {

    final AppListAdapter4 adapter;
    final int position;
    final ShortcutInfo item;

    DebouncedClickListener(AppListAdapter4 adapter, int position, ShortcutInfo item) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Example: after a click accepted at 10000 ms, one at 10300 is ignored and one at 10500
        // passes.
        if (SystemClock.elapsedRealtime() - this.adapter.lastClickTime >= 500) {
            this.adapter.lastClickTime = SystemClock.elapsedRealtime();
            // notify the listener
            if (this.adapter.listener != null) {
                this.adapter.listener.onAppSelected(this.item);
            }
        }
    }
}
