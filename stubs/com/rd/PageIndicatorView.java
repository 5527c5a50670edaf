// Stand-in for PageIndicatorView (com.rd, which no registry serves), written from its callers:
// a row of dots, the selected one opaque.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View
{
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int count;
    private int selection;

    public PageIndicatorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setCount(final int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setSelection(final int selection) {
        this.selection = selection;
        invalidate();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Each dot takes four radii: its diameter and the same again as the gap.
        setMeasuredDimension(resolveSize((int) (count * 4 * radius), widthMeasureSpec),
                resolveSize((int) (4 * radius), heightMeasureSpec));
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        float x = (getWidth() - count * 4 * radius) / 2 + 2 * radius;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? Color.WHITE : 0x80ffffff);
            canvas.drawCircle(x + i * 4 * radius, getHeight() / 2f, radius, paint);
        }
    }
}
