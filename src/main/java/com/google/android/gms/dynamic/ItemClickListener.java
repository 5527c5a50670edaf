package com.google.android.gms.dynamic;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    private final RecordingAdapter.RecordingViewHolder holder;

    ItemClickListener(final RecordingAdapter.RecordingViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row has no current
        // position. That value is passed on unchanged.
        this.holder.listener.play(this.holder.getAdapterPosition());
    }
}
