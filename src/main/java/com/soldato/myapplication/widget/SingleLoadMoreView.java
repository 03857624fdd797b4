package com.soldato.myapplication.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.soldato.myapplication.R;

/**
 * Load-more row that the "not single" list shows to visitors: a spinner while loading, a retry
 * text on failure, and at the end a line asking them to log in to see more.
 */
public class SingleLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_single_load_more;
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
