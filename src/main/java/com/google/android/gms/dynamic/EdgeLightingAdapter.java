/*
 * Binds a list of EdgeSettingData entries to rows of R.layout.item_edge_lighting, each with a
 * name, package text, icon, seek bar, six colour swatches and an enable switch. When the seek bar
 * reports a value, the row's item is updated in the shared items list, the whole list is saved
 * through saveItems, swatch visibility is redrawn and MyApplication.iconColors gets a fresh array
 * keyed by item.c. Clicks go to separate listener classes that hold the adapter, position and item
 * captured at bind time; the first swatch forwards to the OnItemActionListener passed to the
 * constructor.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gregacucnik.EditableSeekBar;
import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.control.MyApplication;

import java.util.ArrayList;

public final class EdgeLightingAdapter extends RecyclerView.Adapter {
	/**
	 * Shared with the caller and changed in place by the seek bar callbacks; every change saves
	 * the full list, not just the edited row.
	 */
	public ArrayList<EdgeSettingData> items;
	/**
	 * Package-private so the click listener classes in this package can call it directly at click
	 * time.
	 */
	OnItemActionListener listener;
	private Context context;
	/**
	 * Fetched once in the constructor and reused by every saveItems call.
	 */
	private PrefStore settings;
	private long lastClickTime = 0;

	public interface OnItemActionListener {
		void onItemAction(int pos, EdgeSettingData item, int action);
	}

	public EdgeLightingAdapter(ArrayList<EdgeSettingData> items, Context context, OnItemActionListener listener) {
		this.items = items;
		this.context = context;
		this.listener = listener;
		this.settings = ctp.b(context);
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}

	@Override
	public final long getItemId(int paramInt) {
		// The id is just the position, so ids move with rows when entries are inserted or removed.
		return paramInt;
	}

	@Override
	public final int getItemViewType(int paramInt) {
		// Returning the position gives every row its own view type, so RecyclerView only reuses a
		// holder for the same position.
		return paramInt;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int paramInt) {
		return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_edge_lighting, viewGroup, false));
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
		final ViewHolder holder = (ViewHolder) viewHolder;
		// Position and item are captured by the callbacks and listeners below, so they act on the
		// row as it was at this bind.
		final EdgeSettingData item = items.get(position);
		holder.nameView.setText(item.b);
		holder.packageView.setText(item.c);
		Glide.with(context).load("").placeholder(item.a).crossFade(150).into(holder.iconView);
		// A new listener is set on each bind, replacing any set by an earlier bind of this holder.
		holder.seekBar.setOnEditableSeekBarChangeListener(new EditableSeekBar.a() {
			@Override
			public final void a(int paramInt) {
				// This path uses the value handed to the callback, while b(SeekBar) below reads
				// the current value from the seek bar; both then run the same update, save, redraw
				// and publish steps.
				item.e = paramInt;
				items.set(position, item);
				saveItems(items);
				setColorVisibility(paramInt, holder.colorView1,
						holder.colorView2, holder.colorView3,
						holder.colorView4, holder.colorView5,
						holder.colorView6);
				// All six colours are stored whatever the count, e.g. a value of 3 gives {3, f, g,
				// h, i, j, k}, and only the first three swatches show.
				MyApplication.iconColors.put(item.c,
						buildColors(paramInt,
								item.f, item.g,
								item.h, item.i,
								item.j, item.k));
			}

			@Override
			public final void a(SeekBar paramSeekBar) {

			}

			@Override
			public final void b(SeekBar paramSeekBar) {
				int j = holder.seekBar.getValue();
				item.e = j;
				items.set(position, item);
				saveItems(items);
				setColorVisibility(j, holder.colorView1,
						holder.colorView2, holder.colorView3,
						holder.colorView4, holder.colorView5,
						holder.colorView6);
				MyApplication.iconColors.put(item.c,
						buildColors(j,
								item.f, item.g,
								item.h, item.i,
								item.j, item.k));
			}
		});
		// Each swatch background must be a GradientDrawable or this cast throws; recolouring it
		// sets the swatch to the item's stored colour.
		GradientDrawable localGradientDrawable1 = (GradientDrawable) holder.colorView1.getBackground();
		localGradientDrawable1.setColor(item.f);
		GradientDrawable localGradientDrawable2 = (GradientDrawable) holder.colorView2.getBackground();
		localGradientDrawable2.setColor(item.g);
		GradientDrawable localGradientDrawable3 = (GradientDrawable) holder.colorView3.getBackground();
		localGradientDrawable3.setColor(item.h);
		GradientDrawable localGradientDrawable4 = (GradientDrawable) holder.colorView4.getBackground();
		localGradientDrawable4.setColor(item.i);
		GradientDrawable localGradientDrawable5 = (GradientDrawable) holder.colorView5.getBackground();
		localGradientDrawable5.setColor(item.j);
		GradientDrawable localGradientDrawable6 = (GradientDrawable) holder.colorView6.getBackground();
		localGradientDrawable6.setColor(item.k);
		holder.seekBar.setValue(item.e);
		// Reapplied on every bind so a reused holder matches this item's count rather than the
		// previous one's.
		setColorVisibility(item.e,
				holder.colorView1, holder.colorView2,
				holder.colorView3, holder.colorView4,
				holder.colorView5, holder.colorView6);
		// The button reveals the seek bar and colour panel for this row only.
		holder.hideButton.setOnClickListener(new ShowSeekBarClickListener(holder));
		holder.colorView1.setOnClickListener(new SelectItemClickListener(this, position, item));
		holder.colorView2.setOnClickListener(new Color2ClickListener(this, position, item));
		holder.colorView3.setOnClickListener(new Color3ClickListener(this, position, item));
		holder.colorView4.setOnClickListener(new Color4ClickListener(this, position, item));
		holder.colorView5.setOnClickListener(new Color5ClickListener(this, position, item));
		holder.colorView6.setOnClickListener(new Color6ClickListener(this, position, item));
		// Only the checked state is set here; no change listener is attached to the switch in this
		// adapter.
		if (item.l) {
			holder.enableSwitch.setChecked(true);
		} else {
			holder.enableSwitch.setChecked(false);
		}
		holder.rootView.setOnClickListener(new AppItemClickListener(this, item, holder, position));
	}

	// First element is the number of colors, followed by the six colors.
	static int[] buildColors(int paramInt1, int paramInt2, int paramInt3,
							 int paramInt4, int paramInt5, int paramInt6,
							 int paramInt7) {
		return new int[]{paramInt1, paramInt2, paramInt3, paramInt4, paramInt5, paramInt6, paramInt7};
	}

	// Shows as many color views as the color count; other counts leave them unchanged.
	static void setColorVisibility(int colorCount, TextView colorView1, TextView colorView2,
								   TextView colorView3, TextView colorView4, TextView colorView5, TextView colorView6) {
		// For example, a count of 4 leaves swatches 1 to 4 VISIBLE (0) and sets 5 and 6 to GONE
		// (8).
		switch (colorCount) {
			case 2:
				colorView1.setVisibility(0);
				colorView2.setVisibility(0);
				colorView3.setVisibility(8);
				colorView4.setVisibility(8);
				colorView5.setVisibility(8);
				colorView6.setVisibility(8);
				break;
			case 3:
				colorView1.setVisibility(0);
				colorView2.setVisibility(0);
				colorView3.setVisibility(0);
				colorView4.setVisibility(8);
				colorView5.setVisibility(8);
				colorView6.setVisibility(8);
				break;
			case 4:
				colorView1.setVisibility(0);
				colorView2.setVisibility(0);
				colorView3.setVisibility(0);
				colorView4.setVisibility(0);
				colorView5.setVisibility(8);
				colorView6.setVisibility(8);
				break;
			case 5:
				colorView1.setVisibility(0);
				colorView2.setVisibility(0);
				colorView3.setVisibility(0);
				colorView4.setVisibility(0);
				colorView5.setVisibility(0);
				colorView6.setVisibility(8);
				break;
			case 6:
				colorView1.setVisibility(0);
				colorView2.setVisibility(0);
				colorView3.setVisibility(0);
				colorView4.setVisibility(0);
				colorView5.setVisibility(0);
				colorView6.setVisibility(0);
				break;
		}
	}

	/**
	 * Hands the full list together with the context and the settings store fetched in the
	 * constructor to ctp.b.
	 */
	final void saveItems(ArrayList<EdgeSettingData> openApps) {
		ctp.b(openApps, context, settings);
	}

	/**
	 * Looks up every row view once when the holder is created, so binding only sets values and
	 * listeners.
	 */
	final class ViewHolder
			extends RecyclerView.ViewHolder {
		AppCompatImageView iconView;
		TextView nameView;
		TextView packageView;
		TextView hideButton;
		RelativeLayout rootView;
		EditableSeekBar seekBar;
		TextView colorView1;
		TextView colorView2;
		TextView colorView3;
		TextView colorView4;
		TextView colorView5;
		TextView colorView6;
		SwitchCompat enableSwitch;
		LinearLayout colorPanel;

		public ViewHolder(View paramView) {
			super(paramView);
			iconView = paramView.findViewById(R.id.icon_app);
			nameView = paramView.findViewById(R.id.tv_app_name);
			packageView = paramView.findViewById(R.id.tv_app_pack);
			hideButton = paramView.findViewById(R.id.hide_lighting_selection);
			rootView = paramView.findViewById(R.id.rl_sellect_app_item);
			seekBar = paramView.findViewById(R.id.seekBar_num_color);
			colorView1 = paramView.findViewById(R.id.color1);
			colorView2 = paramView.findViewById(R.id.color2);
			colorView3 = paramView.findViewById(R.id.color3);
			colorView4 = paramView.findViewById(R.id.color4);
			colorView5 = paramView.findViewById(R.id.color5);
			colorView6 = paramView.findViewById(R.id.color6);
			enableSwitch = paramView.findViewById(R.id.sw_enable_lighting);
			colorPanel = paramView.findViewById(R.id.color_lighting_panel);
		}
	}
}
