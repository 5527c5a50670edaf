/*
 * Edits the selected shortcut slots: each row shows an entry's icon and label plus a remove
 * button, taps on folder entries go to FolderClickListener, and rows can be reordered by drag
 * through ItemTouchAdapter. onItemMove swaps entries in items while dragging, and onMoveFinished
 * redraws and then saves the whole list with the ctp call picked by mode, so onMoveFinished has to
 * follow a drag for the new order to be stored. folderListener and title are public fields the
 * caller sets after construction; title is passed on only when mode is 0.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tools.vietbm.peopledge.R;

import java.util.ArrayList;
import java.util.Collections;

public final class SelectedAppsAdapter extends RecyclerView.Adapter implements ItemTouchAdapter<SelectedAppsAdapter.SelectedHolder> {
    public ArrayList<AppInfo> items;
    public FolderClickListener folderListener;
    public String title;
    Context context;
    /**
     * Selects how onMoveFinished saves: 0 also passes title, 1 and 2 call different ctp methods,
     * and any other value saves nothing.
     */
    int mode = 1;
    PrefStore iconLoader;
    long lastClickTime = 0;
    RemoveClickListener removeListener;

    public interface RemoveClickListener {
        void onRemoveClick(int i, AppInfo appInfo);
    }

    public interface FolderClickListener {
        void onFolderClick(int i, AppInfo appInfo);
    }

    final class SelectedHolder extends BaseViewHolder {
        AppCompatImageView icon, removeIcon;
        TextView label;
        View dragHandle;

        public SelectedHolder(View view) {
            super(view);
            this.icon = (AppCompatImageView) view.findViewById(R.id.icon_app);
            this.removeIcon = (AppCompatImageView) view.findViewById(R.id.icon_remove_app);
            this.label = (TextView) view.findViewById(R.id.tv_app_name);
            this.dragHandle = view.findViewById(R.id.drag_handle);
        }
    }

    public SelectedAppsAdapter(ArrayList<AppInfo> arrayList, Context context, RemoveClickListener removeClickListener, int i) {
        this.items = arrayList;
        this.context = context;
        this.removeListener = removeClickListener;
        // Stable ids come from getItemId, which returns each entry's order field, and RecyclerView
        // needs them distinct to track rows during drags.
        setHasStableIds(true);
        this.iconLoader = ctp.b(context);
        this.mode = i;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SelectedHolder(LayoutInflater.from(this.context).inflate(R.layout.item_list_app_sellected, viewGroup, false));
    }

    @SuppressLint({"RecyclerView"})
    public final void onBindViewHolder(RecyclerView.ViewHolder vVar, final int i) {
        SelectedHolder selectedHolder = (SelectedHolder) vVar;
        final AppInfo appInfo = this.items.get(i);
        // Real entries show their label and a visible remove button; empty slots hide the button
        // (GONE) and show the add-shortcut drawable.
        if (!appInfo.action.equals("")) {
            selectedHolder.label.setText(appInfo.label);
            // Actions containing edgeapp_folder are folders and get the folder icon instead of
            // their own.
            if (appInfo.action.contains("edgeapp_folder")) {
                Glide.with(this.context).load("").placeholder(R.drawable.ic_app_folder).crossFade(50).into(selectedHolder.icon);
            } else {
                Glide.with(this.context).load("").placeholder(appInfo.icon).crossFade(100).into(selectedHolder.icon);
            }
            selectedHolder.removeIcon.setVisibility(View.VISIBLE);
        } else {
            selectedHolder.label.setText("");
            selectedHolder.removeIcon.setVisibility(View.GONE);
            Glide.with(this.context).load("").placeholder(R.drawable.ic_add_shortcut_squircle).crossFade(50).into(selectedHolder.icon);
        }
        selectedHolder.icon.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime >= 500) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    // Only folder entries are reported, but a tap on any icon still updates
                    // lastClickTime and so blocks taps on every row for 500 ms.
                    if (folderListener != null && appInfo.action.contains("edgeapp_folder")) {
                        folderListener.onFolderClick(i, appInfo);
                    }
                }
            }
        });
        selectedHolder.removeIcon.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime >= 500) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    if (removeListener != null) {
                        // Re-reads items at the bound position i when clicked, while the folder
                        // callback reports the appInfo captured at bind time.
                        removeListener.onRemoveClick(i, (AppInfo) SelectedAppsAdapter.this.items.get(i));
                    }
                }
            }
        });
    }

    public final void onItemMove(int i, int i2) {
        if (i != i2) {
            // A swap is symmetric, so the reversed argument order gives the same result; equal
            // positions are skipped. No change notice is sent here, and onMoveFinished redraws
            // everything later.
            Collections.swap(this.items, i2, i);
        }
    }

    public final void onMoveFinished() {
        notifyDataSetChanged();
        // The save is posted to the looper of the calling thread, so it runs after this call and
        // the redraw request return.
        new Handler().post(new Runnable() {
            public final void run() {
                // Empty slots take their list position as order before the list is saved.
                for (int i = 0; i < items.size(); i++) {
                    AppInfo appInfo = items.get(i);
                    // Only empty slots get their order rewritten; real entries keep their existing
                    // order. Example: an empty slot that ends at position 2 gets order 2.
                    if (appInfo.action.equals("")) {
                        appInfo.order = i;
                    }
                }
                switch (mode) {
                    case 0:
                        ctp.a(items, context, iconLoader, title);
                        break;
                    case 1:
                        ctp.a(items, context, iconLoader);
                        break;
                    case 2:
                        ctp.c(items, context, iconLoader);
                        break;
                }
            }
        });
    }

    /**
     * Because ids come from order, an empty slot's id changes whenever onMoveFinished rewrites its
     * order to its new position.
     */
    public final long getItemId(int i) {
        return (long) ((AppInfo) this.items.get(i)).order;
    }
}
