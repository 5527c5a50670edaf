package com.google.android.gms.dynamic;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adds mirror pages to both ends of the wrapped adapter so paging can wrap around.
 */
public final class PagerAdapterWrapper extends is
{
    private is adapter;

    public PagerAdapterWrapper(final is adapter) {
        this.adapter = adapter;
    }

    @Override
    public final Parcelable a() {
        Parcelable a;
        if (this.adapter != null) {
            a = this.adapter.a();
        }
        else {
            a = super.a();
        }
        return a;
    }

    @Override
    public final Object a(final ViewGroup viewGroup, final int n) {
        // Position 0 mirrors the last page and position count + 1 the first one
        Object o;
        if (n == 0) {
            o = this.adapter.a(viewGroup, this.adapter.b() - 1);
        }
        else if (n == this.adapter.b() + 1) {
            o = this.adapter.a(viewGroup, 0);
        }
        else {
            o = this.adapter.a(viewGroup, n - 1);
        }
        return o;
    }

    @Override
    public final void a(final ViewGroup viewGroup) {
        super.a(viewGroup);
        if (this.adapter != null) {
            this.adapter.a(viewGroup);
        }
    }

    @Override
    public final void a(final ViewGroup viewGroup, final int n, final Object o) {
        // The position is passed on unshifted, unlike instantiation.
        this.adapter.a(viewGroup, n, o);
    }

    @Override
    public final boolean a(final View view, final Object o) {
        return this.adapter.a(view, o);
    }

    /**
     * Mirrors are added only for more than one page. With 0 or 1 page, the count passes through
     * unchanged.
     */
    @Override
    public final int b() {
        int b;
        if (this.adapter == null) {
            b = 0;
        }
        else if (this.adapter.b() > 1) {
            b = this.adapter.b() + 2;
        }
        else {
            b = this.adapter.b();
        }
        return b;
    }

    @Override
    public final CharSequence b(final int n) {
        return super.b(n);
    }

    @Override
    public final void b(final ViewGroup viewGroup) {
        super.b(viewGroup);
        if (this.adapter != null) {
            this.adapter.a(viewGroup);
        }
    }
}
