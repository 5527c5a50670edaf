/*
 * Shows saved shortcuts as a grid of letter icons with names inside a RecyclerView. The
 * constructor and updateApps both store the list, and drop blank entries first when
 * EdgeService.lockedMode was true at construction. onBindViewHolder then draws each row and wires
 * its touch, click and drag-handle listeners. Icon clicks reach OnAppClickListener, rate-limited
 * by one timestamp shared across every row, while the drag handle calls ctp.d with
 * actionRemoveEdgeView.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.service.EdgeService;
import com.tools.vietbm.peopledge.view.EdgeView;

import java.util.ArrayList;

public final class EdgeAppsAdapter2
        extends RecyclerView.Adapter {

    private ArrayList < ShortcutItem > apps;
    Context context;
    OnAppClickListener listener;
    private ColorMapper requestOptions;
    /**
     * Default animation time in ms; the constructor replaces it with the action_scale_time
     * resource.
     */
    int scaleDuration = 150;

    /**
     * Shared by all rows, so an accepted click on any icon blocks clicks on every icon for 500 ms.
     */
    long lastClickTime = 0;

    /**
     * 1 or 2 selects which edgeColors key colors the names; other values leave the text color
     * unset.
     */
    private int mode = 1;

    private boolean sortable = false;

    public EdgeAppsAdapter2(ArrayList < ShortcutItem > apps, Context context, OnAppClickListener listener, int mode) {
        // Read once here; a later change to lockedMode does not affect this adapter.
        sortable = EdgeService.lockedMode;
        if (sortable) {
            this.apps = removeBlankItems(apps);
        } else {
            this.apps = apps;
        }
        this.context = context;
        this.listener = listener;
        this.requestOptions = ColorMapper.MATERIAL;
        scaleDuration = context.getResources().getInteger(R.integer.action_scale_time);
        this.mode = mode;
    }

    /**
     * Removes, in place, each item whose name is empty and returns the same list object.
     * Decrementing i after a removal re-checks the element that shifted into slot i: for names [A,
     * '', '', B], i=1 removes, drops to 0, steps back to 1 and removes the second blank, giving
     * [A, B].
     */
    private static ArrayList < ShortcutItem > removeBlankItems(ArrayList < ShortcutItem > list) {
        for (int i = 0; i < list.size(); i ++) {
            if (list.get(i).name.equals("")) {
                list.remove(i);
                i--;
            }

        }

        return list;
    }

    @Override
    public final int getItemCount() {
        return apps.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_apps_edge, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        AppViewHolder appHolder = (AppViewHolder) holder;
        ShortcutItem appData = apps.get(position);
        // Non-empty names get a letter avatar: the first character drawn on a color chosen from
        // the full name, cropped to a circle, passed as the placeholder of an empty-string load.
        if (!appData.name.equals("")) {
            appHolder.name.setText(apps.get(position).name);
            switch (mode) {
                case 1:
                    // Index 1 of the color array for the mode's key becomes the text color;
                    // nothing changes while edgeColors is null.
                    if (EdgeView.edgeColors != null)
                        appHolder.name.setTextColor(EdgeView.edgeColors.get(Constants.linkEdgeColorKey)[1]);
                    break;
                case 2:
                    if (EdgeView.edgeColors != null)
                        appHolder.name.setTextColor(EdgeView.edgeColors.get(Constants.linkEdgeColorKey2)[1]);
                    break;
            }
            // charAt(0) cannot go out of range here since the name was checked non-empty.
            final char firstLetter = appData.name.charAt(0);
            pp builder = pp.a().c().a().b().d().a(String.valueOf(firstLetter), requestOptions.getColor(appData.name));
            Glide.with(context).load("").placeholder(builder).bitmapTransform(new Transformation[] {
                    new CircleTransform(context)
            }).crossFade(50).into(appHolder.icon);
        } else {
            // Blank entries, kept when lockedMode was false, show no name and the add-shortcut
            // drawable.
            appHolder.name.setText("");
            Glide.with(context).load("").placeholder(R.drawable.ic_add_shortcut).crossFade(50).into(appHolder.icon);
        }
        appHolder.icon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.animate().scaleX(1.2f).scaleY(1.2f).setDuration(scaleDuration);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(scaleDuration);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(scaleDuration);
                        break;
                }
                // Returning false leaves the event unconsumed, so the click listener below still
                // fires after the scale animation starts.
                return false;
            }
        });
        appHolder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Clicks within 500 ms of the last accepted click are dropped; only an accepted
                // click updates lastClickTime.
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                } else {
                    lastClickTime = SystemClock.elapsedRealtime();
                    if (listener != null) {
                        listener.onAppClick(appData);
                    }
                }
            }
        });

        appHolder.dragHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ctp.d(
                        Constants.actionRemoveEdgeView,
                        context);
            }
        });
    }

    public final void updateApps(ArrayList < ShortcutItem > newApps) {
        // When sortable and newApps is null, removeBlankItems throws before the assignment, so the
        // exception goes to ckm.a and the previous list stays.
        try {
            if (sortable) {
                this.apps = removeBlankItems(newApps);
            } else {
                this.apps = newApps;
            }
            notifyDataSetChanged();
        } catch (NullPointerException e) {
            ckm.a(e);
        }
    }

    public interface OnAppClickListener {
        void onAppClick(ShortcutItem shortcutItem);
    }

    final class AppViewHolder
            extends BaseViewHolder {
        AppCompatImageView icon;
        TextView name;
        ConstraintLayout dragHandle;

        public AppViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.icon_app);
            this.name = view.findViewById(R.id.tv_app_name);
            this.dragHandle = view.findViewById(R.id.drag_handle);
        }
    }
}
