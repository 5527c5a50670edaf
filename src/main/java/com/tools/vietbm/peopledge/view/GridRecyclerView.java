/*
 * Lets a RecyclerView run a grid layout animation. When an adapter is set and the layout manager
 * is a GridLayoutManager, each child gets grid animation parameters (count, index, rows, columns,
 * its own row and column) worked out from its position, so a GridLayoutAnimationController can
 * stagger children by grid cell. Otherwise the RecyclerView default is used.
 */
package com.tools.vietbm.peopledge.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

public class GridRecyclerView extends RecyclerView {

    public GridRecyclerView(Context context) {
        super(context);
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridRecyclerView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void attachLayoutAnimationParameters(View child,
                                                   ViewGroup.LayoutParams params, int index, int count) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        Adapter adapter = getAdapter();

        if (adapter != null && layoutManager instanceof GridLayoutManager) {
            // Reuses the parameters already held by the child's layout params and creates and
            // stores them only the first time, so later layout passes update the same object.
            GridLayoutAnimationController.AnimationParameters animationParams = (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;
            if (animationParams == null) {
                animationParams = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParams;
            }

            animationParams.count = count;
            animationParams.index = index;

            animationParams.columnsCount = ((GridLayoutManager) layoutManager)
                    .getSpanCount();
            // Integer division leaves a partial last row out of the count, e.g. 10 children over 3
            // spans give 3 rows.
            animationParams.rowsCount = count / animationParams.columnsCount;

            // Cells are counted back from the last child, so the last child always lands in the
            // last column of the last row. Example with count 10 and 3 spans: index 9 gives
            // inverted 0, column 2, row 2; index 7 gives inverted 2, column 0, row 2.
            final int invertedIndex = count - 1 - index;

            animationParams.column = animationParams.columnsCount - 1
                    - (invertedIndex % animationParams.columnsCount);

            animationParams.row = animationParams.rowsCount - 1
                    - invertedIndex / animationParams.columnsCount;

        } else {
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }

}
