package com.google.android.gms.dynamic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tools.vietbm.peopledge.R;

import java.util.ArrayList;

/**
 * Rows of ActivityChangeTitle: one title each; a tap hands the row and its item to the listener.
 */
public final class ChangeTitleAdapter extends RecyclerView.Adapter<ChangeTitleAdapter.Holder> {

    public interface OnTitleClickListener {
        void a(int position, TitleItem item);
    }

    private final ArrayList<TitleItem> items;
    private final Context context;
    private final OnTitleClickListener listener;

    public ChangeTitleAdapter(ArrayList<TitleItem> items, Context context, OnTitleClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_change_title, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final TitleItem item = items.get(position);
        holder.title.setText(item.a);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                listener.a(pos, items.get(pos));
            }
        });
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView title;

        Holder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_change_title_item);
        }
    }
}
