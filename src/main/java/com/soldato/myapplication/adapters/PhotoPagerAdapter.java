/*
 * Builds one page fragment per photo up front, giving each its full image url and thumbnail under
 * "url" and "thumbpic", and serves them by index.
 */
package com.soldato.myapplication.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.soldato.myapplication.fragments.PhotoViewFragment;

import java.util.ArrayList;

public class PhotoPagerAdapter extends FragmentPagerAdapter {
	ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	public PhotoPagerAdapter(FragmentManager fm, String[] passvieList, String[] thumbpicList) {
		super(fm);
		// The page count follows the thumbnail array, so passvieList needs at least as many
		// entries, paired by index.
		for (int i = 0; i < thumbpicList.length; i++) {
			PhotoViewFragment fragment = new PhotoViewFragment();
			Bundle bundle = new Bundle();
			bundle.putString("url",  passvieList[i]);
			bundle.putString("thumbpic", thumbpicList[i]);
			fragment.setArguments(bundle);
			fragments.add(fragment);
		}
	}
	
	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
