package com.google.android.gms.dynamic;

/**
 * Colour view 4 of an edge-lighting row: reports the row with action 4 (the slot of colour 4).
 */
final class Color4ClickListener extends ColorSlotClickListener {

	Color4ClickListener(EdgeLightingAdapter adapter, int position, EdgeSettingData item) {
		super(adapter, position, item, 4);
	}
}
