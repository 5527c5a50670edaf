/*
 * Draws a filled two-shape icon whose geometry is interpolated by progress from 0 to 1. At 0 the
 * shapes are two upright bars, and at 1 they are two triangles that together form one larger
 * triangle. onBoundsChange derives every size from the bound height, and draw rebuilds both paths
 * on each call. PROGRESS_PROPERTY lets an animator drive progress, and reverse selects the
 * rotation range.
 */
package com.google.android.gms.dynamic;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Property;

public final class MenuArrowDrawable extends Drawable {

    private final Paint paint;
    private final Path firstPath;
    private final Path secondPath;
    private float drawWidth;
    private float drawHeight;

    private final RectF bounds;

    private float inset;
    private float strokeGap;
    private float barHeight;

    public float progress = 1.0F;
    public boolean reverse = true;

    public MenuArrowDrawable(int itemColor) {
        firstPath = new Path();
        secondPath = new Path();
        paint = new Paint();
        bounds = new RectF();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(itemColor);
    }

    public void draw(Canvas canvas) {
        firstPath.rewind();
        secondPath.rewind();
        // Example with height 100: barHeight is 40, strokeGap 16 and inset about 10.67. At
        // progress 0, barWidth is 16 and the bars start at x 0 and about 25.67. At progress 1,
        // arrowEdge is 0, barWidth 20, firstRectEdge 39 and secondRectEdge 19, so the shapes
        // become triangles meeting at x 19 to 20.
        float arrowEdge = inset + (0 - inset) * progress;
        float firstLeg = 0.0F - 1.0F + arrowEdge;
        float barWidth = (barHeight / 2.0F - strokeGap) * progress + strokeGap;
        float secondLeg = 0.0F + (barWidth - 0.0F) * progress;
        float firstRectEdge = 2.0F * barWidth + firstLeg;
        float middleLegSpacing = barWidth + firstLeg;
        float secondRectEdge = firstRectEdge + (middleLegSpacing - firstRectEdge) * progress;
        firstPath.moveTo(0.0F, 0.0F);
        firstPath.lineTo(secondLeg, -barHeight);
        firstPath.lineTo(barWidth, -barHeight);
        firstPath.lineTo(barWidth, 0.0F);
        firstPath.close();
        secondPath.moveTo(middleLegSpacing, 0.0F);
        secondPath.lineTo(middleLegSpacing, -barHeight);
        secondPath.lineTo(secondRectEdge, -barHeight);
        secondPath.lineTo(firstRectEdge, 0.0F);
        secondPath.close();
        canvas.save();
        float canvasTranslate = 0.0F + (barHeight / 8.0F - 0.0F) * progress;
        canvas.translate(canvasTranslate, 0.0F);
        // With reverse the angle runs from 180 at progress 0 to 90 at progress 1; without it, from
        // 0 to 90. Both pivot on the drawable's center.
        float canvasRotate = reverse ? 90.0F * (1.0F - progress) : progress * 90.0F;
        if (reverse) {
            canvasRotate += 90.0F;
        }
        canvas.rotate(canvasRotate, drawWidth / 2.0F, drawHeight / 2.0F);
        // The paths extend upward from y 0, so adding barHeight/2 to the vertical center centers
        // them. The horizontal shift centers the span from 0 to firstRectEdge.
        canvas.translate(drawWidth / 2.0F - firstRectEdge / 2.0F, drawHeight / 2.0F + barHeight / 2.0F);
        canvas.drawPath(firstPath, paint);
        canvas.drawPath(secondPath, paint);
        canvas.restore();
    }

    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
        invalidateSelf();
    }

    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT; anti-aliased edges and setAlpha leave partly transparent
        // pixels.
        return -3;
    }

    /**
     * Every size stays 0 until bounds are set, so a draw before this produces zero-height paths.
     */
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.bounds.set(bounds);
        drawWidth = this.bounds.width();
        drawHeight = this.bounds.height();
        barHeight = drawHeight / 2.5F;
        strokeGap = barHeight / 2.5F;
        inset = strokeGap / 1.5F;
    }

    /**
     * set invalidates the drawable, so each animated value triggers a redraw.
     */
    public static final Property<MenuArrowDrawable, Float> PROGRESS_PROPERTY = new Property(Float.class, "progress") {
        @Override
        public final Object get(Object drawable) {
            return ((MenuArrowDrawable) drawable).progress;
        }

        @Override
        public final void set(Object drawable, Object value) {
            MenuArrowDrawable drawable1 = (MenuArrowDrawable) drawable;
            drawable1.progress = (Float) value;
            drawable1.invalidateSelf();
        }
    };

}
