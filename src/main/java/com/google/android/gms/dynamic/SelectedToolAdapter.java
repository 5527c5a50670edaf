/*
 * Binds the user's chosen shortcut tools in a reorderable RecyclerView and shows a remove button
 * on every non-empty slot. Clicks on that button go to OnToolRemoveListener after a 500 ms
 * debounce. When the drag ends, onMoveFinished rebinds all rows and then, on a later looper pass,
 * renumbers the empty slots and hands the list to ctp.m together with the store obtained in the
 * constructor.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tools.vietbm.peopledge.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Adapter for the chosen soft-key tools. A move only reorders the list; the rebind and the save
 * wait until the drag is released in onMoveFinished.
 */
public final class SelectedToolAdapter extends RecyclerView.Adapter
        implements ItemTouchAdapter<SelectedToolAdapter.SelectedToolViewHolder> {
    /**
     * The swaps in onItemMove reorder this list in place, and the same object is passed to ctp.m.
     */
    ArrayList<ShortcutItem2> tools;
    Context context;
    OnToolRemoveListener listener;
    long lastClickTime = 0;
    private ColorMapper colorMapper;
    /**
     * The field is static, so all instances share it, and each constructor call replaces it with
     * ctp.b(context).
     */
    static PrefStore iconCache;

    public SelectedToolAdapter(ArrayList<ShortcutItem2> tools, Context context,
                               OnToolRemoveListener listener) {
        this.tools = tools;
        this.context = context;
        this.listener = listener;
        this.colorMapper = ColorMapper.DEFAULT;
        setHasStableIds(true);
        iconCache = ctp.b(context);

    }


    @Override
    public int getItemCount() {
        return tools.size();
    }

    @Override
    public long getItemId(int position) {
        return tools.get(position).id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View item = inflater.inflate(R.layout.item_list_tool_sellected, parent, false);
        return new SelectedToolViewHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder p1, @SuppressLint("RecyclerView") final int position) {
        SelectedToolViewHolder holder = (SelectedToolViewHolder) p1;
        ShortcutItem2 tool = tools.get(position);
        // A blank title marks an empty slot, which shows the add-shortcut background and no remove
        // button.
        if (!tool.title.equals("")) {
            holder.title.setText(tool.title);
            holder.icon.setImageResource(tool.iconRes);
            holder.iconBackground.setBackgroundResource(R.drawable.rounded_icon);
            ((GradientDrawable) holder.iconBackground.getBackground().mutate()).setColor(colorMapper.getColor(tool.title));
            holder.icon.setVisibility(View.VISIBLE);
            holder.removeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.title.setText("");
            holder.removeIcon.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.iconBackground.setBackgroundResource(R.drawable.ic_add_shortcut);
        }
        holder.removeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The debounce is shared across rows: a second remove tap within 500 ms of the
                // last accepted one is dropped.
                if (SystemClock.elapsedRealtime() - lastClickTime < 500)
                    return;
                lastClickTime = SystemClock.elapsedRealtime();
                // The listener gets the bind-time position and the item currently stored at that
                // index. If the listener is null, the tap only updates lastClickTime.
                if (listener != null)
                    listener.onToolRemove(position, tools.get(position));
            }
        });
    }


    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition != toPosition) {
            // No notify here; onMoveFinished rebinds once the drag is released.
            Collections.swap(tools, toPosition, fromPosition);
        }
    }

    @Override
    public void onMoveFinished() {
        // The rebind happens first; the renumbering and the save are posted, so they run after
        // this callback has returned.
        notifyDataSetChanged();
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // empty slots take their new position as id before saving
                for (int i = 0; i < tools.size(); i++) {
                    ShortcutItem2 item = tools.get(i);
                    if (item.title.equals("")) item.id = i;
                }
                ctp.m(tools, context, iconCache);
            }

        });
    }

    /**
     * Holds the child views of an item_list_tool_sellected row; onBindViewHolder casts to this
     * type.
     */
    final class SelectedToolViewHolder extends BaseViewHolder {
        View dragHandle;
        TextView title;
        AppCompatImageView icon;
        RelativeLayout iconBackground;
        AppCompatImageView removeIcon;

        public SelectedToolViewHolder(View item) {
            super(item);
            dragHandle = item.findViewById(R.id.drag_handle);
            icon = (AppCompatImageView) item.findViewById(R.id.icon_soft_key);
            title = (TextView) item.findViewById(R.id.tv_soft_key_title);
            iconBackground = (RelativeLayout) item.findViewById(R.id.icon_bg);
            removeIcon = (AppCompatImageView) item.findViewById(R.id.icon_remove_app);
        }
    }

    public interface OnToolRemoveListener {

        public void onToolRemove(int index, ShortcutItem2 tool);
    }
}
