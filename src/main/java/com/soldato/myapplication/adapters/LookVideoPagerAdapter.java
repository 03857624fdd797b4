/*
 * Shows a caller-built list of fragments as pager pages, with the page index equal to the list
 * index.
 */
package com.soldato.myapplication.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the video screens, one per fragment given, in order.
 */
public class LookVideoPagerAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list is stored as is, so its order and size decide the pages.
     */
    private List<Fragment> fragments;

    public LookVideoPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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
