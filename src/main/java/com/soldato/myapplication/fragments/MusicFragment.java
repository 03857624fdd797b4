/*
 * Fragment that only supplies the fragment_music layout; the data, view-setup and logic hooks it
 * overrides do nothing.
 */
package com.soldato.myapplication.fragments;

import android.os.Bundle;
import android.view.View;

import com.soldato.myapplication.R;

/**
 * 音乐
 */
public class MusicFragment extends BanwaiFragment {

    @Override
    protected void requestData() {

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void processingLogic(Bundle savedInstanceState) {

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_music;
    }
}
