package com.google.android.gms.dynamic;

/**
 * Colour view 2 of an edge-lighting row: reports the row with action 2 (the slot of colour 2).
 */
final class Color2ClickListener extends ColorSlotClickListener {

	Color2ClickListener(EdgeLightingAdapter adapter, int position, EdgeSettingData item) {
		super(adapter, position, item, 2);
	}
}
