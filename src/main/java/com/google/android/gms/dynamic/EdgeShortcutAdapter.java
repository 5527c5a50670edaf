package com.google.android.gms.dynamic;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tools.vietbm.peopledge.R;

import java.util.ArrayList;

/**
 * The soft keys of the soft-key panels (ShortcutEdgeView3, ShortcutEdgeLeftView2): each key's
 * icon on a circle of its own colour, its label below; a tap goes to the panel's listener.
 */
public final class EdgeShortcutAdapter extends RecyclerView.Adapter<EdgeShortcutAdapter.KeyViewHolder> {
    private ArrayList<SoftKeyButton> items;
    private final Context context;
    private final OnShortcutClickListener listener;

    public EdgeShortcutAdapter(ArrayList<SoftKeyButton> items, Context context, OnShortcutClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    /** Shows a reloaded key list. */
    public void updateItems(ArrayList<SoftKeyButton> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public KeyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new KeyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_tool, parent, false));
    }

    @Override
    public void onBindViewHolder(KeyViewHolder holder, int position) {
        final SoftKeyButton button = items.get(position);
        holder.show(button);
        holder.iconBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShortcutClick(button);
            }
        });
    }

    /** A soft key's row, here and in SoftKeyActivity's list (SoftKeyOrderAdapter), where it can be dragged. */
    static final class KeyViewHolder extends BaseViewHolder {
        final View iconBackground;
        final AppCompatImageView icon;
        final TextView title;

        KeyViewHolder(View view) {
            super(view);
            iconBackground = view.findViewById(R.id.icon_bg);
            icon = view.findViewById(R.id.icon_soft_key);
            title = view.findViewById(R.id.tv_soft_key_title);
        }

        void show(SoftKeyButton button) {
            title.setText(button.label);
            icon.setImageResource(button.iconRes);
            ((GradientDrawable) iconBackground.getBackground().mutate()).setColor(button.color);
        }
    }

    public interface OnShortcutClickListener {
        void onShortcutClick(SoftKeyButton model);
    }
}
