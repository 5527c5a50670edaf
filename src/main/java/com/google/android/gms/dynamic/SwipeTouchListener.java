/*
 * Base touch listener for subclasses that override onSwipe and onPress. Every ACTION_DOWN calls
 * onPress first, then the event goes to a GestureDetector whose handler calls onSwipe on any
 * fling, whatever its direction or speed. Events marked ACTION_OUTSIDE skip the detector and
 * return false.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener implements View.OnTouchListener {

    private GestureDetector gestureDetector;
    private Context context;

    protected SwipeTouchListener(Context context) {
        this.context = context;
        gestureDetector = new GestureDetector(context, new GestureHandler());
    }

    final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent event) {
            return super.onDown(event);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            try {
                onSwipe();
            } catch (Exception e) {
                ckm.a(e);
            }
            // Returning false reports the fling as unconsumed; exceptions from onSwipe go to
            // ckm.a, so a subclass failure does not leave the touch dispatch.
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            return super.onSingleTapConfirmed(event);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            onPress();
        }
        boolean outside = event.getAction() == MotionEvent.ACTION_OUTSIDE;
        // The && short-circuits, so an outside touch never reaches the detector and cannot start
        // or finish a fling.
        return !outside && gestureDetector.onTouchEvent(event);
    }

    /**
     * Empty hooks; a subclass overrides the ones it needs.
     */
    public void onSwipe() {
    }

    public void onPress() {
    }
}
