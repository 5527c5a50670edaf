/*
 * Removes the bound item when its delete icon is clicked, but only if the adapter has a remove
 * listener; with none set, the click does nothing.
 */
package com.google.android.gms.dynamic;

import android.view.View;

final class WidgetDeleteListener implements View.OnClickListener {
    final WidgetSettingsAdapter adapter;
    final int position;
    final WidgetItem item;

    WidgetDeleteListener(WidgetSettingsAdapter adapter, int position, WidgetItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.c != null) {
            // remove(int) removes by index, using the position captured at bind time.
            // notifyDataSetChanged then rebinds every row with fresh positions.
            this.adapter.a.remove(this.position);
            this.adapter.c();
            this.adapter.notifyDataSetChanged();
            this.adapter.c.a(this.item);
        }
    }
}
