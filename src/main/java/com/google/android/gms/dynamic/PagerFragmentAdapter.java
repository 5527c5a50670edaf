/*
 * Backs a fragment pager with two parallel lists that addFragment grows together, so fragment i
 * and title i describe the same page and getCount is the number of pages added. addFragment does
 * not notify the pager, so pages are meant to be added before the adapter is attached. A position
 * outside 0..getCount()-1 throws IndexOutOfBoundsException from the list.
 */
package com.google.android.gms.dynamic;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class PagerFragmentAdapter extends FragmentPagerAdapter {

    private final List<BaseFragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public PagerFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final BaseFragment getItem(int position) {
        return this.fragments.get(position);
    }

    public final void addFragment(BaseFragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }
}
