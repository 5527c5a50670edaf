/*
 * Binds a FileListing to RecyclerView rows, each showing a title, a subtitle and a type icon and
 * carrying its path as a view tag. The listing's lists b.a, b.d, b.b and b.c are read as parallel
 * lists indexed by row position, and the row count comes from b.a alone. Taps and long presses
 * pass that row's path to the two listener interfaces, and a(FileListing) swaps in new data and
 * redraws every row.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.view.EdgeView;

import java.util.ArrayList;

/**
 * Recycler adapter displaying the entries of the current directory
 */

public final class FileListAdapter extends RecyclerView.Adapter {
    /**
     * elapsedRealtime of the last accepted tap, in milliseconds. One value is shared by all rows,
     * so the 500 ms window applies across the whole list.
     */
    long g = 0;
    /**
     * Current listing; it may be null, and then every list read falls back to a new empty list and
     * the count is 0.
     */
    protected FileListing b;
    protected Context a;

    public interface OnFileClickListener {
        void a(String item);
    }

    OnFileClickListener c_2;

    public interface OnFileLongClickListener {
        void a(String item, String title);
    }

    OnFileLongClickListener f;

    public FileListAdapter(FileListing data, Context context, OnFileClickListener itemListener, OnFileLongClickListener itemLongListener) {
        this.b = data;
        this.a = context;
        c_2 = itemListener;
        f = itemLongListener;
    }

    /**
     * Row titles, which also set getItemCount; a null listing gives a new empty list.
     */
    final ArrayList<String> b() {
        return b != null ? b.a : new ArrayList<String>();
    }

    @Override
    public final int getItemCount() {
        return b().size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileViewHolder(LayoutInflater.from(a).inflate(R.layout.item_list_browser, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final FileViewHolder itemViewHolder = (FileViewHolder) holder;
        // Each row expects b.d, b.b and b.c to be at least as long as b.a; a shorter list throws
        // on get, the catch returns, and the recycled holder keeps whatever it showed before for
        // the fields not yet set.
        try {
            itemViewHolder.p.setText(b().get(position));
            itemViewHolder.q.setText((CharSequence) (b != null ? b.d : new ArrayList()).get(position));
            // Text colour is changed only when the ctj.T entry of EdgeView.edgeColors has a second
            // element that is not ctj.dD; otherwise the layout colours stay.
            if (EdgeView.edgeColors != null) {
                if (EdgeView.edgeColors.get(ctj.T).length > 1) {
                    if (EdgeView.edgeColors.get(ctj.T)[1] != ctj.dD) {
                        itemViewHolder.p.setTextColor(EdgeView.edgeColors.get(ctj.T)[1]);
                        itemViewHolder.q.setTextColor(EdgeView.edgeColors.get(ctj.T)[1]);
                    }
                }
            }
            int resourceId = 0;
            // Types 0 to 4 each pick an icon and are stored as the R.string.type tag; any other
            // value leaves resourceId at 0 and the tag unchanged.
            switch ((Integer) (b != null ? b.b : new ArrayList()).get(position)) {
                case 0:
                    resourceId = R.drawable.icon_mp3;
                    itemViewHolder.o.setTag(R.string.type, 0);
                    break;
                case 1:
                    resourceId = R.drawable.icon_avi;
                    itemViewHolder.o.setTag(R.string.type, 1);
                    break;
                case 2:
                    resourceId = R.drawable.icon_png;
                    itemViewHolder.o.setTag(R.string.type, 2);
                    break;
                case 3:
                    resourceId = R.drawable.icon_default;
                    itemViewHolder.o.setTag(R.string.type, 3);
                    break;
                case 4:
                    resourceId = R.drawable.icon_folderblue;
                    itemViewHolder.o.setTag(R.string.type, 4);
                    break;
            }
            Glide.with(a).load("").placeholder(resourceId).crossFade(50).into(itemViewHolder.r);
            // The path tag is set on the row root, which also receives both listeners.
            itemViewHolder.o.setTag(R.string.path, (b != null ? b.c : new ArrayList()).get(position));
            itemViewHolder.o.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // ignore clicks that follow the previous one within 500 ms
                    if (SystemClock.elapsedRealtime() - g >= 500) {
                        // Example: after an accepted tap at 1000 ms, a tap at 1300 ms is dropped
                        // (300 < 500) and one at 1600 ms passes and moves g to 1600.
                        g = SystemClock.elapsedRealtime();
                        if (c_2 != null) {
                            // The path is read from b at tap time, using the position captured
                            // when the row was bound.
                            c_2.a(b.c.get(position));
                        }
                    }
                }
            });
            itemViewHolder.o.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    if (f != null) {
                        f.a(b.c.get(position), b().get(position));
                    }
                    // Returning true consumes the long press, so no tap is delivered for the same
                    // touch.
                    return true;
                }
            });
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Replaces the listing, null included, and redraws all rows through notifyDataSetChanged.
     */
    public final void a(FileListing data) {
        try {
            this.b = data;
            notifyDataSetChanged();
        } catch (NullPointerException e) {
            ckm.a(e);
        }
    }

    /**
     * o is the row root that holds the tags and listeners, r the icon, p the title and q the
     * subtitle.
     */
    final class FileViewHolder extends BaseViewHolder {
        private ConstraintLayout o;
        private AppCompatImageView r;
        private TextView q, p;

        public FileViewHolder(View view) {
            super(view);
            o = (ConstraintLayout) view.findViewById(R.id.rootView);
            r = (AppCompatImageView) view.findViewById(R.id.listViewLeftIcon);
            q = (TextView) view.findViewById(R.id.listViewSubText);
            p = (TextView) view.findViewById(R.id.listViewTitleText);
        }
    }
}
