package com.google.android.gms.dynamic;

import android.support.v4.view.ViewPager;

/**
 * Turns positions of a pager with one mirror page at each end into real page indexes for the
 * delegate.
 */
public final class PageChangeWrapper implements ViewPager.f
{
    ViewPager viewPager;
    private ViewPager.f delegate;

    public PageChangeWrapper(final ViewPager viewPager, final ViewPager.f delegate) {
        this.viewPager = viewPager;
        this.delegate = delegate;
    }

    @Override
    public final void a(final int n) {
        if (this.delegate != null) {
            // The state is passed through unchanged, since it carries no position.
            this.delegate.a(n);
        }
    }

    @Override
    public final void a(final int n, final float n2, final int n3) {
        if (this.delegate != null) {
            // Shifted by one to drop the leading mirror.
            this.delegate.a(n - 1, n2, n3);
        }
    }

    @Override
    public final void b(final int n) {
        // Once the swipe has settled, jump from a mirror page to the real one
        this.viewPager.postDelayed((Runnable)new Runnable() {
            @Override
            public final void run() {
                // With 4 real pages the count is 6, so last is 5: position 0 jumps to 4, and 5
                // jumps to 1.
                final int last = PageChangeWrapper.this.viewPager.getAdapter().b() - 1;
                if (n == 0) {
                    PageChangeWrapper.this.viewPager.a(last - 1, false);
                }
                else if (n == last) {
                    PageChangeWrapper.this.viewPager.a(1, false);
                }
            }
        }, 320L);
        if (this.delegate != null) {
            final int n2 = this.viewPager.getAdapter().b() - 1;
            if (n == 0) {
                // Position 0 reports 3, the real last page, and position 5 reports 0.
                this.delegate.b(n2 - 2);
            }
            else if (n == n2) {
                this.delegate.b(0);
            }
            else {
                this.delegate.b(n - 1);
            }
        }
    }
}
