package com.tools.vietbm.peopledge;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.dynamic.AutoScrollFragment;
import com.google.android.gms.dynamic.DateTimeUtils;
import com.google.android.gms.dynamic.PagerAdapterWrapper;
import com.google.android.gms.dynamic.WidgetStore;
import com.tools.vietbm.peopledge.ads.AutoScrollViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeftoversTest {

    @Test
    public void bannerPagerTurnsEveryFiveSecondsAndATapOpensTheStorePage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        FrameLayout host = new FrameLayout(activity);
        host.setId(View.generateViewId());
        activity.setContentView(host);
        activity.getSupportFragmentManager().beginTransaction().add(host.getId(), new AutoScrollFragment()).commitNow();

        AutoScrollViewPager pager = activity.findViewById(R.id.scroll_pager);
        TextView title = activity.findViewById(R.id.title);
        // Four banners and a mirror page at each end; the first real page is shown.
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Edge Lighting Wallpaper", title.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(2, pager.getCurrentItem());
        assertEquals("S9 Navigation bar", title.getText().toString());

        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.example.s9navigation", started.getData().toString());
    }

    @Test
    public void timesWithinFiveMinutesShowNowAndLaterOnesARelativeText() {
        long now = System.currentTimeMillis();
        assertEquals("Just now", DateTimeUtils.formatRelativeTime(RuntimeEnvironment.getApplication(), now + 4 * 60 * 1000).toString());
        assertEquals("1 hour ago", DateTimeUtils.formatRelativeTime(RuntimeEnvironment.getApplication(), now - 60 * 60 * 1000).toString());
    }

    @Test
    public void theMirrorAdapterEndsTheWrappedAdaptersUpdate() {
        final StringBuilder calls = new StringBuilder();
        PagerAdapter pages = new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public void startUpdate(ViewGroup container) {
                calls.append("start ");
            }

            @Override
            public void finishUpdate(ViewGroup container) {
                calls.append("finish ");
            }
        };
        PagerAdapterWrapper wrapper = new PagerAdapterWrapper(pages);
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        wrapper.startUpdate(container);
        wrapper.finishUpdate(container);
        assertEquals("start finish ", calls.toString());
    }

    @Test
    public void theWidgetStoreKnowsTheKeysItHolds() {
        WidgetStore<String, Integer> store = new WidgetStore<>();
        store.putIfAbsent("clock", 1);
        assertTrue(store.containsKey("clock"));
        store.remove("clock");
        assertFalse(store.containsKey("clock"));
    }
}
