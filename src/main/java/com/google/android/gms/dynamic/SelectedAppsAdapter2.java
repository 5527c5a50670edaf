/*
 * Binds AppItem entries to rows. A named app shows its icon or a letter placeholder plus a remove
 * icon; an item with an empty name shows an add icon. Clicks go through AddClickListener and
 * RemoveClickListener, which share lastClickTime for debouncing and call the listeners passed in.
 * onItemMove swaps items during a drag, and onMoveFinished then refreshes every row and posts
 * ApplyOrderRunnable, which renumbers placeholders and calls ctp.i or ctp.j according to sortMode.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.tools.vietbm.peopledge.R;

import java.util.ArrayList;
import java.util.Collections;

public final class SelectedAppsAdapter2 extends RecyclerView.Adapter implements ItemTouchAdapter<SelectedAppsAdapter2.AppViewHolder> {
    public ArrayList<AppItem> items;
    Context context;
    OnAddListener addListener;
    OnRemoveListener removeListener;
    ColorMapper requestOptions;
    PrefStore prefs;
    int sortMode = 1;
    /**
     * Shared click gate for both listener types, in elapsedRealtime milliseconds; clicks less than
     * 500 ms after it are dropped.
     */
    long lastClickTime = 0;

    public interface OnRemoveListener {
        void onRemove(int position, AppItem app);
    }

    public interface OnAddListener {
        void onAdd(int position);
    }

    public SelectedAppsAdapter2(ArrayList<AppItem> items, Context context, OnAddListener addListener, OnRemoveListener removeListener, int sortMode) {
        this.items = items;
        this.context = context;
        this.addListener = addListener;
        this.removeListener = removeListener;
        requestOptions = ColorMapper.MATERIAL;
        // Ids come from each item's order. RecyclerView treats equal ids as the same item, so
        // orders must differ between items in the list.
        setHasStableIds(true);
        prefs = ctp.b(context);
        this.sortMode = sortMode;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_app_sellected, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id is the order field, not the position, so it follows the item through swaps.
        return items.get(position).order;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        AppViewHolder holder1 = (AppViewHolder) holder;
        AppItem appItem = items.get(position);
        if (!appItem.name.equals("")) {
            holder1.nameText.setText(appItem.name);
            pp requestBuilder = null;
            if (appItem.iconUrl == null) {
                // Items without an iconUrl get a placeholder from the pp chain, built from the
                // name's first character and a color that ColorMapper.MATERIAL picks for the name.
                // The non-empty name check above guarantees charAt(0) exists.
                char initial = appItem.name.charAt(0);
                requestBuilder = pp.a().c().a().b().d().a(String.valueOf(initial), requestOptions.getColor(appItem.name));
            }
            Glide.with(context)
                    .load(appItem.iconUrl)
                    .placeholder(requestBuilder)
                    .bitmapTransform(new Transformation[]{new CircleTransform(context)})
                    .crossFade(50)
                    .into(holder1.appIcon);
            holder1.removeIcon.setVisibility(View.VISIBLE);
        } else {
            // Placeholder rows clear the name, hide the remove icon and load an empty model with
            // the add-shortcut drawable as the placeholder.
            holder1.nameText.setText("");
            holder1.removeIcon.setVisibility(View.GONE);
            Glide.with(context)
                    .load("")
                    .placeholder(R.drawable.ic_add_shortcut)
                    .crossFade(50)
                    .into(holder1.appIcon);
        }

        // Both listeners capture the position at bind time. After swaps they point at old
        // positions until notifyDataSetChanged in onMoveFinished rebinds every row.
        holder1.removeIcon.setOnClickListener(new RemoveClickListener(this, position, appItem));
        holder1.appIcon.setOnClickListener(new AddClickListener(this, appItem, position));
    }

    @Override
    public final void onMoveFinished() {
        // notify the adapter's observers that the data set changed
        notifyDataSetChanged();
        // Renumbering is posted, so it runs after this callback returns and after the full refresh
        // has been requested.
        new Handler().post(new ApplyOrderRunnable(this));
    }

    @Override
    public final void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition != toPosition) {
            // Each drag step swaps the two entries in place, keeping the list in step with the
            // drag; equal positions are skipped.
            Collections.swap(items, toPosition, fromPosition);
        }
    }

    final class AppViewHolder extends BaseViewHolder {
        AppCompatImageView appIcon, removeIcon;
        TextView nameText;
        View dragHandle;

        /**
         * Looks up the icon, remove icon, name and drag handle views once per inflated row.
         */
        private AppViewHolder(View itemView) {
            super(itemView);
            appIcon = (AppCompatImageView) itemView.findViewById(R.id.icon_app);
            removeIcon = (AppCompatImageView) itemView.findViewById(R.id.icon_remove_app);
            nameText = (TextView) itemView.findViewById(R.id.tv_app_name);
            dragHandle = itemView.findViewById(R.id.drag_handle);

        }
    }


}
