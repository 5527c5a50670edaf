/*
 * Draws a vertical ruler along the view's right edge and measures the vertical distance between
 * touches. The constructor reads styled attributes into paints and a UnitScale built from the
 * screen's vertical density. onDraw asks a TickIterator for tick positions down the padded height,
 * then draws a circle for each active pointer and lines from the lowest and highest pointers to
 * the right edge. onTouchEvent keeps touchPoints in step with the pointers and invalidates, so
 * each redraw labels the span between those two pointers in inches or centimetres, or shows the
 * configured label when nothing touches.
 */
package selsalor.edgeview.compassedge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.tools.vietbm.peopledge.R;

import java.util.Iterator;

/**
 * Android ruler view.
 *
 */
public class RulerView extends View {

    private Paint tickPaint;
    private Paint labelPaint;
    private Paint backgroundPaint;
    private Paint indicatorPaint;

    private int tickColor;
    private int labelColor;
    private int backgroundColor;
    private int indicatorColor;

    private float rulerTextSize;
    private float labelTextSize;
    private float tickWidth;
    private float tickLength;

    private float indicatorRadius;
    private float indicatorStrokeWidth;

    private String label;

    /**
     * Active pointers keyed by MotionEvent pointer id; the PointF objects are updated in place on
     * moves.
     */
    private SparseArray<PointF> touchPoints;

    private DisplayMetrics displayMetrics;

