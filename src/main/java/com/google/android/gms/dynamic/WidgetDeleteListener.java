package com.google.android.gms.dynamic;

import android.view.View;

/**
 * Removes the bound row, saves, refreshes through d, and then reports the removed item to the
 * listener. Nothing happens when there is no listener.
 */
final class WidgetDeleteListener implements View.OnClickListener {
    final daw adapter;
    final int position;
    final dax item;

    WidgetDeleteListener(daw adapter, int position, dax item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.c != null) {
            this.adapter.a.remove(this.position);
            this.adapter.c();
            this.adapter.notifyDataSetChanged();
            this.adapter.c.a(this.item);
        }
    }
}
