package com.soldato.myapplication.fragments;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Keeps the host activity from onAttach, so it is still at hand while the fragment is detaching.
 */
public class BaseFragment extends Fragment {

    private Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    public Activity getMyActivity() {
        return mActivity;
    }
}
