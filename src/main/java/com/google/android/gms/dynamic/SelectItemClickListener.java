/*
 * Forwards a click on the first colour swatch to the adapter's OnItemActionListener as action code
 * 1, passing the position and item captured when the row was bound.
 */
package com.google.android.gms.dynamic;

import android.view.View;

final class SelectItemClickListener implements View.OnClickListener {
	private final EdgeLightingAdapter adapter;
	private final int position;
	private final EdgeSettingData item;

	SelectItemClickListener(EdgeLightingAdapter paramEdgeLightingAdapter,
							int paramInt, EdgeSettingData paramEdgeSettingData) {
		this.adapter = paramEdgeLightingAdapter;
		this.position = paramInt;
		this.item = paramEdgeSettingData;
	}

	@Override
	public final void onClick(View paramView) {
		EdgeLightingAdapter localEdgeLightingAdapter = adapter;
		int i = position;
		EdgeSettingData localEdgeSettingData = item;
		// The listener is read from the adapter at click time.
		localEdgeLightingAdapter.listener.onItemAction(i, localEdgeSettingData, 1);
	}
}
