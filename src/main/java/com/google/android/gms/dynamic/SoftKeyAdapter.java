/*
 * Binds ShortcutItem2 entries to tiles showing a title, an icon and a background tinted by
 * ColorMapper from the title. A click on a tile's icon background goes to an
 * OnSoftKeyClickListener. One 500 ms gate is shared by all tiles of the adapter.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tools.vietbm.peopledge.R;

import java.util.ArrayList;

public final class SoftKeyAdapter extends RecyclerView.Adapter {
    private Context context;
    public ArrayList<ShortcutItem2> items;
    OnSoftKeyClickListener listener;
    /**
     * Time of the last accepted click in elapsedRealtime milliseconds; the initial 0 lets the
     * first click through.
     */
    long lastClickTime = 0L;
    private ColorMapper colorProvider;

    public SoftKeyAdapter(ArrayList<ShortcutItem2> items, Context context, OnSoftKeyClickListener listener) {
        // The caller's list is stored directly, so changes to it show up in getItemCount and
        // binding.
        this.items = items;
        this.context = context;
        this.listener = listener;
        colorProvider = ColorMapper.DEFAULT;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SoftKeyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_tool, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, @SuppressLint("RecyclerView") int i) {
        SoftKeyViewHolder holder = (SoftKeyViewHolder) vh;
        ShortcutItem2 item = items.get(i);
        holder.title.setText(item.title);
        holder.icon.setImageResource(item.iconRes);
        // mutate() gives this tile its own drawable state, so tinting it does not recolor other
        // tiles that share the background. The cast requires the background to be a
        // GradientDrawable.
        GradientDrawable gd = (GradientDrawable) holder.iconBackground.getBackground().mutate();
        gd.setColor(colorProvider.getColor(item.title));
        holder.iconBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Example: after a click accepted at 1000 ms, a tap at 1300 ms is dropped (300 <
                // 500) and one at 1600 ms passes (600). Dropped taps do not reset the timer.
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                if (listener != null) {
                    // Reports the position captured when this holder was bound, together with its
                    // item.
                    listener.onItemClick(i, item);
                }
            }
        });
    }

    public interface OnSoftKeyClickListener { void onItemClick(int i, ShortcutItem2 model); }

    final class SoftKeyViewHolder extends BaseViewHolder {
        ConstraintLayout container;
        AppCompatImageView icon;
        TextView title;
        LinearLayout iconBackground;

        public SoftKeyViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.drag_handle);
            icon = view.findViewById(R.id.icon_soft_key);
            title = view.findViewById(R.id.tv_soft_key_title);
            iconBackground = view.findViewById(R.id.icon_bg);
        }
    }
}
