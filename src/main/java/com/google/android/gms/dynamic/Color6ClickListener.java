package com.google.android.gms.dynamic;

/**
 * Colour view 6 of an edge-lighting row: reports the row with action 6 (the slot of colour 6).
 */
final class Color6ClickListener extends ColorSlotClickListener {

	Color6ClickListener(EdgeLightingAdapter adapter, int position, EdgeSettingData item) {
		super(adapter, position, item, 6);
	}
}
