package com.google.android.gms.dynamic;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tools.vietbm.peopledge.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The soft keys in SoftKeyActivity, in panel order. A long-press drag swaps two keys; when the
 * drag ends the order is saved (ctp.k), which also tells the soft-key panels to reload.
 */
public final class czk extends android.support.v7.widget.RecyclerView.Adapter<czk.a>
        implements ItemTouchAdapter<czk.a> {
    private final ArrayList<SoftKeyButton> items;
    private final Context context;

    public czk(ArrayList<SoftKeyButton> items, Context context, b listener) {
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
    public a onCreateViewHolder(ViewGroup parent, int viewType) {
        return new a(LayoutInflater.from(context).inflate(R.layout.item_list_tool, parent, false));
    }

    @Override
    public void onBindViewHolder(a holder, int position) {
        SoftKeyButton button = items.get(position);
        holder.title.setText(button.label);
        holder.icon.setImageResource(button.iconRes);
        ((GradientDrawable) holder.iconBackground.getBackground().mutate()).setColor(button.color);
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

    static final class a extends BaseViewHolder {
        final View iconBackground;
        final AppCompatImageView icon;
        final TextView title;

        a(View view) {
            super(view);
            iconBackground = view.findViewById(R.id.icon_bg);
            icon = view.findViewById(R.id.icon_soft_key);
            title = view.findViewById(R.id.tv_soft_key_title);
        }
    }

    /** SoftKeyActivity's listener; the screen reacts to no row event, so it has no methods. */
    public interface b {
    }
}
