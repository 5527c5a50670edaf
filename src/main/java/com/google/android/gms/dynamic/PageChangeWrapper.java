/*
 * Page-change listener for a looping ViewPager whose adapter adds one mirror page at each end, as
 * PagerAdapterWrapper does. It shifts wrapped positions to real ones before passing them to the
 * delegate. After a page is selected, it jumps without animation from an end mirror to the real
 * page that mirror copies.
 */
package com.google.android.gms.dynamic;

import android.support.v4.view.ViewPager;

public final class PageChangeWrapper implements ViewPager.OnPageChangeListener
{
    ViewPager viewPager;
    private ViewPager.OnPageChangeListener delegate;

    public PageChangeWrapper(final ViewPager viewPager, final ViewPager.OnPageChangeListener delegate) {
        this.viewPager = viewPager;
        this.delegate = delegate;
    }

    @Override
    public final void onPageScrollStateChanged(final int n) {
        if (this.delegate != null) {
            this.delegate.onPageScrollStateChanged(n);
        }
    }

    @Override
    public final void onPageScrolled(final int n, final float n2, final int n3) {
        if (this.delegate != null) {
            // Scroll positions are shifted down by one so the delegate sees real indices; while
            // the leading mirror is scrolled, it receives -1.
            this.delegate.onPageScrolled(n - 1, n2, n3);
        }
    }

    @Override
    public final void onPageSelected(final int n) {
        // Once the swipe has settled, jump from a mirror page to the real one
        this.viewPager.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // With three real pages the wrapped count is 5 and last is 4. Selecting 0 jumps to
                // 3, the real last page, and selecting 4 jumps to 1, the real first page.
                final int last = PageChangeWrapper.this.viewPager.getAdapter().getCount() - 1;
                if (n == 0) {
                    PageChangeWrapper.this.viewPager.setCurrentItem(last - 1, false);
                }
                else if (n == last) {
                    PageChangeWrapper.this.viewPager.setCurrentItem(1, false);
                }
            }
        }, 320L);
        if (this.delegate != null) {
            // The delegate gets the real index. With count 5, n2 is 4, so position 0 maps to 2,
            // position 4 maps to 0, and positions 1 to 3 map to 0 to 2.
            final int n2 = this.viewPager.getAdapter().getCount() - 1;
            if (n == 0) {
                this.delegate.onPageSelected(n2 - 2);
            }
            else if (n == n2) {
                this.delegate.onPageSelected(0);
            }
            else {
                this.delegate.onPageSelected(n - 1);
            }
        }
    }
}
