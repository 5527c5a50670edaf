package com.google.android.gms.dynamic;

import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

/**
 * Base of the list view holders. It keeps the drag state flags that RecyclerViewDragDropManager
 * sets on the rows of the reorderable lists.
 */
public abstract class BaseViewHolder extends AbstractDraggableItemViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
