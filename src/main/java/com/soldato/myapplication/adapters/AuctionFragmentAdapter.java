/*
 * Supplies the two pages of the auction pager, each an AuctionFragment created with its page
 * index.
 */
package com.soldato.myapplication.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.soldato.myapplication.fragments.auction.AuctionFragment;

public class AuctionFragmentAdapter extends FragmentPagerAdapter {

    public AuctionFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter calls this only when the page's fragment isn't already held by the
        // manager, so index 0 or 1 is passed to newInstance once per page.
        return AuctionFragment.newInstance(i);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
