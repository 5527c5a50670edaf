/*
 * Image view that scales itself up with a spring interpolator while pressed and returns to normal
 * size on release or cancel. The zoom factor comes from the first ClickZoomAnimation styled
 * attribute, with 1.1 as the default. Every touch event still goes on to the normal ImageView
 * handling, so clicks and listeners keep working. One static handler is shared by all instances
 * and is cleared whenever any of them is detached.
 */
package com.tools.vietbm.peopledge.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewPropertyAnimator;

import com.google.android.gms.dynamic.SpringInterpolator;
import com.tools.vietbm.peopledge.R;

/**
 * A subclass of ImageView that zooms in when a user does an action down
 * and returns to normal size when the action up is reached.
 */
public class ImageViewClickAnimation extends AppCompatImageView {

    private static String TAG = "ImageViewClickAnimation";
    /**
     * Static, so one handler serves every instance and is bound to the looper of the thread that
     * first loads the class; removing its callbacks in one view drops work posted by all of them.
     */
    public static final Handler uiHandler = new Handler();
    private OnStartActivityListener onStartActivityListener;

    /**
     * Stays 1.1 when the view is built with only a Context, because that constructor skips
     * initAttributes.
     */
    private float zoomScale = 1.1f;
    /**
     * Stays null when the Context-only constructor is used.
     */
    private SpringInterpolator interpolator;

    public ImageViewClickAnimation(Context context) {
        super(context);
    }

    public ImageViewClickAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ImageViewClickAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        interpolator = new SpringInterpolator();
        // Reads index 0, the first attribute the styleable declares, falling back to 1.1; the
        // TypedArray is recycled at once because the platform pools these arrays.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClickZoomAnimation);
        zoomScale = typedArray.getFloat(0, 1.1f);
        typedArray.recycle();
    }

    public OnStartActivityListener getOnStartActivityListener() {
        return onStartActivityListener;
    }

    public void setOnStartActivityListener(OnStartActivityListener onStartActivityListener) {
        this.onStartActivityListener = onStartActivityListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A null event goes straight to the parent handling without any animation.
        if (event == null) return super.onTouchEvent(event);

        Log.d(TAG, "onTouchEvent: " + event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Grows to zoomScale over 350 ms.
                ViewPropertyAnimator viewPropertyAnimator
                        = animate().scaleX(zoomScale).scaleY(zoomScale).setDuration(350)
                        .setInterpolator(interpolator);
                viewPropertyAnimator.start();
                break;
            case MotionEvent.ACTION_CANCEL:
                // animate() returns the view's single animator, so the duration and interpolator
                // set on ACTION_DOWN still apply; the scale-back starts on its own without
                // start().
                animate().scaleX(1.0f).scaleY(1.0f);
                break;
            case MotionEvent.ACTION_UP:
                animate().scaleX(1.0f).scaleY(1.0f);
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setImageResource(final int resourceId) {
        // fall back to loading the drawable directly if the default path fails
        try {
            super.setImageResource(resourceId);
        } catch (Throwable e) {
            setImageDrawable(getResources().getDrawable(resourceId));
        }
    }

    /**
     * Has no methods; the view only stores it and hands it back through the getter and setter.
     */
    public interface OnStartActivityListener {
    }

}
