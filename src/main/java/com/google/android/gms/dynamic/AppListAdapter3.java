/*
 * Binds a list of AppInfo entries to RecyclerView rows, each showing the entry's icon and its key
 * as text. Rows are inflated from item_list_app and held in AppViewHolder. onBindViewHolder fills
 * each row and hooks a click on its drag_handle view, which passes the entry at that position to
 * the OnAppSelectListener. The list is kept as given and read directly, so changes to it show only
 * after the owner notifies the adapter.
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

public final class AppListAdapter3 extends RecyclerView.Adapter {
    public ArrayList<AppInfo> items;
    OnAppSelectListener listener;
    private Context context;

    /**
     * Time of the last accepted click, in elapsedRealtime milliseconds. One value is shared by
     * every row, so a click on any row within 500 ms of an accepted click on another row is
     * dropped too.
     */
    long lastClickTime = 0;

    public AppListAdapter3(ArrayList<AppInfo> items, Context context, OnAppSelectListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_app, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint(value = {"RecyclerView"}) final int position) {
        AppViewHolder holder = (AppViewHolder) viewHolder;
        holder.label.setText(items.get(position).key);

        // The icon comes from the entry's own drawable, passed in as Glide's placeholder, rather
        // than from a loaded source.
        Glide.with(context).load("").placeholder(items.get(position).icon).crossFade(150).into(holder.icon);
        holder.dragHandle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Ignore clicks that follow the previous one within 500 ms.
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();

                if (listener != null) {
                    // The entry is looked up when the click happens, using the position captured
                    // at bind time.
                    listener.onAppSelected(items.get(position));
                }
            }
        });
    }

    final class AppViewHolder extends BaseViewHolder {
        AppCompatImageView icon;
        View dragHandle;
        TextView label;

        public AppViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon_app);
            label = view.findViewById(R.id.tv_app_name);
            dragHandle = view.findViewById(R.id.drag_handle);
        }
    }

    public interface OnAppSelectListener {
        void onAppSelected(AppInfo aInfo);
    }
}
