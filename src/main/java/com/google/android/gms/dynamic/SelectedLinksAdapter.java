/*
 * Binds the chosen shortcuts into removable, draggable rows, with letter avatars for filled slots
 * and an add-shortcut placeholder for blank ones. Remove and icon clicks go to two listener
 * interfaces, rate-limited by one shared timestamp. Drag moves swap entries in the public apps
 * list, and the save runs on a posted Runnable after the redraw.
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
import com.bumptech.glide.load.Transformation;
import com.tools.vietbm.peopledge.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Editable list of chosen shortcuts, reordered through onItemMove. onMoveFinished() saves the order
 * under the list for the given mode.
 */
public final class SelectedLinksAdapter extends RecyclerView.Adapter
        implements ItemTouchAdapter < SelectedLinksAdapter.SelectedAppViewHolder > {
    /**
     * Public and changed in place by onItemMove and onMoveFinished; any holder of the same list
     * sees the new order.
     */
    public ArrayList < ShortcutItem > apps;
    Context context;
    OnSelectedItemClickListener itemClickListener;
    OnRemoveListener removeListener;
    ColorMapper requestOptions;
    PrefStore settings;
    /**
     * Shared by the remove button and the icon on every row, so any accepted click blocks both
     * kinds for 500 ms.
     */
    long lastClickTime = 0;
    /**
     * 1 saves through ctp.n, 2 through ctp.o; other values save nothing.
     */
    int mode = 1;

    public SelectedLinksAdapter(
            ArrayList < ShortcutItem > apps,
            Context context,
            OnSelectedItemClickListener itemClickListener,
            OnRemoveListener removeListener,
            int mode) {
        this.apps = apps;
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.removeListener = removeListener;
        this.requestOptions = ColorMapper.MATERIAL;
        // Row ids come from each item's position field rather than its index, so a dragged filled
        // item keeps its id; blank items' ids change when onMoveFinished renumbers them.
        setHasStableIds(true);
        settings = ctp.b(context);
        this.mode = mode;
    }

    @Override
    public final int getItemCount() {
        return apps.size();
    }

    @Override
    public final long getItemId(int position) {
        return apps.get(position).position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedAppViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_list_app_sellected, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SelectedAppViewHolder appHolder = (SelectedAppViewHolder) holder;
        ShortcutItem appData = apps.get(position);
        // Blank slots hide the remove button and show the add-shortcut drawable; filled slots show
        // the name, a circular letter avatar colored from the name, and the remove button.
        if (!appData.name.equals("")) {
            appHolder.name.setText(appData.name);
            pp builder = null;
            if (!appData.name.equals("")) {
                final char firstLetter = appData.name.charAt(0);
                builder = pp.a().c().a().b().d().a(String.valueOf(firstLetter), requestOptions.getColor(appData.name));
            }
            Glide.with(context).load("").placeholder(builder).bitmapTransform(new Transformation[] {
                    new CircleTransform(context)
            }).crossFade(50).into(appHolder.icon);
            appHolder.removeIcon.setVisibility(View.VISIBLE);
        } else {
            appHolder.name.setText("");
            appHolder.removeIcon.setVisibility(View.GONE);
            Glide.with(context).load("").placeholder(R.drawable.ic_add_shortcut).crossFade(50).into(appHolder.icon);
        }

        // remove button
        appHolder.removeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                } else {
                    lastClickTime = SystemClock.elapsedRealtime();
                    if (removeListener != null) {
                        // Passes the position this row was bound with; the adapter itself does not
                        // remove anything from apps.
                        removeListener.onRemove(position);
                    }
                }
            }
        });

        // on item clicked
        appHolder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                } else {
                    lastClickTime = SystemClock.elapsedRealtime();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, appData);
                    }
                }
            }
        });
    }

    @Override
    public final void onMoveFinished() {
        // Redraws every row first so bound positions match the new order, then defers renumbering
        // and saving to a Runnable posted on the current thread's looper.
        notifyDataSetChanged();

        new Handler().post(new Runnable() {
            @Override
            public final void run() {
                // blank slots take their current index as position
                for (int i = 0; i < apps.size(); i ++) {
                    ShortcutItem shortcutItem = apps.get(i);
                    // Filled items keep their existing position; e.g. in the order [A, '', B] the
                    // blank gets position 1.
                    if (shortcutItem.name.equals("")) {
                        shortcutItem.position = i;
                    }
                }
                switch (mode) {
                    case 1:
                        ctp.n(apps, context, settings);
                        break;
                    case 2:
                        ctp.o(apps, context, settings);
                        break;
                }

            }
        });
    }

    @Override
    public final void onItemMove(int from, int to) {
        // Swaps the two entries rather than shifting the ones between: from 0 to 2 turns [A, B, C]
        // into [C, B, A].
        if (from != to) {
            Collections.swap(apps, to, from);
        }
    }

    public interface OnSelectedItemClickListener {
        void onItemClick(int i, ShortcutItem shortcutItem);
    }

    public interface OnRemoveListener {
        void onRemove(int i);
    }

    final class SelectedAppViewHolder
            extends BaseViewHolder {
        AppCompatImageView icon;
        AppCompatImageView removeIcon;
        TextView name;
        View dragHandle;

        private SelectedAppViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.icon_app);
            this.removeIcon = view.findViewById(R.id.icon_remove_app);
            this.name = view.findViewById(R.id.tv_app_name);
            this.dragHandle = view.findViewById(R.id.drag_handle);
        }
    }

}
