/*
 * Shows a list of shortcut entries as icon-and-label cells and reports icon taps to a
 * ListClickListener. Empty-action entries are always dropped, and only in the constructor, since
 * there is no setItems; there is also no colour handling and no folder icon. Each bind attaches a
 * press-scale touch listener, a 500 ms debounced click listener, and a two-stage container
 * listener. The debounce timestamp is shared by every cell.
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

import java.util.ArrayList;

public final class EdgeAppsListAdapter extends RecyclerView.Adapter {
    /**
     * Press and release animation length in ms; the constructor replaces the default 150 with the
     * action_scale_time integer resource.
     */
    int animDuration = 150;
    ListClickListener listener;
    long lastClickTime = 0;
    private ArrayList<AppInfo> items;
    Context context;

    public interface ListClickListener {
        void onListAppClick(AppInfo appInfo);
    }

    public EdgeAppsListAdapter(ArrayList<AppInfo> arrayList, Context context, ListClickListener listListener) {
        // Removes empty-action entries from the caller's list itself; decrementing i after a
        // removal re-checks the element that moved down into slot i, so consecutive empty entries
        // are all removed.
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).action.equals("")) {
                arrayList.remove(i);
                i--;
            }
        }
        // The filtered caller list is kept by reference, so later outside changes appear on the
        // next bind.
        this.items = arrayList;
        this.context = context;
        this.listener = listListener;
        this.animDuration = context.getResources().getInteger(R.integer.action_scale_time);
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new EdgeListHolder(LayoutInflater.from(this.context).inflate(R.layout.item_list_apps_edge, viewGroup, false));
    }

    @SuppressLint({"ClickableViewAccessibility", "RecyclerView"})
    public final void onBindViewHolder(RecyclerView.ViewHolder vVar, final int i) {
        final EdgeListHolder edgeListHolder = (EdgeListHolder) vVar;
        final AppInfo appInfo = this.items.get(i);
        if (appInfo != null) {
            // After the constructor filter, an empty action here means the list gained such an
            // entry later; it is drawn as a blank cell with the add-shortcut drawable.
            if (!appInfo.action.equals("")) {
                edgeListHolder.label.setText(this.items.get(i).label);
                // No folder check here: every entry uses its own drawable as the Glide placeholder
                // with a 100 ms cross-fade.
                Glide.with(this.context).load("").placeholder(appInfo.icon).crossFade(100).into(edgeListHolder.icon);
            } else {
                edgeListHolder.label.setText("");
                Glide.with(this.context).load("").placeholder(R.drawable.ic_add_shortcut_squircle).crossFade(100).into(edgeListHolder.icon);
            }
            // Always returns false so the click listener still fires; down (0) scales to 120%,
            // while up (1) or cancel (3) scales back to 100%.
            edgeListHolder.icon.setOnTouchListener(new View.OnTouchListener() {
                public final boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case 0:
                            view.animate().scaleX(1.2f).scaleY(1.2f).setDuration((long) EdgeAppsListAdapter.this.animDuration);
                            return false;
                        case 1:
                            view.animate().scaleX(1.0f).scaleY(1.0f).setDuration((long) EdgeAppsListAdapter.this.animDuration);
                            return false;
                        case 3:
                            view.animate().scaleX(1.0f).scaleY(1.0f).setDuration((long) EdgeAppsListAdapter.this.animDuration);
                            return false;
                        default:
                            return false;
                    }
                }
            });
            edgeListHolder.icon.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    // Example: a tap 200 ms after the last accepted one is dropped; one 600 ms
                    // later is accepted and resets lastClickTime.
                    if (SystemClock.elapsedRealtime() - EdgeAppsListAdapter.this.lastClickTime >= 500) {
                        EdgeAppsListAdapter.this.lastClickTime = SystemClock.elapsedRealtime();
                        if (EdgeAppsListAdapter.this.listener != null) {
                            EdgeAppsListAdapter.this.listener.onListAppClick(appInfo);
                        }
                    }
                }
            });
            // The first tap on the container arms it; later taps dismiss the edge view.
            edgeListHolder.container.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    // Second-stage listener sends Constants.actionRemoveEdgeView with the context
                    // to ctp.d; a rebind restores the first stage.
                    edgeListHolder.container.setOnClickListener(new View.OnClickListener() {
                        public final void onClick(View view) {
                            ctp.d(Constants.actionRemoveEdgeView, context);
                        }
                    });
                }
            });
        }
    }

    final class EdgeListHolder extends BaseViewHolder {
        AppCompatImageView icon;
        ConstraintLayout container;
        TextView label;

        public EdgeListHolder(View view) {
            super(view);
            this.icon = (AppCompatImageView) view.findViewById(R.id.icon_app);
            this.label = (TextView) view.findViewById(R.id.tv_app_name);
            this.container = (ConstraintLayout) view.findViewById(R.id.drag_handle);
        }
    }
}
