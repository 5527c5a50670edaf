/*
 * Binds a list of AppItem contacts to icon-and-label rows and passes icon taps to an
 * OnAppClickListener. The constructor decides once, from EdgeService.lockedMode, whether
 * blank-named entries are dropped, and updateItems filters the same way. Each bind sets the label
 * color from EdgeView.edgeColors by layout type, loads the icon through Glide, and wires a
 * press-scale animation, a debounced click and a drag-handle action.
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
import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.service.EdgeService;
import com.tools.vietbm.peopledge.view.EdgeView;

import java.util.ArrayList;

/**
 * Display shortcut buttons adapter
 */

public final class EdgeAppsAdapter3 extends RecyclerView.Adapter {

    private ArrayList<AppItem> items;
    int animDuration = 150;
    Context context;

    private ColorMapper iconGenerator;
    OnAppClickListener listener;

    // advoid quick touch
    long lastClickTime = 0;

    public EdgeAppsAdapter3(ArrayList<AppItem> appItems, Context ctx, OnAppClickListener listener, int layoutType) {
        filterEmpty = EdgeService.lockedMode;
        if (filterEmpty) {
            // removeEmptyItems edits the caller's list in place, so the list passed in loses its
            // blank entries too.
            items = removeEmptyItems(appItems);
        } else {
            items = appItems;
        }
        context = ctx;
        this.listener = listener;
        iconGenerator = ColorMapper.DEFAULT;
        // get animation duration
        animDuration = ctx.getResources().getInteger(R.integer.action_scale_time);
        this.layoutType = layoutType;
    }

    /**
     * Steps the index back after each removal so the element that slid into slot i is checked too;
     * e.g. names [A, "", "", B]: i=1 removes, i returns to 1, removes the second blank, leaving
     * [A, B] in the same list object.
     */
    private static ArrayList<AppItem> removeEmptyItems(ArrayList<AppItem> items) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).name.equals("")) {
                items.remove(i);
                i--;
            }
        }
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_list_apps_edge, parent, false);
        return new AppViewHolder(root);
    }

    /**
     * Field initializers run before the constructor body, so the constructor's layoutType and
     * filterEmpty values replace these defaults.
     */
    private int layoutType = 1;
    private boolean filterEmpty = false;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        AppViewHolder viewHolder = (AppViewHolder) holder;
        final AppItem item = items.get(position);

        // Blank names take the else branch, so charAt(0) below always has a character to read.
        if (!item.name.equals("")) {
            viewHolder.nameView.setText(items.get(position).name);
            // Type 1 reads the peopleEdgeTab colors and type 2 the peopleEdgeTab2 colors, both at
            // index 1. Any other type leaves the label color untouched.
            switch (layoutType) {
                case 1: {
                    // set app name label color
                    if (EdgeView.edgeColors != null) {
                        viewHolder.nameView.setTextColor(EdgeView.edgeColors.get(Constants.peopleEdgeTab)[1]);
                    }
                }
                break;
                case 2: {

                    if (EdgeView.edgeColors != null) {
                        viewHolder.nameView.setTextColor(EdgeView.edgeColors.get(Constants.peopleEdgeTab2)[1]);
                    }
                }
                break;
            }

            pp fallBack = null;
            // Only when there is no URL: the first letter and a color computed from the whole name
            // go into the pp call chain. Glide shows the result as the fallback, which it uses
            // when the loaded model is null. With a URL, fallBack stays null.
            if (item.iconUrl == null) {
                char letter = item.name.charAt(0);

                fallBack = pp.a()
                        .c()
                        .a()
                        .b()
                        .d()
                        .a(String.valueOf(letter), iconGenerator.getColor(item.name));
            }


            Glide.with(context).load(item.iconUrl).fallback(fallBack).transform(new CircleTransform(context)).crossFade(50).into(viewHolder.iconView);

        } else {
            viewHolder.nameView.setText("");
            Glide.with(context).load("").placeholder(R.drawable.ic_add_shortcut).crossFade(50).into(viewHolder.iconView);
        }
        // scale animation
        viewHolder.iconView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent e) {
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(animDuration);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        view.animate().scaleX(1f).scaleY(1f).setDuration(animDuration);
                        break;
                    case MotionEvent.ACTION_UP:
                        view.animate().scaleX(1f).scaleY(1f).setDuration(animDuration);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the click listener below still
                // fires.
                return false;
            }
        });


        viewHolder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // avoid quick touch
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                if (listener != null)
                    listener.onAppClick(item);
            }
        });

        // drag handle closes the edge view
        viewHolder.dragHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctp.d(Constants.actionRemoveEdgeView, context);
            }
        });
    }

    /**
     * If filtering is on and newItems is null or holds a null name, the NullPointerException is
     * passed to ckm.a. In that case items is not reassigned and no refresh happens.
     */
    public void updateItems(ArrayList<AppItem> newItems) {
        try {
            if (filterEmpty) {
                items = removeEmptyItems(newItems);
            } else {
                items = newItems;
            }
            notifyDataSetChanged();
        } catch (NullPointerException npe) {
            ckm.a(npe);
        }
    }

    public interface OnAppClickListener {
        void onAppClick(AppItem item);
    }

    final class AppViewHolder extends BaseViewHolder {
        AppCompatImageView iconView;
        TextView nameView;
        ConstraintLayout dragHandle;

        /**
         * The casts need item_list_apps_edge to hold these ids with these view types. Otherwise
         * creation throws ClassCastException.
         */
        public AppViewHolder(View itemView) {
            super(itemView);
            iconView = (AppCompatImageView) itemView.findViewById(R.id.icon_app);
            nameView = (TextView) itemView.findViewById(R.id.tv_app_name);
            dragHandle = (ConstraintLayout) itemView.findViewById(R.id.drag_handle);
        }
    }
}
