/*
 * Binds a list of AppInfo entries into RecyclerView rows showing label and icon, and reports taps
 * on a row's drag_handle view to an ItemClickListener. The adapter keeps the caller's list by
 * reference, so setItems and removeItem change exactly what getItemCount and onBindViewHolder
 * read. Any outside change to that list needs a notify call before rows redraw. Taps are debounced
 * through one timestamp shared by every row.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tools.vietbm.peopledge.R;

import java.util.ArrayList;

public final class AppListAdapter extends RecyclerView.Adapter {
    ArrayList<AppInfo> items;
    /**
     * Elapsed-realtime millis of the last accepted tap; shared by all rows, so an accepted tap on
     * one row blocks taps on every row for the next 500 ms.
     */
    long lastClickTime = 0;
    ItemClickListener listener;
    private Context context;

    public interface ItemClickListener {
        void onItemClick(int position, AppInfo appInfo);
    }

    public AppListAdapter(ArrayList<AppInfo> arrayList, Context context, ItemClickListener itemClickListener) {
        this.items = arrayList;
        this.context = context;
        this.listener = itemClickListener;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final void setItems(ArrayList<AppInfo> arrayList) {
        // Replaces the list reference and redraws every row; a NullPointerException thrown here
        // goes to ckm.a instead of propagating.
        try {
            this.items = arrayList;
            notifyDataSetChanged();
        } catch (NullPointerException e) {
            ckm.a(e);
        }
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AppHolder(LayoutInflater.from(this.context).inflate(R.layout.item_list_app, viewGroup, false));
    }

    @SuppressLint({"RecyclerView"})
    public final void onBindViewHolder(RecyclerView.ViewHolder vVar, final int i) {
        AppHolder appHolder = (AppHolder) vVar;
        appHolder.label.setText(this.items.get(i).label);
        // The entry's Drawable is given to Glide as the placeholder for an empty model, with a 150
        // ms cross-fade.
        Glide.with(this.context).load("").placeholder(this.items.get(i).icon).crossFade(150).into(appHolder.icon);
        appHolder.dragHandle.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Example: a tap at 10,000 ms after one accepted at 9,700 ms is dropped (300 <
                // 500) and leaves lastClickTime unchanged.
                if (SystemClock.elapsedRealtime() - lastClickTime >= 500) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    if (listener != null) {
                        // Passes the position captured when this row was bound and reads the entry
                        // from items at click time.
                        listener.onItemClick(i, items.get(i));
                    }
                }
            }
        });
    }

    /**
     * Removes from the shared list, then signals the removal and a change from i onward so shifted
     * rows rebind with their new positions. Example: with 5 items, removing index 1 leaves 4, and
     * the change range starts at 1.
     */
    public final void removeItem(int i) {
        this.items.remove(i);
        notifyItemRemoved(i);
        notifyItemRangeChanged(i, this.items.size());
    }

    final class AppHolder extends BaseViewHolder {
        AppCompatImageView icon;
        TextView label;
        View dragHandle;

        public AppHolder(View view) {
            super(view);
            this.icon = (AppCompatImageView) view.findViewById(R.id.icon_app);
            this.label = (TextView) view.findViewById(R.id.tv_app_name);
            this.dragHandle = view.findViewById(R.id.drag_handle);
        }
    }
}
