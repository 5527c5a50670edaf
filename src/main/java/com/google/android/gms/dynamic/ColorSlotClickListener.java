package com.google.android.gms.dynamic;

import android.view.View;

/**
 * A colour view of an edge-lighting row: reports the row with the action of its colour slot.
 */
abstract class ColorSlotClickListener implements View.OnClickListener {
	private final EdgeLightingAdapter adapter;
	private final int position;
	private final EdgeSettingData item;
	private final int slot;

	ColorSlotClickListener(EdgeLightingAdapter adapter, int position, EdgeSettingData item, int slot) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
		this.slot = slot;
	}

	@Override
	public final void onClick(View view) {
		adapter.listener.onItemAction(position, item, slot);
	}
}
