/*
 * Stores the width bar's value into the bound item's d and queues a save through c(). A value
 * equal to adapter.g is stored as -1.
 */
package com.google.android.gms.dynamic;

import android.widget.SeekBar;

import com.gregacucnik.EditableSeekBar;

final class WidgetWidthListener implements EditableSeekBar.a {
    final WidgetSettingsAdapter adapter;
    final WidgetSettingsAdapter.WidgetViewHolder holder;
    final int position;

    WidgetWidthListener(WidgetSettingsAdapter adapter, WidgetSettingsAdapter.WidgetViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void a(int value) {
        // The default width is stored as -1
        if (value == this.adapter.g) {
            value = -1;
        }
        WidgetItem item = adapter.a.get(this.position);
        item.d = value;
        adapter.c();
    }

    @Override
    public final void a(SeekBar seekBar) {}

    @Override
    public final void b(SeekBar seekBar) {
        // Reads holder.q directly and applies the same -1 mapping.
        int value = this.holder.q.getValue();
        if (value == this.adapter.g) {
            value = -1;
        }
        WidgetItem item = adapter.a.get(this.position);
        item.d = value;
        adapter.c();
    }
}
