package com.google.android.gms.dynamic;

import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener {
    private final RecordingAdapter.RecordingViewHolder holder;

    ItemLongClickListener(final RecordingAdapter.RecordingViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(final View view) {
        this.holder.listener.showOptions(this.holder.getAdapterPosition());
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }
}
