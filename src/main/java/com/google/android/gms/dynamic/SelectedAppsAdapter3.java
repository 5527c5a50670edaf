/*
 * Shows the chosen shortcut slots as a reorderable list and feeds drag moves back into both the
 * list and an index map. Filled slots, those with a non-empty label, show their icon and a remove
 * button, whose click reports the row position to OnRemoveListener. Empty slots show the
 * add-shortcut image with the remove button hidden. onItemMove swaps entries during a drag.
 * onMoveFinished redraws the rows and then, on a posted task, renumbers empty slots and hands the
 * list to ctp.d or ctp.e depending on sortType.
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

public final class SelectedAppsAdapter3 extends RecyclerView.Adapter implements ItemTouchAdapter<SelectedAppsAdapter3.SelectedViewHolder> {
    ArrayList<ShortcutInfo> items;
    /**
     * Maps each row index to an order value. onItemMove swaps its values in step with the items
     * and expects both indices to be present.
     */
    private HashMap<Integer, Integer> orderMap;
    Context context;
    OnRemoveListener listener;
    SortCallback callback;

    long lastClickTime = 0;

    int sortType = 1;
    PrefStore prefs;

    public SelectedAppsAdapter3(ArrayList<ShortcutInfo> items, HashMap<Integer, Integer> orderMap, Context context, OnRemoveListener listener, int sortType) {
        this.items = items;
        this.orderMap = orderMap;
        this.context = context;
        this.listener = listener;
        this.callback = null;
        // With stable ids on, getItemId must give each row a distinct id, so item positions must
        // be unique within the list.
        setHasStableIds(true);
        this.prefs = ctp.b(context);
        this.sortType = sortType;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        return (long) items.get(position).position;
    }

    @Override
    public final SelectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_app_sellected, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint(value = {"RecyclerView"}) final int position) {
        final SelectedViewHolder holder = (SelectedViewHolder) viewHolder;
        final ShortcutInfo info = items.get(position);
        if (!info.label.equals("")) {
            holder.label.setText(info.label);
            if (info.iconUri.equals("")) {
                Glide.with(context).load("")
                        .placeholder(info.icon).crossFade(100).into(holder.icon);
            } else {
                Glide.with(context).load(info.iconUri).placeholder(
                        R.drawable.ic_add_shortcut_squircle).crossFade(100).signature(
                        new StringSignature(info.iconTint)).into(holder.icon);
            }
            holder.removeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.label.setText("");
            // Hiding the remove button keeps empty slots from ever reaching onRemove.
            holder.removeIcon.setVisibility(View.GONE);
            Glide.with(context).load("")
                    .placeholder(R.drawable.ic_add_shortcut_squircle)
                    .crossFade(50).into(holder.icon);
        }
        holder.removeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                if (listener != null) {
                    items.get(position);
                    // The bound position is reported, not the item, so the listener resolves it
                    // against its own list.
                    listener.onRemove(position);
                }
            }
        });
        holder.icon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Taps on the icon of a filled slot return here; only empty slots go on to the
                // debounce.
                if (!info.label.equals("")) {
                    return;
                }
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                if (callback != null) {
                    items.get(position);
                }
            }
        });
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Swaps the two entries and their orderMap values. For example, orderMap {0:5, 1:7} and a
        // move from 0 to 1 give {0:7, 1:5}. A missing key in orderMap throws NullPointerException
        // on unboxing.
        if (fromPosition == toPosition) {
            return;
        }
        Collections.swap(items, toPosition, fromPosition);

        int to = orderMap.get(toPosition);
        int from = orderMap.get(fromPosition);

        orderMap.put(toPosition, from);
        orderMap.put(fromPosition, to);

    }

    @Override
    public void onMoveFinished() {

        // The full redraw comes first. The renumbering and the hand-off run afterwards, on a task
        // posted to the current thread's looper.
        notifyDataSetChanged();

        new Handler().post(new Runnable() {

            @Override
            public void run() {

                // Empty slots take their index in the list as position.
                for (int i = 0; i < items.size(); i++) {
                    ShortcutInfo itemContainer = items.get(i);
                    if (itemContainer.label.equals("")) {
                        itemContainer.position = i;
                    }
                }

                // sortType 1 passes the list to ctp.d and 2 passes it to ctp.e; any other value
                // passes it to neither.
                switch (sortType) {
                    case 1:
                        ctp.d(items, context, prefs);
                        break;
                    case 2:
                        ctp.e(items, context, prefs);
                        break;
                }
            }
        });
    }

    final class SelectedViewHolder extends BaseViewHolder {
        AppCompatImageView icon;
        AppCompatImageView removeIcon;
        View dragHandle;
        TextView label;

        public SelectedViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon_app);
            removeIcon = view.findViewById(R.id.icon_remove_app);
            label = view.findViewById(R.id.tv_app_name);
            dragHandle = view.findViewById(R.id.drag_handle);
        }
    }

    public interface OnRemoveListener {
        void onRemove(int tag);
    }

    public interface SortCallback {
    }
}
