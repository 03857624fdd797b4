/*
 * Sets the screen's layout and makes the back icon close the screen. The list itself lives in a
 * fragment added to fl_layout, and only on a fresh start.
 */
package com.soldato.myapplication.activitys.notSingle;

import android.os.Bundle;
import android.view.View;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.fragments.NotSingleListFragment;

/**
 * The not-single wall after an entry is saved: hosts NotSingleListFragment.
 */
public class NotSingleListActivity extends BanWaiActivity {

    @Override
    public int layoutID() {
        return R.layout.activity_not_single_list;
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // it again here would stack a second copy.
        if (savedInstanceState == null) {
            // commitAllowingStateLoss does not throw if the activity state was already saved; in
            // that case the add may be lost.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_layout, new NotSingleListFragment()).commitAllowingStateLoss();
        }
    }

    @Override
    protected void requestData() {
    }
}
