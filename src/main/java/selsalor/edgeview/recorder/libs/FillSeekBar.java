/*
 * Draws a half-transparent filled rectangle whose width follows a progress value against a
 * maximum. The constructor reads a colour and a starting progress from the theme and adds the
 * inner view. setProgress resizes that view rather than redrawing it, so setMaxVal should come
 * first for the ratio to be meaningful.
 */
package selsalor.edgeview.recorder.libs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.dynamic.ctj;
import com.tools.vietbm.peopledge.R;

/**
 * A bar that fills its width in proportion to the progress.
 * 
 */
public class FillSeekBar extends FrameLayout {

  static final class FillView extends View {

    Paint paint;

    public FillView(final Context context) {
      super(context, null, 0);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      layoutParams.weight = 1.0f;
      this.setLayoutParams(layoutParams);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      canvas.drawRect(this.getLeft(), 0, this.getWidth(), this.getBottom(),
          this.paint);
    }
  }


  private FillView fillView;
  private long progress = 0;

  private double maxVal = 1;

  public FillSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(attrs,
        R.styleable.FillSeekBar, R.attr.fillseekbarViewStyle, 0);
    // Indices 0 and 1 follow the attribute order of the FillSeekBar styleable. If the colour is
    // unset, ctj.bS is used.
    int color = styledAttrs.getInt(0,
        ctj.bS);
    progress = styledAttrs.getInt(1, 0);
    styledAttrs.recycle();

    this.fillView = new FillView(context);;
    Paint paint = new Paint();
    paint.setColor(color);
    // An alpha of 125 out of 255 keeps whatever lies under the fill visible.
    paint.setAlpha(125);
    paint.setStyle(Paint.Style.FILL);
    paint.setAntiAlias(true);
    this.fillView.paint = paint;
    this.addView(fillView, 0, ViewGroup.LayoutParams.MATCH_PARENT);
  }

  /**
   * Set the maximum value this component can handle.
   */
  public void setMaxVal(double maxVal) {
    this.maxVal = maxVal;
  }

  /**
   * Set the current value of this progress bar.
   * 
   * @param millis The current progress, capped at the maximum value.
   */
  public void setProgress(long millis) {

    // Only the upper end is clamped, so a progress above maxVal becomes maxVal.
    this.progress = millis > this.maxVal ? (long) this.maxVal : millis;

    // newX is the unfilled width. With width 200, maxVal 1000 and progress 250, newX is 200 × 0.75
    // = 150 and the fill is 50 px wide. Before layout getWidth() is 0, so the fill stays 0 wide.
    int newX = (int) (this.getWidth() * (1.0 - progress / maxVal));

    ViewGroup.LayoutParams layoutParams = fillView.getLayoutParams();
    if (layoutParams != null) {
        ((FrameLayout.LayoutParams) layoutParams).width = this.getWidth() - newX;
    }
    fillView.setLayoutParams(layoutParams);
  }
}
