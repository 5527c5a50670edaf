// Stand-in for TextDrawable (com.amulyakhare.textdrawable, which no registry serves), under the
// app's obfuscated names and written from its callers: a coloured circle with a white text centred.
package com.google.android.gms.dynamic;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

public final class pp extends ShapeDrawable
{
    private final String text;
    private final Paint textPaint;

    private pp(final a builder, final String text, final int color) {
        super(new OvalShape());
        getPaint().setColor(color);
        // No size of its own: an ImageView scales it to its bounds.
        setIntrinsicWidth(-1);
        setIntrinsicHeight(-1);
        this.text = builder.upperCase ? text.toUpperCase() : text;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setFakeBoldText(builder.bold);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(final Canvas canvas) {
        super.draw(canvas);
        final Rect bounds = getBounds();
        textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
        canvas.drawText(text, bounds.centerX(), bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    /** builder. */
    public static a a() {
        return new a();
    }

    public static final class a
    {
        boolean bold;
        boolean upperCase;

        /** beginConfig. */
        public a c() {
            return this;
        }

        /** bold. */
        public a a() {
            bold = true;
            return this;
        }

        /** toUpperCase. */
        public a b() {
            upperCase = true;
            return this;
        }

        /** endConfig. */
        public a d() {
            return this;
        }

        /** buildRound. */
        public pp a(final String text, final int color) {
            return new pp(this, text, color);
        }
    }
}
