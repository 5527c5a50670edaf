package com.google.android.gms.dynamic;

import android.view.View;

/**
 * Colour view 5 of an edge-lighting row: reports the row with action 5 (the slot of colour 5).
 */
final class Color5ClickListener implements View.OnClickListener {
	private final EdgeLightingAdapter adapter;
	private final int position;
	private final ctg item;

	Color5ClickListener(EdgeLightingAdapter adapter, int position, ctg item) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		adapter.listener.onItemAction(position, item, 5);
	}
}
