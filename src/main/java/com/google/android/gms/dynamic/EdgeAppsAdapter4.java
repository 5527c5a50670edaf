/*
 * Shows a list of shortcut slots as icons with labels and reports icon taps to an
 * OnEdgeAppClickListener. If EdgeService.lockedMode is set at construction, slots with an empty
 * key are stripped from the list, both then and in every later updateItems call. Binding colours
 * the label from EdgeView.edgeColors according to colorMode. It then draws the slot's own
 * drawable, its icon URI or an add-shortcut image, and installs a press-scale animation, a
 * debounced click and a two-step drag handle.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.service.EdgeService;
import com.tools.vietbm.peopledge.view.EdgeView;

import java.util.ArrayList;

public final class EdgeAppsAdapter4 extends RecyclerView.Adapter {
    private ArrayList<ShortcutInfo> items;
    Context context;
    OnEdgeAppClickListener listener;
    /**
     * Scale animation time in ms. The constructor replaces 150 with the action_scale_time
     * resource.
     */
    int animDuration = 150;

    /**
     * Shared by all rows, so a tap within 500 ms of the last accepted tap on any icon is ignored.
     */
    long lastClickTime = 0;

    private int colorMode = 1;
    private boolean hideEmpty = false;

    /**
     * Removes each slot whose key is empty and returns the same list object, so the caller's list
     * is changed too. After a removal, i steps back so the element that slid into index i is
     * checked. For keys [a, empty, empty], index 1 is removed and i goes back to 0, then to 1. The
     * second empty key is removed there, leaving [a]. A null key throws NullPointerException.
     */
    private static ArrayList<ShortcutInfo> removeEmptyItems(ArrayList<ShortcutInfo> itemSlots) {

        for (int i = 0; i < itemSlots.size(); i++) {
            ShortcutInfo item = itemSlots.get(i);
            if (item.key.equals("")) {
                itemSlots.remove(i);
                i--;
            }
        }
        return itemSlots;
    }

    public EdgeAppsAdapter4(ArrayList<ShortcutInfo> items, Context context, OnEdgeAppClickListener listener, int colorMode) {
        // lockedMode is read only once, here, so a later change does not alter this adapter's
        // filtering.
        this.hideEmpty = EdgeService.lockedMode;
        if (this.hideEmpty) {
            this.items = removeEmptyItems(items);
        } else {
            this.items = items;
        }
        this.context = context;
        this.listener = listener;
        this.animDuration = context.getResources().getInteger(R.integer.action_scale_time);
        this.colorMode = colorMode;
    }

    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EdgeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_apps_edge, parent, false));
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint(value = {"RecyclerView"}) final int position) {
        final EdgeViewHolder holder = (EdgeViewHolder) viewHolder;
        final ShortcutInfo info = items.get(position);
        if (info != null) {
            // colorMode 1 and 2 pick the colour array stored under the two edge tags, and index 1
            // of that array becomes the label colour. Any other mode keeps the layout's colour.
            // Once edgeColors is non-null, it must hold an array for the chosen tag, because the
            // length check reads that array without a null test.
            switch (colorMode) {
                case 1:
                    if (EdgeView.edgeColors != null && EdgeView.edgeColors.get(Constants.tagShortcutEdgeView).length > 1) {
                        holder.label.setTextColor(EdgeView.edgeColors.get(Constants.tagShortcutEdgeView)[1]);
                    }
                    break;
                case 2:
                    if (EdgeView.edgeColors != null && EdgeView.edgeColors.get(Constants.tagShortcutEdgeView2).length > 1) {
                        holder.label.setTextColor(EdgeView.edgeColors.get(Constants.tagShortcutEdgeView2)[1]);
                    }
                    break;
            }
            // A slot with a non-empty key is filled. With no icon URI, its own drawable is shown.
            // Otherwise the URI is loaded with iconTint as the cache signature, so a new tint
            // forces a fresh load of the same URI.
            if (!info.key.equals("")) {
                holder.label.setText(items.get(position).label);
                if (info.iconUri.equals("")) {
                    Glide.with(context).load("")
                            .placeholder(info.icon).crossFade(100).into(holder.icon);
                } else {
                    Glide.with(context).load(info.iconUri).placeholder(
                            R.drawable.ic_add_shortcut_squircle).crossFade(100).signature(
                            new StringSignature(info.iconTint)).into(holder.icon);
                }
            } else {
                holder.label.setText("");
                Glide.with(context).load("")
                        .placeholder(R.drawable.ic_add_shortcut_squircle).crossFade(100).into(holder.icon);
            }
            holder.icon.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View view, MotionEvent event) {
                    // Actions 0, 1 and 3 are ACTION_DOWN, ACTION_UP and ACTION_CANCEL. A press
                    // grows the icon to 1.2x, and a release or cancel restores it. Returning false
                    // leaves the event unconsumed, so the click listener below still fires.
                    switch (event.getAction()) {
                        case 0:
                            view.animate().scaleX(1.2f).scaleY(1.2f).setDuration((long) animDuration);
                            break;
                        case 1:
                        case 3:
                            view.animate().scaleX(1f).scaleY(1f).setDuration((long) animDuration);
                            break;
                    }
                    return false;
                }
            });
            holder.icon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                        return;
                    }
                    lastClickTime = SystemClock.elapsedRealtime();

                    if (listener != null) {
                        listener.onAppClick(info);
                    }
                }
            });
            // The first click only installs the listener that closes the edge view.
            holder.dragHandle.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The replacement stays until this row is bound again, which reinstalls the
                    // first-stage listener.
                    holder.dragHandle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ctp.d(Constants.actionRemoveEdgeView, context);
                        }
                    });
                }
            });
        }
    }

    /**
     * Applies the constructor's filtering, using the hideEmpty value captured there, then redraws
     * all rows. If filtering throws NullPointerException, this.items keeps its old value and the
     * exception goes to ckm.a.
     */
    public final void updateItems(ArrayList<ShortcutInfo> items) {
        try {
            if (hideEmpty) {
                this.items = removeEmptyItems(items);
            } else {
                this.items = items;
            }
            notifyDataSetChanged();
        } catch (NullPointerException e) {
            ckm.a(e);
        }
    }

    final class EdgeViewHolder extends BaseViewHolder {
        AppCompatImageView icon;
        ConstraintLayout dragHandle;
        TextView label;

        public EdgeViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon_app);
            label = view.findViewById(R.id.tv_app_name);
            dragHandle = view.findViewById(R.id.drag_handle);
        }
    }

    public interface OnEdgeAppClickListener {
        void onAppClick(ShortcutInfo eloItem);
    }
}
