package com.google.android.gms.dynamic;

/**
 * Colour view 3 of an edge-lighting row: reports the row with action 3 (the slot of colour 3).
 */
final class Color3ClickListener extends ColorSlotClickListener {

	Color3ClickListener(EdgeLightingAdapter adapter, int position, EdgeSettingData item) {
		super(adapter, position, item, 3);
	}
}