    private UnitScale units;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        // The numeric indices below are positions within the R.styleable.RulerView attribute array, so
        // they must stay in step with its order.
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.RulerView, defStyle, defStyleRes);
        rulerTextSize = styledAttrs.getDimension(4, 40.0F);
        tickWidth = styledAttrs.getDimension(3, 8.0F);
        tickLength = styledAttrs.getDimension(2, 100.0F);
        tickColor = styledAttrs.getColor(10, -16578806);
        labelTextSize = styledAttrs.getDimension(6, 60.0F);
        label = styledAttrs.getString(1);
        // A missing label attribute becomes an empty string, so onDraw can always pass label to
        // drawText.
        if (label == null) {
            label = "";
        }
        labelColor = styledAttrs.getColor(5, -16578806);
        backgroundColor = styledAttrs.getColor(0, -340943);
        indicatorColor = styledAttrs.getColor(7, -16578806);
        indicatorRadius = styledAttrs.getDimension(8, 60.0F);
        indicatorStrokeWidth = styledAttrs.getDimension(9, 8.0F);

        displayMetrics = getResources().getDisplayMetrics();
        // The vertical density is used because ticks and the measured span both run down the
        // screen.
        units = new UnitScale(displayMetrics.ydpi);

        // Any value other than the two known constants falls back to inches.
        int unitScale = styledAttrs.getInt(11, 0);
        switch (unitScale) {
            case UnitScale.SCALE_INCH:
            case UnitScale.SCALE_CM:
                units.unitType = unitScale;
                break;
            default:
                units.unitType = UnitScale.SCALE_INCH;
        }

        styledAttrs.recycle();

        touchPoints = new SparseArray<>();

        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setStrokeWidth(tickWidth);
        tickPaint.setTextSize(rulerTextSize);
        tickPaint.setColor(tickColor);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setColor(labelColor);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setColor(indicatorColor);
        indicatorPaint.setStrokeWidth(indicatorStrokeWidth);
        indicatorPaint.setStyle(Paint.Style.STROKE);

    }

    /**
     * These 200 px minimums are added to the padding in onMeasure.
     */
    @Override
    protected int getSuggestedMinimumHeight() {
        return 200;
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return 200;
    }

    public int getUnitType() {
        return units.unitType;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // Tick positions start at 0 and are shifted down by the top padding, so the tick area
        // excludes it.
        int height = getHeight() - getPaddingTop();
        int top = getPaddingTop();
        int left = getPaddingLeft();

        // draw background
        canvas.drawPaint(backgroundPaint);

        // draw divisions from the right edge
        Iterator<UnitScale.RulerTick> tickIterator = new TickIterator(units, height);
        while (tickIterator.hasNext()) {
            UnitScale.RulerTick tick = tickIterator.next();
            // A tick's length is a fraction of tickLength measured in from the right edge; with
            // tickLength 100 and a 0.75 tick, the line starts 75 px left of width.
            float left1 = width - tickLength * tick.length;
            float top1 = tick.position + top;
            canvas.drawLine(left1, top1, width, top1, tickPaint);

            // Only ticks whose value has no fractional part get a number.
            if (tick.value % 1 == 0) {
                String text = (int) tick.value + "";
                canvas.save();
                // After rotating 90 degrees the text runs downward, so shifting up by half its
                // measured width centres it on the tick, and it sits rulerTextSize to the left of
                // the tick's start.
                canvas.translate(left1 - rulerTextSize, top1 - tickPaint.measureText(text) / 2);
                canvas.rotate(90);
                canvas.drawText(text, 0, 0, tickPaint);
                canvas.restore();
            }
        }

        // draw indicators, tracking the lowest and highest touch
        PointF start = null;
        PointF end = null;
        int touches = touchPoints.size();
        for (int i = 0; i < touches; i++) {
            PointF touch = touchPoints.valueAt(i);

            // start ends up as the touch with the largest y (lowest on screen) and end as the one
            // with the smallest y; with a single touch both are that touch and the span is 0.
            start = (start == null || start.y < touch.y) ? touch : start;
            end = (end == null || end.y > touch.y) ? touch : end;

            canvas.drawArc(touch.x - indicatorRadius, touch.y - indicatorRadius,
                    touch.x + indicatorRadius, touch.y + indicatorRadius, 0, 360, false, indicatorPaint);
        }

        // end is set in the same loop iteration as start, so it is non-null here too.
        if (start != null) {
            canvas.drawLine(start.x + indicatorRadius, start.y, width, start.y, indicatorPaint);
            canvas.drawLine(end.x + indicatorRadius, end.y, width, end.y, indicatorPaint);
        }

        // calculate label
        String drawText = label;
        if (start != null) {
            float span = Math.abs(start.y - end.y);
            // Pixel span divided by pixels per unit; at ydpi 320 a 480 px span gives 1.500 Inches,
            // or about 3.810 CM since a centimetre is 320 / 2.54 ≈ 126 px.
            float lineSize = span / units.getPixelsPerUnit();
            String unitName = "";
            switch (units.unitType) {
                case UnitScale.SCALE_INCH:
                    // The test is strictly greater than 1, so exactly 1.000 reads "Inch".
                    unitName = (lineSize > 1) ? "Inches" : "Inch";
                    break;
                case UnitScale.SCALE_CM:
                    unitName = "CM";
                    break;
            }
            drawText = String.format("%.3f %s", lineSize, unitName);
        }

        // draw label
        canvas.save();
        canvas.rotate(90);
        // In the rotated frame x runs down the screen and negative y runs right, so the text
        // starts near the vertical middle, labelTextSize + 80 px in from the left edge.
        canvas.drawText(drawText, (int) (canvas.getHeight() / 2 + (labelPaint.descent() + labelPaint.ascent()) / 2),
                -labelTextSize - 80, labelPaint);
        canvas.restore();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec size is taken whatever its mode, so an UNSPECIFIED spec of 0 yields the 200 px
        // minimum plus padding.
        setMeasuredDimension(
                Math.max(
                        getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth(),
                        MeasureSpec.getSize(widthMeasureSpec)
                ),
                Math.max(
                        getPaddingBottom() + getPaddingTop() + getSuggestedMinimumHeight(),
                        MeasureSpec.getSize(heightMeasureSpec)
                )
        );
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // The action index and its pointer id only matter for down and up actions; moves walk
        // every pointer in the event.
        int actionIndex = event.getActionIndex();
        int id = event.getPointerId(actionIndex);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                PointF touch = new PointF(event.getX(actionIndex), event.getY(actionIndex));
                touchPoints.put(id, touch);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                touchPoints.clear();
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                touchPoints.remove(id);
                break;
            // Pointers with no stored entry are skipped, so only pointers registered by a down
            // event are tracked.
            case MotionEvent.ACTION_MOVE: {
                int count = event.getPointerCount();
                for (int i = 0; i < count; i++) {
                    PointF touch = touchPoints.get(event.getPointerId(i));
                    if (touch != null) {
                        touch.x = event.getX(i);
                        touch.y = event.getY(i);
                    }
                }
                break;
            }
        }
        invalidate();
        // Returning true consumes the down event so the rest of the gesture is delivered to this
        // view.
        return true;
    }


    /**
     * The change shows on the next draw, which rebuilds ticks and the label from unitType.
     */
    public void setUnitType(int unitType) {
        units.unitType = unitType;
        invalidate();
    }

    /**
     * Converts physical units to pixels from the stored dpi; unitType selects the unit and is read
     * by onDraw and TickIterator.
     */
    public final class UnitScale {

        public static final int SCALE_INCH = 0;
        public static final int SCALE_CM = 1;

        int unitType = SCALE_INCH;

        private float dpi;

        UnitScale(float dpi) {
            this.dpi = dpi;
        }

        public final float getPixelsPerUnit() {
            switch (unitType) {
                case SCALE_INCH:
                    return dpi;
                case SCALE_CM:
                    // There are 2.54 cm per inch, so at 160 dpi a centimetre is about 62.99 px.
                    return dpi / 2.54f;
            }

            return 0;
        }

        /**
         * value is in the current unit, position is in pixels from the top of the tick area, and
         * length is a fraction of tickLength.
         */
        final class RulerTick {
            float value;
            int position;
            float length;
        }
    }

}
