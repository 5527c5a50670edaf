/*
 * RecyclerView adapter that shows one row per EdgePanel, painting its title, two color swatches
 * and an enabled marker. Each row's two color-picker areas report clicks, with the row position
 * and panel, to the background-color or text-color listener given in the constructor. Either
 * listener may be null. updateEdges swaps in a new list and redraws every row.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tools.vietbm.peopledge.R;

import java.util.ArrayList;

public final class EdgeBackgroundAdapter extends RecyclerView.Adapter
{
    private long lastClickTime;
    private Context context;
    private ArrayList<EdgePanel> edges;
    /**
     * These listeners are package-private so the row click handlers read them at click time, and
     * each handler checks for null before calling.
     */
    OnBackgroundColorClickListener backgroundColorListener;
    OnTextColorClickListener textColorListener;

    public EdgeBackgroundAdapter(final ArrayList<EdgePanel> edges, final Context context, final OnBackgroundColorClickListener backgroundColorListener, final OnTextColorClickListener textColorListener) {
        this.lastClickTime = 0L;
        this.edges = edges;
        this.context = context;
        this.backgroundColorListener = backgroundColorListener;
        this.textColorListener = textColorListener;
    }

    @Override
    public final int getItemCount() {
        return this.edges.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // The viewType argument is ignored, so every row uses the item_edge_background layout.
        return (RecyclerView.ViewHolder)new EdgeViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_edge_background, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder v, @SuppressLint({ "RecyclerView" }) final int n) {
        // Position n indexes the current list, so the list must not change size without
        // updateEdges or another notify call.
        final EdgePanel edgePanel = this.edges.get(n);
        final EdgeViewHolder edgeViewHolder = (EdgeViewHolder)v;
        // The swatch and marker backgrounds are cast to GradientDrawable, so the layout must give
        // those views shape backgrounds or binding throws ClassCastException.
        edgeViewHolder.titleView.setText((CharSequence)edgePanel.c);
        ((GradientDrawable)edgeViewHolder.backgroundColorView.getBackground()).setColor(edgePanel.g);
        ((GradientDrawable)edgeViewHolder.textColorView.getBackground()).setColor(edgePanel.h);
        final GradientDrawable gradientDrawable = (GradientDrawable)edgeViewHolder.enableView.getBackground();
        // The marker gets one of two fixed colors depending on edgePanel.b.
        if (edgePanel.b) {
            gradientDrawable.setColor(-16711936);
        }
        else {
            gradientDrawable.setColor(-7829368);
        }
        // Each bind installs new handlers that capture this n and edgePanel. A recycled row
        // therefore always reports the panel it currently shows, not the panel it showed before.
        edgeViewHolder.selectColor1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                if (EdgeBackgroundAdapter.this.backgroundColorListener != null) {
                    EdgeBackgroundAdapter.this.backgroundColorListener.onItemClick(n, edgePanel);
                }
            }
        });
        edgeViewHolder.selectColor2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                if (EdgeBackgroundAdapter.this.textColorListener != null) {
                    EdgeBackgroundAdapter.this.textColorListener.onItemClick(n, edgePanel);
                }
            }
        });
    }

    /**
     * A NullPointerException raised while swapping and notifying is caught and passed to ckm.a
     * instead of propagating to the caller.
     */
    public final void updateEdges(final ArrayList<EdgePanel> edges) {
        try {
            this.edges = edges;
            // Tells the adapter's observers that the data changed
            notifyDataSetChanged();
        }
        catch (NullPointerException ex) {
            ckm.a(ex);
        }
    }

    /**
     * Receives the adapter position and the panel whose first color area (selectColor1Layout) was
     * tapped.
     */
    public interface OnBackgroundColorClickListener
    {
        void onItemClick(final int p0, final EdgePanel p1);
    }

    /**
     * Caches a row's views once per inflated layout so that each later bind of a recycled row
     * reuses them without repeating findViewById.
     */
    final class EdgeViewHolder extends BaseViewHolder
    {
        LinearLayout rootLayout;
        TextView backgroundColorView;
        LinearLayout selectColor1Layout;
        LinearLayout selectColor2Layout;
        TextView textColorView;
        TextView enableView;
        TextView titleView;

        public EdgeViewHolder(final View view) {
            super(view);
            this.rootLayout = (LinearLayout)view.findViewById(R.id.rootView);
            this.selectColor1Layout = (LinearLayout)view.findViewById(R.id.sellect_color_1);
            this.selectColor2Layout = (LinearLayout)view.findViewById(R.id.sellect_color_2);
            this.titleView = (TextView)view.findViewById(R.id.tv_edge_title);
            this.backgroundColorView = (TextView)view.findViewById(R.id.edge_background_color);
            this.textColorView = (TextView)view.findViewById(R.id.edge_text_color);
            this.enableView = (TextView)view.findViewById(R.id.enable_edge);
        }
    }

    /**
     * Receives the adapter position and the panel whose second color area (selectColor2Layout) was
     * tapped.
     */
    public interface OnTextColorClickListener
    {
        void onItemClick(final int p0, final EdgePanel p1);
    }
}
