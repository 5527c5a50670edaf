package com.google.android.gms.dynamic;

import android.view.View;

import com.tools.vietbm.peopledge.control.MyApplication;

/**
 * A tap on an edge-lighting row turns lighting for that app on or off: the flag is flipped, the
 * switch follows, the list is saved and the app's colours are published or withdrawn.
 */
final class AppItemClickListener implements View.OnClickListener {
	private final EdgeLightingAdapter adapter;
	private final EdgeSettingData item;
	private final EdgeLightingAdapter.ViewHolder holder;
	private final int position;

	AppItemClickListener(EdgeLightingAdapter adapter, EdgeSettingData item, EdgeLightingAdapter.ViewHolder holder, int position) {
		this.adapter = adapter;
		this.item = item;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		item.l = !item.l;
		holder.enableSwitch.setChecked(item.l);
		adapter.items.set(position, item);
		adapter.saveItems(adapter.items);
		if (item.l) {
			MyApplication.iconColors.put(item.c, EdgeLightingAdapter.buildColors(item.e, item.f, item.g, item.h, item.i, item.j, item.k));
		} else {
			MyApplication.iconColors.remove(item.c);
		}
	}
}
