/*
 * Renders a panel's shortcut entries as cells with icon and label, tints labels from a per-panel
 * colour table built in the constructor, and reports icon taps to an AppClickListener. When the
 * setting read at construction is 1, entries with an empty action are removed from the given list
 * in place, both in the constructor and in setItems. Each bound cell gets a press-scale touch
 * animation on its icon, a debounced click handler, and a two-stage handler on its container. mode
 * picks the colour-table key: 1 and 2 map to two tab constants, and any other value leaves label
 * colour untouched.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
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
import java.util.HashMap;
import android.os.SystemClock;

public final class EdgeAppsAdapter extends RecyclerView.Adapter {
    /**
     * Press and release animation length in ms; 150 until the constructor replaces it with the
     * action_scale_time integer resource.
     */
    int animDuration = 150;
    AppClickListener listener;
    long lastClickTime = 0;
    /**
     * Chooses the colour key in onBindViewHolder: 1 uses Constants.appEdgeTab and 2 uses
     * Constants.appEdgeTab2.
     */
    private int mode = 1;
    private boolean edgeMode = false;
    private ArrayList<AppInfo> items;
    Context context;
    /** Each panel's background and text colour by panel key, the table EdgeView keeps. */
    private final HashMap<String, int[]> edgeColors = new HashMap<>();

    public interface AppClickListener {
        void onAppClick(AppInfo appInfo);
    }

    /**
     * Removes each empty-action entry from the passed list itself and returns that same list, so
     * the caller's list loses them too. Stepping i back after a removal re-checks the element that
     * shifted into slot i: for actions a, empty, empty, b, removing index 1 moves the second empty
     * entry to index 1, and it is checked again before moving on.
     */
    private static ArrayList<AppInfo> removeEmptyItems(ArrayList<AppInfo> arrayList) {
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).action.equals("")) {
                arrayList.remove(i);
                i--;
            }
        }
        return arrayList;
    }

    public EdgeAppsAdapter(ArrayList<AppInfo> arrayList, Context context, AppClickListener appClickListener, int i) {
        // The hide-empty-slots setting (the one EdgeService reads into lockedMode) is read once
        // here. setItems later uses this snapshot, not the current value.
        this.edgeMode = ctk.a(ctp.b(context), Constants.E, 0) == 1;
        if (this.edgeMode) {
            this.items = removeEmptyItems(arrayList);
        } else {
            this.items = arrayList;
        }
        this.context = context;
        this.listener = appClickListener;
        this.animDuration = context.getResources().getInteger(R.integer.action_scale_time);
        this.mode = i;
        // One entry per panel key, holding the pair {g, h}; a later panel with the same key
        // replaces an earlier one, as HashMap.put overwrites.
        for (EdgePanel panel : ctp.c(context, ctp.b(context))) {
            edgeColors.put(panel.d, new int[]{panel.g, panel.h});
        }
    }

    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Filters with the same edgeMode snapshot as the constructor, then redraws all cells; a
     * NullPointerException raised while filtering goes to ckm.a instead of propagating.
     */
    public final void setItems(ArrayList<AppInfo> arrayList) {
        try {
            if (this.edgeMode) {
                this.items = removeEmptyItems(arrayList);
            } else {
                this.items = arrayList;
            }
            notifyDataSetChanged();
        } catch (NullPointerException e) {
            ckm.a(e);
        }
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new EdgeAppsHolder(LayoutInflater.from(this.context).inflate(R.layout.item_list_apps_edge, viewGroup, false));
    }

    @SuppressLint({"ClickableViewAccessibility", "RecyclerView"})
    public final void onBindViewHolder(RecyclerView.ViewHolder vVar, final int i) {
        final EdgeAppsHolder edgeAppsHolder = (EdgeAppsHolder) vVar;
        final AppInfo appInfo = this.items.get(i);
        // A null entry binds nothing, so a recycled cell keeps its previous label, icon and
        // listeners.
        if (appInfo != null) {
            switch (mode) {
                case 1:
                    // Index 1 of the stored pair colours the label text; the length check makes
                    // sure that index exists.
                    if (edgeColors.get(Constants.appEdgeTab).length > 1) {
                        edgeAppsHolder.label.setTextColor(edgeColors.get(Constants.appEdgeTab)[1]);
                    }
                    break;
                case 2:
                    if (edgeColors.get(Constants.appEdgeTab2).length > 1) {
                        edgeAppsHolder.label.setTextColor(edgeColors.get(Constants.appEdgeTab2)[1]);
                    }
                    break;
            }

            // Entries with an empty action, kept only when filtering is off, get a blank label and
            // the add-shortcut drawable.
            if (!appInfo.action.equals("")) {
                edgeAppsHolder.label.setText(this.items.get(i).label);
                // Any action containing edgeapp_folder counts as a folder and shows the folder
                // drawable with a shorter 50 ms cross-fade.
                if (appInfo.action.contains("edgeapp_folder")) {
                    Glide.with(this.context).load("").placeholder(R.drawable.ic_app_folder).crossFade(50).into(edgeAppsHolder.icon);
                } else {
                    Glide.with(this.context).load("").placeholder(appInfo.icon).crossFade(100).into(edgeAppsHolder.icon);
                }
            } else {
                edgeAppsHolder.label.setText("");
                Glide.with(this.context).load("").placeholder(R.drawable.ic_add_shortcut_squircle).crossFade(100).into(edgeAppsHolder.icon);
            }
            // Returns false for every event so the click listener below still receives the tap;
            // this listener only scales the icon.
            edgeAppsHolder.icon.setOnTouchListener(new View.OnTouchListener() {
                public final boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        // Codes 0, 1 and 3 are MotionEvent ACTION_DOWN, ACTION_UP and
                        // ACTION_CANCEL: down grows the icon to 120%, while up or cancel returns
                        // it to 100%, each over animDuration ms.
                        case 0:
                            view.animate().scaleX(1.2f).scaleY(1.2f).setDuration((long) animDuration);
                            return false;
                        case 1:
                            view.animate().scaleX(1.0f).scaleY(1.0f).setDuration((long) animDuration);
                            return false;
                        case 3:
                            view.animate().scaleX(1.0f).scaleY(1.0f).setDuration((long) animDuration);
                            return false;
                        default:
                            return false;
                    }
                }
            });
            edgeAppsHolder.icon.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    // 500 ms debounce shared by all cells through lastClickTime; the appInfo
                    // captured at bind time is reported, not items re-read at i.
                    if (SystemClock.elapsedRealtime() - lastClickTime >= 500) {
                        lastClickTime = SystemClock.elapsedRealtime();
                        if (listener != null) {
                            listener.onAppClick(appInfo);
                        }
                    }
                }
            });
            // The first tap on the container arms it; later taps dismiss the edge view.
            edgeAppsHolder.container.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    // The replacement sends Constants.actionRemoveEdgeView with the context to
                    // ctp.d; rebinding a recycled cell installs the first-stage listener again.
                    edgeAppsHolder.container.setOnClickListener(new View.OnClickListener() {
                        public final void onClick(View view) {
                            ctp.d(Constants.actionRemoveEdgeView, context);
                        }
                    });
                }
            });
        }
    }

    final class EdgeAppsHolder extends BaseViewHolder {
        AppCompatImageView icon;
        ConstraintLayout container;
        TextView label;

        public EdgeAppsHolder(View view) {
            super(view);
            this.icon = (AppCompatImageView) view.findViewById(R.id.icon_app);
            this.label = (TextView) view.findViewById(R.id.tv_app_name);
            // The container is the view with id drag_handle in item_list_apps_edge, cast to
            // ConstraintLayout.
            this.container = (ConstraintLayout) view.findViewById(R.id.drag_handle);
        }
    }
}
