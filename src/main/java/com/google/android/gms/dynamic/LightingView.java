/*
 * Draws a rounded rectangle stroke along the view's edges, filled with a linear gradient that
 * slides diagonally while a repeating ValueAnimator runs. The constructor reads corner radius,
 * stroke size, cycle speed, interpolator style and gradient mode from prefs. The receiver re-reads
 * one of these whenever a broadcast for its key arrives, or replaces the gradient colors from an
 * intent extra. Each frame builds a new LinearGradient and invalidates, and onDraw strokes the
 * border with it, then adds black rings outside the corners.
 */
package com.google.android.gms.dynamic;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

public class LightingView extends View implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    private static final String logTag = LightingView.class.getSimpleName();
    /**
     * Default gradient stops. LinearGradient needs colors and positions of equal length, so the
     * receiver always replaces both arrays together.
     */
    int[] colors = new int[]{
            0xFFFF1665,
            0xFFFFF38E,
            0xFFFFC71E,
            0xFF955AFF,
            0xFF4FB1FF,
            0xFF45FF4C
    };

    float[] positions = {
            0f,
            0.2f,
            0.4f,
            0.6f,
            0.8f,
            1f
    };

    /**
     * Runs from -2.5 to 5 and repeats forever. It is created in the constructor before
     * setLightingStyle, which does nothing while this is null.
     */
    private ValueAnimator animator;
    /**
     * Null until the first animation frame, so a draw before then strokes the border in the
     * paint's plain black.
     */
    private LinearGradient gradient;
    private Paint paint;
    private RectF bounds;
    private float cornerRadius, strokeWidth;
    /**
     * The cycle length in ms is cycleSpeed times durationFactor: with 50, that is 5000 ms for
     * factor 100 and 500 ms for factor 10.
     */
    private int cycleSpeed;
    private int lightingStyle;
    /**
     * Chooses the gradient tile mode on each frame: 0 REPEAT, 1 MIRROR, 2 CLAMP; any other value
     * keeps the last gradient in use. Mode 2 also lowers durationFactor from 100 to 10.
     */
    private int speedMode;
    private int durationFactor;
    /**
     * Every action except the color range one re-reads its value from prefs under the key equal to
     * the action name, instead of taking it from the intent.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @SuppressLint("StaticFieldLeak")
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            final String action = intent.getAction();
            if (action.equals(Constants.edgeLightingCorner)) {
                cornerRadius = ctk.a(prefs,
                        Constants.edgeLightingCorner,
                        69);

                // The radius is used only in onDraw, so a redraw is enough and the animator is
                // left alone.
                invalidate();
            } else if (action.equals(Constants.edgeLightingDuration)) {
                cycleSpeed = ctk.a(prefs,
                        Constants.edgeLightingDuration,
                        50);

                // The factor is recomputed here as well, because the new duration must respect the
                // current speedMode.
                if (speedMode == 2) {
                    durationFactor = 10;
                } else {
                    durationFactor = 100;
                }

                animator.setDuration(cycleSpeed * durationFactor);
            } else if (action.equals(Constants.edgeLightingType)) {
                speedMode = ctk.a(prefs,
                        Constants.edgeLightingType,
                        0);

                if (speedMode == 2) {
                    durationFactor = 10;
                } else {
                    durationFactor = 100;
                }

                animator.setDuration(cycleSpeed * durationFactor);
            } else if (action.equals(Constants.edgeLightingSize)) {
                strokeWidth = ctk.a(prefs,
                        Constants.edgeLightingSize,
                        30);

                // onDraw copies this field into the paint on each draw, so invalidating is enough
                // to apply it.
                invalidate();
            } else if (action.equals(Constants.edgeLightingStyle)) {
                lightingStyle = ctk.a(prefs,
                        Constants.edgeLightingStyle,
                        1);

                setLightingStyle(lightingStyle);
            } else if (action.equals(Constants.actionUnregisterAllCustomView)) {
                // unregisterReceiver throws IllegalArgumentException when the receiver is not
                // registered, so a repeated broadcast is ignored. After this, the view no longer
                // follows settings changes.
                try {
                    LightingView.this.context.unregisterReceiver(LightingView.this.receiver);
                } catch (IllegalArgumentException ignored) {
                }
            } else if (action.equals(Constants.edgeLightingUpdateRangeColor)) {
                try {
                    // COLOR_RANGE holds a count n in element 0 followed by n colors; for example,
                    // {3, c1, c2, c3} gives stops at 0, 0.5 and 1.
                    int[] colorRange = intent.getExtras().getIntArray("COLOR_RANGE");

                    // The length check only ensures a count and two colors. An array shorter than
                    // n + 1, or a missing extras bundle, throws inside the try, leaves colors
                    // unchanged and goes to ckm.a.
                    if (colorRange != null && colorRange.length > 2) {
                        // Counts outside 2 to 6 keep the current colors but still redraw and log.
                        switch (colorRange[0]) {
                            case 2: {
                                colors = new int[]{colorRange[1], colorRange[2]};
                                positions = new float[]{0f, 1f};
                                break;
                            }
                            case 3: {
                                colors = new int[]{colorRange[1], colorRange[2], colorRange[3]};
                                positions = new float[]{0f, 0.5f, 1f};
                                break;
                            }
                            case 4: {
                                colors = new int[]{colorRange[1], colorRange[2], colorRange[3], colorRange[4]};
                                positions = new float[]{0f, 0.33f, 0.66f, 1f};
                                break;
                            }
                            case 5: {
                                colors = new int[]{colorRange[1], colorRange[2], colorRange[3], colorRange[4], colorRange[5]};
                                positions = new float[]{0f, 0.25f, 0.5f, 0.75f, 1f};
                                break;
                            }
                            case 6: {
                                colors = new int[]{colorRange[1], colorRange[2], colorRange[3], colorRange[4], colorRange[5], colorRange[6]};
                                positions = new float[]{0f, 0.2f, 0.4f, 0.6f, 0.8f, 1f};
                                break;
                            }

                        }
                        invalidate();
                        Log.d(logTag, "update color range: " + colorRange.length);
                    }
                } catch (Exception e) {
                    ckm.a(e);
                }
            }
        }
    };
    Context context;
    private PrefStore prefs;

    public LightingView(Context context) {
        this(context, (byte) 0);
    }

    private LightingView(Context context, byte unused) {
        super(context, null);
        this.context = context;
        this.prefs = ctp.b(this.context);

        bounds = new RectF();
        paint = new Paint();

        // The keys and third arguments here match the receiver's calls, so startup reads and later
        // re-reads of a setting go through identical calls.
        cornerRadius = ctk.a(prefs,
                Constants.edgeLightingCorner,
                69);

        cycleSpeed = ctk.a(prefs,
                Constants.edgeLightingDuration,
                50);

        strokeWidth = ctk.a(prefs,
                Constants.edgeLightingSize,
                30);

        lightingStyle = ctk.a(prefs,
                Constants.edgeLightingStyle,
                1);

        speedMode = ctk.a(prefs,
                Constants.edgeLightingType,
                0);


        // Registration errors are swallowed; the view then keeps the values read above and never
        // sees later broadcasts.
        try {
            final IntentFilter f = new IntentFilter();
            f.addAction(Constants.edgeLightingCorner);
            f.addAction(Constants.edgeLightingDuration);
            f.addAction(Constants.edgeLightingSize);
            f.addAction(Constants.edgeLightingStyle);
            f.addAction(Constants.edgeLightingType);
            f.addAction(Constants.edgeLightingUpdateRangeColor);
            f.addAction(Constants.actionUnregisterAllCustomView);
            this.context.registerReceiver(receiver, f);
        } catch (Exception e) {
        }


        // Same rule as in the receiver: mode 2 uses a factor of 10, and every other mode uses 100.
        if (speedMode == 2) {
            durationFactor = 10;
        } else {
            durationFactor = 100;
        }

        // Progress p places the gradient from (w*p, h*p) to (w+w*p, h+h*p), one view diagonal
        // long. For a 100x200 view, p = -2.5 gives (-250,-500)..(-150,-300) and p = 5 gives
        // (500,1000)..(600,1200), so the gradient sweeps across the view and past it.
        animator = ValueAnimator.ofFloat(-2.5f, 5f);
        animator.setDuration(cycleSpeed * durationFactor);

        setLightingStyle(lightingStyle);

        // With infinite repeat, onAnimationEnd fires only after cancel, which happens in
        // stopAnimating.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(LightingView.this);
        animator.addListener(LightingView.this);

        // Black is the color of the outer rings, since onDraw clears the shader before drawing
        // them.
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    public final void startAnimating() {
        if (animator != null) {
            animator.start();
        }

        setVisibility(View.VISIBLE);
    }

    /**
     * Cancelling keeps gradient at its last frame; GONE hides the view so that frame is not shown.
     */
    public final void stopAnimating() {
        if (animator != null) {
            animator.cancel();
        }

        setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Log.d(logTag, "onAnimationEnd: ");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        Object value = animator.getAnimatedValue();

        if (value == null) {
            Log.d(logTag, "onAnimationUpdate:  cannot be cast to non-null type", null);
        }
        // Truncates to three decimals: 1.23456 becomes 1234.56, then 1234, then 1.234.
        float newProgress = (int) ((float) value * 1000) / 1000f;
        // Size is read on every frame, so the sweep follows layout changes; before layout, both
        // values are 0 and every gradient point sits at the origin.
        int dX = getWidth();
        int dY = getHeight();
        //@formatter:off/////////////////////////
        switch (speedMode) {
            case 0: {
                gradient = new LinearGradient(
                        dX * newProgress,
                        dY * newProgress,
                        dX + dX * newProgress,
                        dY + dY * newProgress,
                        colors,
                        positions,
                        Shader.TileMode.REPEAT);
                break;
            }
            case 1: {
                gradient = new LinearGradient(
                        dX * newProgress,
                        dY * newProgress,
                        dX + dX * newProgress,
                        dY + dY * newProgress,
                        colors,
                        positions,
                        Shader.TileMode.MIRROR);
                break;
            }
            case 2: {
                gradient = new LinearGradient(
                        dX * newProgress,
                        +dY * newProgress,
                        dX + dX * newProgress,
                        dY + dY * newProgress,
                        colors,
                        positions,
                        Shader.TileMode.CLAMP);
                break;
            }
        }
        //@formatter:on/////////////////////////
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        bounds.setEmpty();
        paint.setStrokeWidth(strokeWidth);
        paint.setShader(gradient);
        // A stroke is centred on its path, so half of strokeWidth lies outside these bounds.
        bounds.set(0,
                0,
                getMeasuredWidth(),
                getMeasuredHeight()
        );
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);


        // The rings below are drawn without the gradient, in the paint's black.
        paint.setShader(null);

        paint.setStrokeWidth(strokeWidth);
        final float halfStrokeWidth = strokeWidth / 2f;
        // The ring count is cornerRadius divided by strokeWidth, truncated: 69 / 30 = 2.3 gives 2,
        // so the loop draws one ring, and a radius below twice the stroke draws none.
        final int iterations = (int) (cornerRadius / strokeWidth);

        // extra outward rings cover the area outside the rounded corners
        for (int i = 1; i < iterations; i++) {
            // Ring i reaches i half strokes past every edge: with strokeWidth 30, ring 1 runs from
            // -15 to width + 15.
            bounds.set(
                    -halfStrokeWidth * i,
                    -halfStrokeWidth * i,
                    getMeasuredWidth() + (i * halfStrokeWidth),
                    getMeasuredHeight() + (i * halfStrokeWidth)
            );
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        }
    }

    /**
     * @param lightingStyle value: 0 - 5
     *                      0 leaves the interpolator unchanged.
     *                      1 is LinearInterpolator: default.
     *                      2 is AccelerateInterpolator
     *                      3 is BounceInterpolator
     *                      4 is OvershootInterpolator
     *                      5 is DecelerateInterpolator
     */
    public void setLightingStyle(int lightingStyle) {
        // Values outside 1 to 5 also fall through the switch without changing the interpolator.
        if (animator == null || lightingStyle == 0) {
            return;
        }

        switch (lightingStyle) {
            case 1: {
                animator.setInterpolator(new LinearInterpolator());
                break;
            }
            case 2: {
                animator.setInterpolator(new AccelerateInterpolator());
                break;
            }
            case 3: {
                animator.setInterpolator(new BounceInterpolator());
                break;
            }
            case 4: {
                animator.setInterpolator(new OvershootInterpolator());
                break;
            }
            case 5: {
                animator.setInterpolator(new DecelerateInterpolator());
                break;
            }
        }
    }
}
