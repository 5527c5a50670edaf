package com.google.android.gms.dynamic;

import android.support.v7.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

/**
 * Reorder callbacks of the editor lists that RecyclerViewDragDropManager wraps. The manager calls
 * the DraggableItemAdapter methods; the defaults below let any item start a drag and be dropped
 * anywhere, and pass the move and the drop on to onItemMove and onMoveFinished.
 */
public interface ItemTouchAdapter<VH extends RecyclerView.ViewHolder> extends DraggableItemAdapter<VH> {

    /**
     * Called once when a drag is dropped on another position. The editors use swap mode, so the
     * items at the two positions change places.
     */
    void onItemMove(int fromPosition, int toPosition);

    /** Called when every drag ends, after onItemMove, also when nothing moved. */
    void onMoveFinished();

    @Override
    default boolean onCheckCanStartDrag(VH holder, int position, int x, int y) {
        return true;
    }

    /** null lets the item be dragged over the whole list. */
    @Override
    default ItemDraggableRange onGetItemDraggableRange(VH holder, int position) {
        return null;
    }

    @Override
    default void onMoveItem(int fromPosition, int toPosition) {
        onItemMove(fromPosition, toPosition);
    }

    @Override
    default boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    default void onItemDragStarted(int position) {
    }

    @Override
    default void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        onMoveFinished();
    }
}
