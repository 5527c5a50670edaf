/*
 * Wraps another PagerAdapter so a pager can loop, adding a mirror of the last page at position 0
 * and a mirror of the first page at position count + 1. Positions are shifted to inner ones for
 * page creation, destruction and titles, while saveState and the update callbacks pass straight
 * through. PageChangeWrapper undoes the same shift for listeners.
 */
package com.google.android.gms.dynamic;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class PagerAdapterWrapper extends PagerAdapter
{
    private PagerAdapter adapter;

    public PagerAdapterWrapper(final PagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final Parcelable saveState() {
        Parcelable a;
        if (this.adapter != null) {
            a = this.adapter.saveState();
        }
        else {
            a = super.saveState();
        }
        return a;
    }

    @Override
    public final Object instantiateItem(final ViewGroup viewGroup, final int n) {
        // Position 0 mirrors the last page and position count + 1 the first one
        Object o;
        // With three inner pages, 0 maps to 2, 4 maps to 0, and 1 to 3 map to 0 to 2. With a
        // single page there are no mirrors, and position 0 still maps to inner page 0 through this
        // first branch.
        if (n == 0) {
            o = this.adapter.instantiateItem(viewGroup, this.adapter.getCount() - 1);
        }
        else if (n == this.adapter.getCount() + 1) {
            o = this.adapter.instantiateItem(viewGroup, 0);
        }
        else {
            o = this.adapter.instantiateItem(viewGroup, n - 1);
        }
        return o;
    }

    @Override
    public final void startUpdate(final ViewGroup viewGroup) {
        // The base class is notified first, then the inner adapter, so both see every update.
        super.startUpdate(viewGroup);
        if (this.adapter != null) {
            this.adapter.startUpdate(viewGroup);
        }
    }

    @Override
    public final void destroyItem(final ViewGroup viewGroup, final int n, final Object o) {
        // The position is shifted the same way as on instantiation.
        this.adapter.destroyItem(viewGroup, this.innerPosition(n), o);
    }

    /**
     * Uses the same mapping as instantiateItem, so destroyItem and getPageTitle address the same
     * inner page that was created.
     */
    private int innerPosition(final int n) {
        if (n == 0) {
            return this.adapter.getCount() - 1;
        }
        if (n == this.adapter.getCount() + 1) {
            return 0;
        }
        return n - 1;
    }

    @Override
    public final boolean isViewFromObject(final View view, final Object o) {
        return this.adapter.isViewFromObject(view, o);
    }

    @Override
    public final int getCount() {
        int b;
        if (this.adapter == null) {
            b = 0;
        }
        else if (this.adapter.getCount() > 1) {
            // Mirrors are added only for two or more pages, so 3 inner pages give 5. A count of 0
            // or 1 is reported as it is, so a single page cannot loop.
            b = this.adapter.getCount() + 2;
        }
        else {
            b = this.adapter.getCount();
        }
        return b;
    }

    @Override
    public final CharSequence getPageTitle(final int n) {
        if (this.adapter == null) {
            return super.getPageTitle(n);
        }
        return this.adapter.getPageTitle(this.innerPosition(n));
    }

    @Override
    public final void finishUpdate(final ViewGroup viewGroup) {
        super.finishUpdate(viewGroup);
        if (this.adapter != null) {
            this.adapter.finishUpdate(viewGroup);
        }
    }
}
