/*
 * Draws a round play/pause button: a filled circle in a current color with a MenuArrowDrawable
 * icon on top. The view is measured square and clipped to an oval. The icon's reverse flag serves
 * as the playing state. applyState sets that flag, the icon progress and the circle color at once,
 * while toggle either does the same or runs an animator set that moves the color through
 * colorProperty and the progress through the drawable's property. setPlaying and toggle cancel any
 * running set first, and the playing flag is carried across recreation in SavedState.
 */
package selsalor.edgeview.music_edge.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.DirectionToggleListener;
import com.google.android.gms.dynamic.MenuArrowDrawable;
import com.tools.vietbm.peopledge.R;

public class PlayPauseView
  extends FrameLayout
{
  /**
   * Lets ObjectAnimator read and write the circle color through getColor and setColor, so each
   * animated frame also invalidates the view.
   */
  private static final Property<PlayPauseView, Integer> colorProperty = new Property(Integer.class, "color")
  {
    @Override
    public final Object get(Object view)
    {
      return ((PlayPauseView)view).getColor();
    }
    
    @Override
    public final void set(Object view, Object color)
    {
      ((PlayPauseView)view).setColor((Integer)color);
    }
  };
  /**
   * activeColor fills the circle while playing and inactiveColor otherwise; both are fixed at
   * construction.
   */
  private final int activeColor;
  private AnimatorSet animatorSet;
  private int currentColor;
  private int height;
  private final int inactiveColor;
  private final MenuArrowDrawable iconDrawable;
  /**
   * Applied to the icon as an SRC_ATOP color filter on every draw, so a change through
   * setColorInternal shows on the next frame.
   */
  private int iconColor;
  private final Paint circlePaint = new Paint();
  private int width;
  
  public PlayPauseView(Context context)
  {
    super(context);
    // Without attributes both state colors are 0, so the circle is drawn fully transparent in
    // either state.
    activeColor = 0;
    inactiveColor = 0;
    iconColor = -16777216;
    iconDrawable = new MenuArrowDrawable(iconColor);
    init();
  }
  
  public PlayPauseView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // Indices 0, 1 and 2 below address the R.styleable.PlayPauseView styleable array. The array is
    // recycled in finally even if reading a color throws.
    TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PlayPauseView, 0, 0);
    try
    {
      activeColor = array.getColor(2, 0);
      inactiveColor = array.getColor(1, 0);
      iconColor = array.getColor(0, -16777216);
    }
    finally
    {
      array.recycle();
    }
    iconDrawable = new MenuArrowDrawable(iconColor);
    init();
  }
  
  private void init()
  {
    // A FrameLayout skips onDraw by default; without this the circle and icon would never be
    // painted.
    setWillNotDraw(false);
    circlePaint.setAntiAlias(true);
    circlePaint.setStyle(Paint.Style.FILL);
    // With this callback set and verifyDrawable accepting the icon, the icon's own invalidations
    // redraw this view.
    iconDrawable.setCallback(this);
    currentColor = activeColor;
  }
  
  /**
   * Sets the icon's end state and the circle color together with no animation: playing means
   * reverse true and progress 1, paused means reverse false and progress 0.
   */
  private void applyState(boolean playing)
  {
    if (playing)
    {
      iconDrawable.reverse = true;
      iconDrawable.progress = 1.0F;
      setColor(activeColor);
      return;
    }
    iconDrawable.reverse = false;
    iconDrawable.progress = 0.0F;
    setColor(inactiveColor);
  }
  
  // Switches to the given state without animation, stopping any running toggle first.
  public final void setPlaying(boolean playing)
  {
    if (animatorSet != null) {
      animatorSet.cancel();
    }
    applyState(playing);
    invalidate();
  }
  
  public int getColor()
  {
    return currentColor;
  }
  
  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    iconDrawable.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
    circlePaint.setColor(currentColor);
    // For a 200 by 200 view the circle is centered at 100, 100 with radius 100, touching all four
    // edges.
    float radius = Math.min(width, height) / 2.0F;
    canvas.drawCircle(width / 2.0F, height / 2.0F, radius, circlePaint);
    iconDrawable.draw(canvas);
  }
  
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // Takes the smaller of the two offered sizes for both sides, so an offer of 300 by 200
    // measures as 200 by 200.
    int size = Math.min(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
    setMeasuredDimension(View.MeasureSpec.makeMeasureSpec(size, 1073741824), View.MeasureSpec.makeMeasureSpec(size, 1073741824));
  }
  
  @Override
  public void onRestoreInstanceState(Parcelable state)
  {
    // The cast assumes the state was produced by onSaveInstanceState below.
    SavedState savedState = (SavedState)state;
    super.onRestoreInstanceState(savedState.getSuperState());
    applyState(savedState.playing);
    invalidate();
  }
  
  @Override
  public Parcelable onSaveInstanceState()
  {
    Parcelable superState = super.onSaveInstanceState();
    SavedState savedState = new SavedState(superState);
    // reverse is the same flag that applyState sets for playing.
    savedState.playing = iconDrawable.reverse;
    return savedState;
  }
  
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    super.onSizeChanged(w, h, oldw, oldh);
    iconDrawable.setBounds(0, 0, w, h);
    width = w;
    height = h;
    if (Build.VERSION.SDK_INT >= 21)
    {
      // From API 21 the view is clipped to an oval of its current size, so its content matches the
      // drawn circle.
      setOutlineProvider(new ViewOutlineProvider()
      {
        @Override
        @TargetApi(21)
        public final void getOutline(View view, Outline outline)
        {
          outline.setOval(0, 0, view.getWidth(), view.getHeight());
        }
      });
      setClipToOutline(true);
    }
  }
  
  public void setColor(int color)
  {
    currentColor = color;
    invalidate();
  }
  
  /**
   * Changes only the icon tint; the circle fill is changed by setColor.
   */
  public void setColorInternal(int color)
  {
    iconColor = color;
    invalidate();
  }
  
  // Flips the state, animating background color and icon progress when requested.
  public final void toggle(boolean animate)
  {
    float zero = 0.0F;
    if (animate)
    {
      if (animatorSet != null) {
        animatorSet.cancel();
      }
      animatorSet = new AnimatorSet();
      // reverse true is read as playing, so the color heads to inactiveColor; ofInt with a single
      // value starts from the current getColor.
      boolean playing = iconDrawable.reverse;
      ObjectAnimator colorAnimator = ObjectAnimator.ofInt(this, colorProperty, new int[] { playing ? inactiveColor : activeColor });
      colorAnimator.setEvaluator(new ArgbEvaluator());
      MenuArrowDrawable drawable = iconDrawable;
      // The progress runs from 1 to 0 when reverse is true and from 0 to 1 otherwise, over the
      // same 200 ms decelerating span as the color.
      Animator progressAnimator = ObjectAnimator.ofFloat(drawable, MenuArrowDrawable.PROGRESS_PROPERTY, new float[] { drawable.reverse ? 1.0F : 0.0F, !drawable.reverse ? 1.0F : zero });
      progressAnimator.addListener(new DirectionToggleListener(drawable));
      animatorSet.setInterpolator(new DecelerateInterpolator());
      animatorSet.setDuration(200L);
      animatorSet.playTogether(colorAnimator, progressAnimator);
      animatorSet.start();
      return;
    }
    if (animatorSet != null) {
      animatorSet.cancel();
    }
    // Without animation the state flips at once to the opposite of reverse.
    applyState(!iconDrawable.reverse);
    invalidate();
  }
  
  @Override
  protected boolean verifyDrawable(Drawable drawable)
  {
    // Returns true for the icon so its invalidations are accepted.
    return (drawable == iconDrawable) || (super.verifyDrawable(drawable));
  }
  
  static final class SavedState
    extends View.BaseSavedState
  {
    /**
     * Rebuilds a SavedState from a parcel when the framework restores the view.
     */
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator()
    {
      @Override
      public final Object createFromParcel(Parcel parcel)
      {
        return new PlayPauseView.SavedState(parcel);
      }
      
      @Override
      public final Object[] newArray(int size)
      {
        return new PlayPauseView.SavedState[size];
      }
    };
    boolean playing;
    
    private SavedState(Parcel parcel)
    {
      super(parcel);
      // Any positive byte reads as playing; writeToParcel writes 1 or 0 after the superclass
      // state, in the same order as it is read here.
      playing = parcel.readByte() > 0;
    }
    
    SavedState(Parcelable superState)
    {
      super(superState);
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
      super.writeToParcel(parcel, flags);
      parcel.writeByte(playing ? (byte)1 : (byte)0);
    }
  }
}
