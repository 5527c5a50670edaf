/*
 * Fills a row's two seek bars from its WidgetItem, 300 ms after binding. It sets the minimums from
 * c and b first, then the height from e and the width from d.
 */
package com.google.android.gms.dynamic;

final class WidgetBindRunnable implements Runnable {
    final WidgetSettingsAdapter adapter;
    final WidgetSettingsAdapter.WidgetViewHolder holder;
    final WidgetItem item;

    WidgetBindRunnable(WidgetSettingsAdapter adapter, WidgetSettingsAdapter.WidgetViewHolder holder, WidgetItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void run() {
        this.holder.p.setMinValue(this.item.c);
        this.holder.q.setMinValue(this.item.b);
        this.holder.p.setValue(this.item.e);
        // -1 stands for the default width
        if (this.item.d != -1) {
            this.holder.q.setValue(this.item.d);
        } else {
            // Example: with g at 2000 and d at -1, the width bar shows 2000, its maximum.
            this.holder.q.setValue(this.adapter.g);
        }
    }
}
