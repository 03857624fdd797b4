/*
 * Supplies one NewSomethingTeamFragment per tag in the list. The list starts empty and is swapped
 * whole by notifyDataChange. Returning POSITION_NONE makes the pager rebuild its pages, and
 * getItemId decides which fragment the FragmentManager reuses for a position.
 */
package com.soldato.myapplication.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.soldato.myapplication.beans.network_callback_beans.SomethingTeamTypeBean;
import com.soldato.myapplication.fragments.sometingNew.NewSomethingTeamFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeTeamPagerAdapter extends FragmentPagerAdapter {

    /**
     * Starts empty, so the pager shows no pages until notifyDataChange is called.
     */
    private List<SomethingTeamTypeBean.ListBean> list = new ArrayList<>();

    public HomeTeamPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void notifyDataChange(List<SomethingTeamTypeBean.ListBean> list) {
        // The caller's list is kept by reference, so later changes made to it by the caller show
        // through here.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return NewSomethingTeamFragment.newInstance(list.get(position).getTagId());
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages already made are dropped on notifyDataChange, so each is made again for its new
        // tag id.
        return POSITION_NONE;
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter uses this id to find a fragment it already made. A bean with a new
        // hash gets a new fragment, and an equal hash reuses the old one.
        return list.get(position).hashCode();
    }
}
