package com.google.android.gms.dynamic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tools.vietbm.peopledge.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The soft keys in SoftKeyActivity, in panel order. A long-press drag swaps two keys; when the
 * drag ends the order is saved (ctp.k), which also tells the soft-key panels to reload.
 */
public final class SoftKeyOrderAdapter extends RecyclerView.Adapter<EdgeShortcutAdapter.KeyViewHolder>
        implements ItemTouchAdapter<EdgeShortcutAdapter.KeyViewHolder> {
    private final ArrayList<SoftKeyButton> items;
    private final Context context;

    public SoftKeyOrderAdapter(ArrayList<SoftKeyButton> items, Context context, OnSoftKeyListener listener) {
        this.items = items;
        this.context = context;
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).id;
    }

    @Override
    public EdgeShortcutAdapter.KeyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EdgeShortcutAdapter.KeyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_tool, parent, false));
    }

    @Override
    public void onBindViewHolder(EdgeShortcutAdapter.KeyViewHolder holder, int position) {
        holder.show(items.get(position));
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition != toPosition) {
            Collections.swap(items, fromPosition, toPosition);
        }
    }

    @Override
    public void onMoveFinished() {
        notifyDataSetChanged();
        ctp.k(items, context, ctp.b(context));
    }

    /** SoftKeyActivity's listener; the screen reacts to no row event, so it has no methods. */
    public interface OnSoftKeyListener {
    }
}
