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

import com.tools.vietbm.peopledge.R;

import java.util.ArrayList;
import java.util.Collections;

public final class SelectedAppsAdapter2 extends RecyclerView.a implements ItemTouchAdapter<SelectedAppsAdapter2.AppViewHolder> {
    public ArrayList<AppItem> items;
    Context context;
    OnAddListener addListener;
    OnRemoveListener removeListener;
    pq requestOptions;
    PrefStore prefs;
    int sortMode = 1;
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
        requestOptions = pq.b;
        a(true);
        prefs = ctp.b(context);
        this.sortMode = sortMode;
    }

    @Override
    public final RecyclerView.v a(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_app_sellected, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public final int a() {
        return items.size();
    }

    @Override
    public final long a(int position) {
        return items.get(position).order;
    }

    @Override
    public final void a(RecyclerView.v holder, @SuppressLint("RecyclerView") int position) {
        AppViewHolder holder1 = (AppViewHolder) holder;
        AppItem appItem = items.get(position);
        if (!appItem.name.equals("")) {
            holder1.nameText.setText(appItem.name);
            pp requestBuilder = null;
            if (appItem.iconUrl == null) {
                char initial = appItem.name.charAt(0);
                requestBuilder = pp.a().c().a().b().d().a(String.valueOf(initial), requestOptions.a(appItem.name));
            }
            pw.b(context)
                    .a(appItem.iconUrl)
                    .a(requestBuilder)
                    .a(new qq[]{new CircleTransform(context)})
                    .a(50)
                    .a(holder1.appIcon);
            holder1.removeIcon.setVisibility(View.VISIBLE);
        } else {
            holder1.nameText.setText("");
            holder1.removeIcon.setVisibility(View.GONE);
            pw.b(context)
                    .a("")
                    .b(R.drawable.ic_add_shortcut)
                    .a(50)
                    .a(holder1.appIcon);
        }

        holder1.removeIcon.setOnClickListener(new RemoveClickListener(this, position, appItem));
        holder1.appIcon.setOnClickListener(new AddClickListener(this, appItem, position));
    }

    @Override
    public final void onMoveFinished() {
        // notify the adapter's observers that the data set changed
        d.b();
        new Handler().post(new ApplyOrderRunnable(this));
    }

    @Override
    public final void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition != toPosition) {
            Collections.swap(items, toPosition, fromPosition);
        }
    }

    final class AppViewHolder extends BaseViewHolder {
        AppCompatImageView appIcon, removeIcon;
        TextView nameText;
        View dragHandle;

        private AppViewHolder(View itemView) {
            super(itemView);
            appIcon = (AppCompatImageView) itemView.findViewById(R.id.icon_app);
            removeIcon = (AppCompatImageView) itemView.findViewById(R.id.icon_remove_app);
            nameText = (TextView) itemView.findViewById(R.id.tv_app_name);
            dragHandle = itemView.findViewById(R.id.drag_handle);

        }
    }


}
