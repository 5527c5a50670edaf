/*
 * Binds a list of ShortcutInfo items into icon-and-label rows for a RecyclerView. When
 * EdgeService.lockedMode is set at construction, items with an empty key are dropped. Each bind
 * tints the label from EdgeView.edgeColors according to colorMode and loads the icon through
 * Glide. It also attaches three listeners that keep a reference back to this adapter:
 * ScaleTouchListener reads animDuration, DebouncedClickListener reads and writes lastClickTime and
 * calls listener, and DragHandleClickListener reaches context. updateApps swaps the whole list and
 * redraws every row.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.service.EdgeService;
import com.tools.vietbm.peopledge.view.EdgeView;

import java.util.ArrayList;

public final class AppListAdapter4 extends RecyclerView.Adapter {
    int animDuration = 150;
    /**
     * Time of the last accepted icon click, in SystemClock.elapsedRealtime milliseconds; one value
     * shared by every row, so the 500 ms debounce spans the whole list.
     */
    long lastClickTime = 0;
    private ArrayList<ShortcutInfo> apps;
    Context context;
    AppSelectListener listener;
    private int colorMode = 1;
    private boolean hideEmpty = false;

    public AppListAdapter4(ArrayList<ShortcutInfo> apps, Context context, AppSelectListener listener, int colorMode) {
        super();
        // Read only here; updateApps keeps filtering by this stored value even if lockedMode
        // changes later.
        this.hideEmpty = EdgeService.lockedMode;
        if (this.hideEmpty) {
            this.apps = filterEmptyApps(apps);
        } else {
            this.apps = apps;
        }
        this.context = context;
        this.listener = listener;
        this.animDuration = context.getResources().getInteger(R.integer.action_scale_time);
        this.colorMode = colorMode;
    }

    // helper method to strip out empty items
    private static ArrayList<ShortcutInfo> filterEmptyApps(ArrayList<ShortcutInfo> appsList) {
        // Removes items from the list passed in and returns that same list, so the caller's list
        // loses its empty-key items too. The i-- re-checks the index the next item shifted into:
        // for keys "", "", "a", i=0 removes, drops back to 0, removes again, and "a" stays.
        for (int i = 0; i < appsList.size(); i++) {
            if (appsList.get(i).key.equals("")) {
                appsList.remove(i);
                i--;
            }
        }
        return appsList;
    }

    @Override
    public final int getItemCount() {
        return apps.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewTypes) {
        return new AppViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_list_apps_edge, parent, false));
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        AppViewHolder appViewHolder = (AppViewHolder) holder;
        final ShortcutInfo it = apps.get(position);
        if (it != null) {
            int[] colors;
            // Only colorMode 1 and 2 tint the label, using index 1 of the color array under the
            // matching tag when it has at least two entries; any other mode, or a null map, keeps
            // the layout's text color.
            switch (this.colorMode) {
                case 1: {
                    if (EdgeView.edgeColors != null) {
                        colors = EdgeView.edgeColors.get(EdgeConstants.tagWhatsappEdgeView);
                        if (colors.length > 1) {
                            appViewHolder.nameView.setTextColor(colors[1]);
                            break;
                        }
                    }
                    break;
                }
                case 2: {
                    if (EdgeView.edgeColors != null) {
                        colors = EdgeView.edgeColors.get(EdgeConstants.tagWhatsappEdgeView2);
                        if (colors.length > 1) {
                            appViewHolder.nameView.setTextColor(colors[1]);
                            break;
                        }
                    }
                    break;
                }
            }
            if (!it.key.equals("")) {
                // app
                appViewHolder.nameView.setText(apps.get(position).label);
                // With an empty iconUri the drawable in it.icon reaches the view as the Glide
                // placeholder. Otherwise the uri is loaded, and the StringSignature from iconTint
                // changes Glide's cache key with the tint, so a retinted icon at the same uri is
                // loaded again instead of reused.
                if (it.iconUri.equals("")) {
                    // built-in icon
                    Glide.with(context)
                            .load("")
                            .placeholder(it.icon)
                            .crossFade(100)
                            .into(appViewHolder.iconView);
                } else {
                    // icon from uri
                    Glide.with(context)
                            .load(it.iconUri)
                            .error(R.drawable.ic_add_shortcut_squircle)
                            .crossFade(100)
                            .signature(new StringSignature(it.iconTint))
                            .into(appViewHolder.iconView);
                }
            } else {
                // empty
                appViewHolder.nameView.setText("");
                // Empty-key items get a blank label, and the icon request carries the add-shortcut
                // drawable as its error image.
                Glide.with(context)
                        .load("")
                        .error(R.drawable.ic_add_shortcut_squircle)
                        .crossFade(100)
                        .into(appViewHolder.iconView);
            }
            // Listeners are replaced on every bind, so a recycled view gets this row's position
            // and item, and the drag handle returns to its first-click state.
            appViewHolder.iconView.setOnTouchListener(new ScaleTouchListener(this));
            appViewHolder.iconView.setOnClickListener(new DebouncedClickListener(this, position, it));
            appViewHolder.dragHandle.setOnClickListener(new DragHandleClickListener(this, appViewHolder));
        }
    }

    // Replaces the list and refreshes the view
    public final void updateApps(ArrayList<ShortcutInfo> appsList) {
        try {
            if (this.hideEmpty) {
                this.apps = filterEmptyApps(appsList);
            } else {
                this.apps = appsList;
            }
            // Redraws every row because the whole list may differ; a NullPointerException in this
            // block is passed to ckm.a instead of propagating.
            notifyDataSetChanged();
        } catch (NullPointerException e) {
            ckm.a(e);
        }
    }

    /**
     * Receives the item whose icon click got past the 500 ms debounce.
     */
    public interface AppSelectListener {
        void onAppSelected(ShortcutInfo shortcutInfo);
    }

    final class AppViewHolder extends BaseViewHolder {
        TextView nameView;
        AppCompatImageView iconView;
        ConstraintLayout dragHandle;

        public AppViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon_app);
            nameView = itemView.findViewById(R.id.tv_app_name);
            dragHandle = itemView.findViewById(R.id.drag_handle);
        }
    }
}
