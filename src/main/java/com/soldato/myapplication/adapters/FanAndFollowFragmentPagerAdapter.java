/*
 * Serves a two-page pager of FansAndFollowFragment instances that differ only in their "type"
 * argument. The page index picks the type from TYPES.
 */
package com.soldato.myapplication.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.soldato.myapplication.fragments.FansAndFollowFragment;

/**
 * Two pages: followed users first, then fans (FansAndFollowActivity opens page 1 for fans).
 */
public class FanAndFollowFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * The array order is the page order: index 0 maps to TYPE_FOLLOW and index 1 to TYPE_FANS.
     */
    private static final int[] TYPES = {FansAndFollowFragment.TYPE_FOLLOW, FansAndFollowFragment.TYPE_FANS};

    public FanAndFollowFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * FragmentPagerAdapter calls this only when it holds no fragment for the position yet, so each
     * call builds a new instance.
     */
    @Override
    public Fragment getItem(int position) {
        FansAndFollowFragment fragment = new FansAndFollowFragment();
        Bundle args = new Bundle();
        args.putInt("type", TYPES[position]);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count follows TYPES, so adding a type adds a page.
        return TYPES.length;
    }
}
