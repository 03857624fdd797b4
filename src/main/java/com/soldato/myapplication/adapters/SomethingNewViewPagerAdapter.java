/*
 * Supplies the three home tabs, all built once in the constructor: a team fragment, a new-things
 * fragment given searchType 0, and a video fragment. getItem returns these same instances each
 * time, and getItemId uses each instance's hashCode, so ids stay stable while this adapter lives.
 */
package com.soldato.myapplication.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.soldato.myapplication.fragments.home.HomeTeamFragment;
import com.soldato.myapplication.fragments.sometingNew.NewSomethingFragment;
import com.soldato.myapplication.fragments.video.LookVideoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页有事儿viewpager 适配器
 */

public class SomethingNewViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public SomethingNewViewPagerAdapter(FragmentManager fm) {
        super(fm);
        NewSomethingFragment newSomethingFragment = NewSomethingFragment.newInstance();
        setBundle(newSomethingFragment, 0);
        fragments.add(new HomeTeamFragment());
        fragments.add(newSomethingFragment);
        fragments.add(LookVideoFragment.newInstance(-1, true, false));
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return fragments.get(position).hashCode();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Arguments must be set before the fragment is attached; type is stored under the searchType
     * key.
     */
    private void setBundle(Fragment fragment, int type) {
        Bundle ball = new Bundle();
        ball.putInt("searchType", type);
        fragment.setArguments(ball);
    }
}
