/*
 * Shows the user's auctions inside a single fragment and makes no data request of its own.
 */
package com.soldato.myapplication.activitys.auction;

import android.os.Bundle;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.fragments.auction.MineAuctionFragment;

/**
 * The user's own auctions: hosts MineAuctionFragment.
 */
public class MineAuctionActivity extends BanWaiActivity {

    @Override
    public int layoutID() {
        return R.layout.activity_mine_auction;
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        // Added only on a fresh start; after recreation the fragment manager restores the
        // fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_layout, new MineAuctionFragment()).commitAllowingStateLoss();
        }
    }

    @Override
    protected void requestData() {
    }
}
