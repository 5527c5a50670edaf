/*
 * Binds app shortcuts to RecyclerView rows, each with an icon and a label. An entry whose action
 * is the empty string is a blank slot that shows an add placeholder, or nothing when
 * hideAddPlaceholder is set. Whether blank slots are dropped is fixed when the adapter is built,
 * from EdgeService.lockedMode, and applies to both the constructor list and later setItems lists.
 * Pressing an icon scales it, and a click hands the bound entry to the OnItemClickListener behind
 * one debounce timestamp shared by every row.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.service.EdgeService;
import com.tools.vietbm.peopledge.view.EdgeView;

import java.util.ArrayList;

public final class AppEdgeAdapter extends RecyclerView.Adapter<AppEdgeAdapter.AppViewHolder> {

    /**
     * Lives on the adapter, not on a row, so the 500 ms debounce spans the whole list: a tap on
     * one icon also blocks a tap on another icon within that window.
     */
    long lastClickTime = 0;
    Context context;
    OnItemClickListener listener;
    int animationDuration;
    private boolean hideAddPlaceholder;
    private ArrayList<AppInfo> items;
    /**
     * Copied from the static flag when the adapter is constructed; later changes to
     * EdgeService.lockedMode do not affect an existing adapter.
     */
    private boolean shouldFilterEmpty = EdgeService.lockedMode;

    public AppEdgeAdapter(ArrayList<AppInfo> appInfos, Context context, OnItemClickListener clickListener, boolean hideAddPlaceholder) {
        if (shouldFilterEmpty) {
            items = removeEmptyItems(appInfos);
        } else {
            // In both branches items is the same list object the caller passed in, not a copy.
            items = appInfos;
        }
        this.context = context;
        this.listener = clickListener;
        this.animationDuration = context.getResources().getInteger(R.integer.action_scale_time);
        this.hideAddPlaceholder = hideAddPlaceholder;
    }

    // Drops entries whose action is empty, modifying the given list in place.
    private static ArrayList<AppInfo> removeEmptyItems(ArrayList<AppInfo> list) {
        for (int i = 0; i < list.size(); i++) {
            // Every action must be non-null here, or equals throws.
            if (list.get(i).action.equals("")) {
                list.remove(i);
                // Stepping back re-checks the index the next element shifted into: for actions
                // ["x", "", ""], removal at 1 leaves ["x", ""], i returns to 1 and the second
                // blank is removed too; without it that one would be skipped.
                i--;
            }
        }
        return list;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_apps_edge, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onBindViewHolder(final AppViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        final AppInfo item = items.get(position);
        if (item != null) {
            // The label colour is the second entry of the recent-edge colour array, applied only
            // when the map exists and that array has more than one entry.
            if (EdgeView.edgeColors != null && EdgeView.edgeColors.get(EdgeConstants.recentEdge).length > 1) {
                viewHolder.nameView.setTextColor(EdgeView.edgeColors.get(EdgeConstants.recentEdge)[1]);
            }
            if (!items.get(position).action.equals("")) {
                viewHolder.nameView.setText(items.get(position).label);
                Glide.with(context).load("").placeholder(items.get(position).icon).crossFade(100).into(viewHolder.iconView);
            } else {
                viewHolder.nameView.setText("");
                if (!hideAddPlaceholder) {
                    Glide.with(context).load("").placeholder(R.drawable.ic_add_shortcut_squircle).crossFade(100).into(viewHolder.iconView);
                } else {
                    // Clearing cancels any Glide request still bound to this recycled view, so an
                    // earlier icon or placeholder load cannot land after the drawable is set to
                    // null.
                    Glide.clear(viewHolder.iconView);
                    viewHolder.iconView.setImageDrawable(null);
                }
            }
            // Returning false leaves the event unconsumed, so the click listener set below still
            // receives the tap.
            viewHolder.iconView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            v.animate().scaleX(1.2f).scaleY(1.2f).setDuration(animationDuration);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            v.animate().scaleX(1f).scaleY(1f).setDuration(animationDuration);
                            break;
                    }
                    return false;
                }
            });
            viewHolder.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Ignore clicks that come within 500 ms of the previous one.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                        return;
                    }
                    // The timestamp moves only on accepted clicks: taps at 0, 400 and 800 ms give
                    // accepted, ignored (400 < 500), accepted (800 - 0 = 800).
                    lastClickTime = SystemClock.elapsedRealtime();
                    if (listener != null) {
                        // item is the entry captured when the row was bound, not reread at click
                        // time.
                        listener.onItemClick(item);
                    }
                }
            });
            // A tap on the slot around the icon closes the panel.
            viewHolder.dragHandle.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                            ctp.d(EdgeConstants.actionRemoveEdgeView, context);
                }
            });
        }
    }

    public final void setItems(ArrayList<AppInfo> appInfos) {
        try {
            if (shouldFilterEmpty) items = removeEmptyItems(appInfos);
            else items = appInfos;
            notifyDataSetChanged();
        } catch (NullPointerException e) {
            // A null list while filtering throws inside removeEmptyItems; the exception goes to
            // ckm.a, and items keeps its previous contents with no refresh.
            ckm.a(e);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(AppInfo appInfo);
    }

    final class AppViewHolder extends BaseViewHolder {
        AppCompatImageView iconView;
        TextView nameView;
        ConstraintLayout dragHandle;

        public AppViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon_app);
            nameView = itemView.findViewById(R.id.tv_app_name);
            dragHandle = itemView.findViewById(R.id.drag_handle);
        }
    }
}
