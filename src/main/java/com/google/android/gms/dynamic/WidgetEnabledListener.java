/*
 * Copies a switch change into the enabled flag of the item at the bound position. It then queues a
 * save of the whole list through c().
 */
package com.google.android.gms.dynamic;

import android.widget.CompoundButton;

final class WidgetEnabledListener implements CompoundButton.OnCheckedChangeListener {
    final WidgetSettingsAdapter adapter;
    final int position;

    WidgetEnabledListener(WidgetSettingsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Autoboxes into WidgetItem.g, which is a Boolean.
        adapter.a.get(this.position).g = isChecked;
        adapter.c();
    }
}
