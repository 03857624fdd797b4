package com.soldato.myapplication.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.soldato.myapplication.R;

/**
 * Load-more row of the full-screen video pager, on a dark background: a spinner while loading,
 * a retry text on failure and an end text once every video is in.
 */
public class CustomVideoLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_video_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
