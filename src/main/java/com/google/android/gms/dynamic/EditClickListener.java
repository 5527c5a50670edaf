/*
 * Second-stage drag-handle click that passes EdgeConstants.actionRemoveEdgeView to ctp.d, reaching
 * the adapter's context through the DragHandleClickListener that created it.
 */
package com.google.android.gms.dynamic;

import android.view.View;

final class EditClickListener implements View.OnClickListener {

    final DragHandleClickListener listener;

    EditClickListener(DragHandleClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        ctp.d(EdgeConstants.actionRemoveEdgeView, this.listener.adapter.context);
    }
}
