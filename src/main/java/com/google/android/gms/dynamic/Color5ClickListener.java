package com.google.android.gms.dynamic;

/**
 * Colour view 5 of an edge-lighting row: reports the row with action 5 (the slot of colour 5).
 */
final class Color5ClickListener extends ColorSlotClickListener {

	Color5ClickListener(EdgeLightingAdapter adapter, int position, EdgeSettingData item) {
		super(adapter, position, item, 5);
	}
}
