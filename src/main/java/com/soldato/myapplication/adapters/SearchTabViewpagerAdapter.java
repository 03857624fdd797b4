/*
 * Serves search result pages from a caller-supplied fragment list, with the page index equal to
 * the list index.
 */
package com.soldato.myapplication.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the search results, one per fragment given, in tab order.
 */
public class SearchTabViewpagerAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list is stored directly, so its contents decide the pages and their count.
     */
    private List<Fragment> fragments;

    public SearchTabViewpagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // position must be below the list size or get throws.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
