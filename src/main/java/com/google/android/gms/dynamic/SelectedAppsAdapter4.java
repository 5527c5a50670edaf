/*
 * Adapts the list of selected shortcut slots for a RecyclerView with drag reordering. Filled slots
 * (non-empty label) show a name, an icon and a remove button; vacant slots show an add
 * placeholder, and only their icon reacts to taps. During a drag, onItemMove swaps items and the
 * matching positionMap entries. onMoveFinished then redraws, renumbers vacant slots and saves the
 * order through ctp.f or ctp.g, depending on sortMode. Taps reach the two listeners as list
 * indexes.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.tools.vietbm.peopledge.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class SelectedAppsAdapter4 extends RecyclerView.Adapter implements ItemTouchAdapter<SelectedAppsAdapter4.AppViewHolder> {
    Context context;
    ArrayList<ShortcutInfo> items;

    OnAppClickListener clickListener;
    public interface OnAppClickListener{
        void onAppClick(int pos);
    }


    OnRemoveListener removeListener;
    public interface OnRemoveListener {
        void onRemove(int pos);
    }

    /**
     * Shared by every row's remove and icon buttons, so one accepted tap blocks all others for 500
     * ms. For example, a tap at 1000 ms followed by one at 1300 ms is dropped.
     */
    long lastClickTime = 0;
    PrefStore prefs;

    /**
     * A value of 1 saves with ctp.f and 2 with ctp.g; any other value saves nothing when a move
     * finishes.
     */
    int sortMode = 1;

    /**
     * Keyed by list index. onItemMove expects both indexes to be present; a missing key unboxes
     * null and throws.
     */
    private HashMap<Integer, Integer> positionMap;

    public SelectedAppsAdapter4(ArrayList<ShortcutInfo> items, HashMap<Integer, Integer> positionMap, Context context, OnRemoveListener removeListener, int sortMode, OnAppClickListener clickListener) {
        this.items = items;
        this.positionMap = positionMap;
        this.context = context;
        this.removeListener = removeListener;
        this.clickListener = clickListener;

        setHasStableIds(true);
        prefs = ctp.b(context);
        this.sortMode = sortMode;
    }


    @Override
    public long getItemId(int position) {
        // Stable ids come from item.position, so positions should be distinct. onMoveFinished
        // renumbers vacant slots to their indexes.
        return items.get(position).position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_app_sellected, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final AppViewHolder viewHolder = (AppViewHolder) holder;
        final ShortcutInfo item = items.get(position);

        if (!item.label.equals("")) {
            viewHolder.nameView.setText(item.label);
            if (item.iconUri.equals("")) {
                // With no icon URI, the empty load fails and leaves the placeholder, so the item's own
                // icon is shown untinted.
                Glide.with(context)
                        .load("")
                        .placeholder(item.icon)
                        .crossFade(100)
                        .into(viewHolder.iconView);
            } else {
                // The tint string is used as the cache signature, so a changed tint reloads the
                // same URI instead of reusing the cached image.
                Glide.with(context)
                        .load(item.iconUri)
                        .placeholder(R.drawable.ic_add_shortcut_squircle)
                        .crossFade(100)
                        .signature(new StringSignature(item.iconTint))
                        .into(viewHolder.iconView);
            }
            viewHolder.removeView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.nameView.setText("");
            viewHolder.removeView.setVisibility(View.GONE);

            Glide.with(context)
                    .load("")
                    .placeholder(R.drawable.ic_add_shortcut_squircle)
                    .crossFade(50)
                    .into(viewHolder.iconView);
        }

        viewHolder.removeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position was captured at bind time; it stays current after drags only because
                // onMoveFinished rebinds every row.
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();
                if (removeListener != null) {
                    // the looked-up item is not used
                    items.get(position);
                    removeListener.onRemove(position);
                }
            }
        });

        viewHolder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Filled slots ignore icon taps, so only vacant slots report their index to
                // clickListener.
                if (!item.label.equals("")) {
                    return;
                }
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();
                if (clickListener != null) {
                    // the looked-up item is not used
                    items.get(position);
                    clickListener.onAppClick(position);
                }
            }
        });
    }

    @Override
    public void onItemMove(int i, int i2) {
        if (i != i2) {
            Collections.swap(this.items, i2, i);
            int intValue = this.positionMap.get(i2).intValue();
            int intValue2 = this.positionMap.get(i).intValue();
            this.positionMap.put(i2, Integer.valueOf(intValue2));
            this.positionMap.put(i, Integer.valueOf(intValue));
        }
    }

    @Override
    public void onMoveFinished() {
        // Rebinding refreshes the positions captured by the click listeners.
        notifyDataSetChanged();

        Handler handler = new Handler();
        // Saving happens in a later message. Vacant slots first take their index as position (a
        // vacant slot ending at index 3 gets 3), filled slots keep theirs, and then the whole list
        // is written.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < items.size(); i++) {
                    ShortcutInfo item = items.get(i);
                    if (item.label.equals("")) {
                        item.position = i;
                    }
                }

                switch (sortMode) {
                    case 1:
                        ctp.f(items, context, prefs);
                        break;
                    case 2:
                        ctp.g(items, context, prefs);
                        break;
                }
            }
        });
    }

    final class AppViewHolder extends BaseViewHolder {

        AppCompatImageView iconView,removeView;
        TextView nameView;
        View dragHandle;

        public AppViewHolder(View itemView) {
            super(itemView);
            iconView = (AppCompatImageView) itemView.findViewById(R.id.icon_app);
            removeView = (AppCompatImageView) itemView.findViewById(R.id.icon_remove_app);
            nameView = (TextView) itemView.findViewById(R.id.tv_app_name);
            dragHandle = itemView.findViewById(R.id.drag_handle);
        }
    }

}
