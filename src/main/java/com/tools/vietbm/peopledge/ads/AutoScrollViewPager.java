package com.tools.vietbm.peopledge.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import com.google.android.gms.dynamic.PageChangeWrapper;
import com.google.android.gms.dynamic.PagerAdapterWrapper;
import com.google.android.gms.dynamic.ScaledScroller;
import com.google.android.gms.dynamic.ckm;

import java.lang.reflect.Field;

/**
 * The house-ads banner pager (AutoScrollFragment's scroll_pager): it wraps its adapter in
 * PagerAdapterWrapper's mirror pages so that it goes round, turns to the next page every interval
 * once startAutoScroll is called, slows the page turn by the scroll factor (ScaledScroller) and
 * reports a tap with the real page index.
 */
public class AutoScrollViewPager extends ViewPager {

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ScaledScroller scroller;
    private final GestureDetector tapDetector;
    private OnPageClickListener pageClickListener;
    private int interval;

    private final Runnable scrollToNext = new Runnable() {
        @Override
        public void run() {
            // Only a wrapped adapter (more than one page) has somewhere to go.
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        scroller = new ScaledScroller(context, new DecelerateInterpolator());
        try {
            final Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, scroller);
        } catch (Exception e) {
            ckm.a(e);
        }
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(final MotionEvent e) {
                if (pageClickListener != null) {
                    pageClickListener.onPageClick(realPosition());
                }
                return false;
            }
        });
    }

    @Override
    public void setAdapter(final PagerAdapter adapter) {
        super.setAdapter(new PagerAdapterWrapper(adapter));
        if (adapter.getCount() > 1) {
            // Position 0 is the mirror of the last page; the first real page is 1.
            setCurrentItem(1, false);
        }
    }

    @Override
    public void addOnPageChangeListener(final OnPageChangeListener listener) {
        // Listeners get real page indexes, not the wrapped adapter's positions.
        super.addOnPageChangeListener(new PageChangeWrapper(this, listener));
    }

    public void setScrollFactor(final double factor) {
        scroller.scaleFactor = factor;
    }

    public void startAutoScroll(final int interval) {
        this.interval = interval;
        handler.removeCallbacks(scrollToNext);
        handler.postDelayed(scrollToNext, interval);
    }

    public void setOnPageClickListener(final OnPageClickListener listener) {
        this.pageClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        tapDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollToNext);
        super.onDetachedFromWindow();
    }

    /** The real page index of the current item: mirrors count as the page they copy. */
    private int realPosition() {
        final int count = getAdapter().getCount();
        final int current = getCurrentItem();
        if (count <= 1) {
            return current;
        }
        if (current == 0) {
            return count - 3;
        }
        if (current == count - 1) {
            return 0;
        }
        return current - 1;
    }
}
