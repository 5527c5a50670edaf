/*
 * Hides the clicked button and shows the seek bar and colour panel of the single view holder
 * captured at bind time.
 */
package com.google.android.gms.dynamic;

import android.view.View;

final class ShowSeekBarClickListener implements View.OnClickListener {
	private final EdgeLightingAdapter.ViewHolder holder;

	ShowSeekBarClickListener(EdgeLightingAdapter.ViewHolder paramViewHolder) {
		this.holder = paramViewHolder;
	}

	@Override
	public final void onClick(View paramView) {
		holder.hideButton.setVisibility(View.GONE);
		holder.seekBar.setVisibility(View.VISIBLE);
		holder.colorPanel.setVisibility(View.VISIBLE);
	}
}
