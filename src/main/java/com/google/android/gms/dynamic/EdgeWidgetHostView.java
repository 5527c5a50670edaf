package com.google.android.gms.dynamic;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Hosts one app widget on the edge; when a click listener is set, a tap on the widget goes to it
 * (click-through) instead of the widget's own views.
 */
public final class EdgeWidgetHostView extends AppWidgetHostView {
    private View.OnClickListener clickListener;

    public EdgeWidgetHostView(Context context) {
        super(context);
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (clickListener != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                clickListener.onClick(this);
            }
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                clickListener.onClick(this);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
