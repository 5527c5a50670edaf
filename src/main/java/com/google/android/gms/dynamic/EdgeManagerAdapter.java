package com.google.android.gms.dynamic;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tools.vietbm.peopledge.R;

import java.util.ArrayList;
import java.util.Collections;

import selsalor.edgeview.widgetedge.activity.WidgetActivity;

/**
 * The edge manager's list: one card per panel with its title and an enabled box. A long press
 * drags a card onto another (swap mode); a tap or the box switches the panel on or off. Every
 * change is passed to the listener, which saves the list. The widget panel's card has a settings
 * button that opens its setup (WidgetActivity); the other panels have their own Edit buttons.
 */
public final class EdgeManagerAdapter extends RecyclerView.Adapter<EdgeManagerAdapter.PanelViewHolder> implements ItemTouchAdapter<EdgeManagerAdapter.PanelViewHolder> {
    final ArrayList<EdgePanel> edges;
    final OnEdgesChangedListener listener;

    public EdgeManagerAdapter(ArrayList<EdgePanel> edges, android.content.Context context, OnEdgesChangedListener listener) {
        this.edges = edges;
        this.listener = listener;
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return edges.size();
    }

    @Override
    public long getItemId(int position) {
        return edges.get(position).a;
    }

    @Override
    public PanelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PanelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edge_manager, parent, false));
    }

    @Override
    public void onBindViewHolder(final PanelViewHolder holder, int position) {
        final EdgePanel edge = edges.get(position);
        holder.title.setText(edge.c);
        holder.enabled.setOnCheckedChangeListener(null);
        holder.enabled.setChecked(edge.b);
        holder.enabled.setOnCheckedChangeListener((button, checked) -> {
            edge.b = checked;
            listener.a();
        });
        holder.itemView.setOnClickListener(v -> holder.enabled.toggle());
        holder.settings.setVisibility(ctj.widgetEdge.equals(edge.d) ? View.VISIBLE : View.GONE);
        holder.settings.setOnClickListener(v -> v.getContext().startActivity(new Intent(v.getContext(), WidgetActivity.class)));
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition != toPosition) {
            Collections.swap(edges, fromPosition, toPosition);
        }
    }

    @Override
    public void onMoveFinished() {
        notifyDataSetChanged();
        listener.a();
    }

    /** Told when a panel was switched on or off or moved; the list is already changed. */
    public interface OnEdgesChangedListener {
        void a();
    }

    public static final class PanelViewHolder extends BaseViewHolder {
        final TextView title;
        final CheckBox enabled;
        final Button settings;

        PanelViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_edge_manager_title);
            enabled = itemView.findViewById(R.id.cb_edge_manager_enable);
            settings = itemView.findViewById(R.id.btn_edge_manager_settings);
        }
    }
}
