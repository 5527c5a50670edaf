/*
 * Binds a RecyclerView of WidgetItem rows, each with a name, an enable switch, a delete icon and
 * width and height EditableSeekBars. onBindViewHolder attaches fresh listener objects that capture
 * the row's position and edit the shared list a in place. WidgetBindRunnable fills the seek bar
 * values 300 ms later. The width limit comes from preferences at construction, while the height
 * maximum is fixed.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gregacucnik.EditableSeekBar;
import com.tools.vietbm.peopledge.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Adapter for the editable widget list. Every change to an item is written back through c(), and
 * drag reordering is taken through the ItemTouchAdapter callbacks.
 */
public final class WidgetSettingsAdapter
        extends RecyclerView.Adapter
        implements ItemTouchAdapter<WidgetSettingsAdapter.WidgetViewHolder> {
    private Context b;
    ArrayList<WidgetItem> a;
    OnWidgetRemoveListener c;
    /**
     * Width bar maximum, loaded in the constructor from ctk.a(f, ctj.bG, 2000). A width equal to
     * it is stored as -1, and -1 is shown as this value.
     */
    int g = 2000;
    /**
     * Height bar maximum; it never changes.
     */
    private int h = 2500;
    private PrefStore f;

    public interface OnWidgetRemoveListener {
        void a(WidgetItem widgetItem);
    }

    final class WidgetViewHolder extends BaseViewHolder {
        TextView r;
        View n;
        AppCompatImageView o;
        EditableSeekBar q;
        EditableSeekBar p;
        SwitchCompat s;
        final Handler u = new Handler();
        /**
         * The pending bind runnable, kept so that a rebind can cancel it before posting a new one.
         */
        Runnable t;
        public WidgetViewHolder(View itemView) {
            super(itemView);
            this.r = (TextView) itemView.findViewById(R.id.tv_widget_name);
            this.n = (LinearLayout) itemView.findViewById(R.id.drag_handle);
            this.o = (AppCompatImageView) itemView.findViewById(R.id.delete_widget);
            this.q = (EditableSeekBar) itemView.findViewById(R.id.seekBar_change_width);
            this.p = (EditableSeekBar) itemView.findViewById(R.id.seekBar_change_height);
            this.s = (SwitchCompat) itemView.findViewById(R.id.enable_click);
        }
    }

    /**
     * new Handler() uses the calling thread's looper, so the ctp.l save of a, b and f runs after
     * the current event. Several changes in one event each queue their own save.
     */
    final void c() {
        new Handler().post(new Runnable() {
            @Override
            public final void run() {
                ctp.l(WidgetSettingsAdapter.this.a, WidgetSettingsAdapter.this.b, WidgetSettingsAdapter.this.f);
            }
        });
    }

    public WidgetSettingsAdapter(ArrayList<WidgetItem> items, Context context, OnWidgetRemoveListener listener) {
        this.a = items;
        this.b = context;
        this.c = listener;
        // Stable ids let RecyclerView match rows across notifyDataSetChanged, which both delete
        // and move completion call.
        setHasStableIds(true);
        this.f = ctp.b(context);
        this.g = ctk.a(this.f, ctj.bG, 2000);
    }

    @Override
    public final int getItemCount() {
        return a.size();
    }

    @Override
    public final long getItemId(int position) {
        // Ids come from WidgetItem.a, so they must be unique for each item.
        return a.get(position).a;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(b).inflate(R.layout.item_widget, parent, false);
        return new WidgetViewHolder(view);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        WidgetViewHolder holder = (WidgetViewHolder) viewHolder;
        final WidgetItem item = a.get(position);
        holder.r.setText(item.f);
        // The old listener is cleared first. Otherwise setChecked on a recycled holder would fire
        // it and write into the item that holder was last bound to.
        holder.s.setOnCheckedChangeListener(null);
        // This unboxes item.g, so a null g would throw NullPointerException here.
        holder.s.setChecked(item.g);
        holder.o.setOnClickListener(new WidgetDeleteListener(this, position, item));
        holder.p.setMaxValue(h);
        holder.q.setMaxValue(g);
        if (holder.t != null) {
            holder.u.removeCallbacks(holder.t);
        }
        // Because of the delay and the cancel, only the last bind within 300 ms fills the bars,
        // and an earlier item's values never land in a reused holder.
        holder.t = new WidgetBindRunnable(this, holder, item);
        holder.u.postDelayed(holder.t, 300L);
        holder.p.setOnEditableSeekBarChangeListener(new WidgetHeightListener(this, position, holder));
        holder.q.setOnEditableSeekBarChangeListener(new WidgetWidthListener(this, holder, position));
        holder.s.setOnCheckedChangeListener(new WidgetEnabledListener(this, position));
    }

    @Override
    public final void onMoveFinished() {
        // Rebinds every row so the listeners capture the positions after the swaps, then saves.
        notifyDataSetChanged();
        c();
    }

    @Override
    public final void onItemMove(int firstPosition, int secondPosition) {
        // Each move swaps the list in place. Saving waits until onMoveFinished().
        if (firstPosition != secondPosition) {
            Collections.swap(a, secondPosition, firstPosition);
        }
    }
}
