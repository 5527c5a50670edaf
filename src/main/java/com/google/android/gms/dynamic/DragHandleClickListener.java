/*
 * A first click on the drag handle only swaps in an EditClickListener, so the action runs from the
 * second click on; rebinding the row restores this listener.
 */
package com.google.android.gms.dynamic;

import android.view.View;

final class DragHandleClickListener implements View.OnClickListener {

    final AppListAdapter4 adapter;
    final AppListAdapter4.AppViewHolder holder;

    DragHandleClickListener(AppListAdapter4 adapter, AppListAdapter4.AppViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        this.holder.dragHandle.setOnClickListener(new EditClickListener(this));
    }
}
