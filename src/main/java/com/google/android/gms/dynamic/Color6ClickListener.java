package com.google.android.gms.dynamic;

import android.view.View;

/**
 * Colour view 6 of an edge-lighting row: reports the row with action 6 (the slot of colour 6).
 */
final class Color6ClickListener implements View.OnClickListener {
	private final EdgeLightingAdapter adapter;
	private final int position;
	private final ctg item;

	Color6ClickListener(EdgeLightingAdapter adapter, int position, ctg item) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		adapter.listener.onItemAction(position, item, 6);
	}
}
