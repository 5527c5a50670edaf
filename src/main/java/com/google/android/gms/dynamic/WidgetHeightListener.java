/*
 * Writes the height bar's value into e of the item at the bound position and queues a save through
 * c(). Each call queues a separate save.
 */
package com.google.android.gms.dynamic;

import android.widget.SeekBar;

import com.gregacucnik.EditableSeekBar;

final class WidgetHeightListener implements EditableSeekBar.a {
    final WidgetSettingsAdapter adapter;
    final int position;
    final WidgetSettingsAdapter.WidgetViewHolder holder;

    WidgetHeightListener(WidgetSettingsAdapter adapter, int position, WidgetSettingsAdapter.WidgetViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void a(int value) {
        WidgetItem item = adapter.a.get(this.position);
        item.e = value;
        adapter.c();
    }

    @Override
    public final void a(SeekBar seekBar) {}

    /**
     * Takes the value from holder.p itself rather than from an argument; a(SeekBar) above does
     * nothing.
     */
    @Override
    public final void b(SeekBar seekBar) {
        WidgetItem item = adapter.a.get(this.position);
        item.e = this.holder.p.getValue();
        adapter.c();
    }
}
