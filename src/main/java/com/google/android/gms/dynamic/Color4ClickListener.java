package com.google.android.gms.dynamic;

import android.view.View;

/**
 * Colour view 4 of an edge-lighting row: reports the row with action 4 (the slot of colour 4).
 */
final class Color4ClickListener implements View.OnClickListener {
	private final EdgeLightingAdapter adapter;
	private final int position;
	private final ctg item;

	Color4ClickListener(EdgeLightingAdapter adapter, int position, ctg item) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		adapter.listener.onItemAction(position, item, 4);
	}
}
