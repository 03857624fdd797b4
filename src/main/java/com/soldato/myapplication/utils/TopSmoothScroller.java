/*
 * A RecyclerView smooth scroller whose two snap preferences both return SNAP_TO_START, so the
 * target item ends flush with the first edge, even when it was already partly visible.
 */
package com.soldato.myapplication.utils;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

/**
 * 平滑滚动时让目标项对齐到列表顶部（左侧）
 */
public class TopSmoothScroller extends LinearSmoothScroller{

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    public TopSmoothScroller(Context context) {
        super(context);
    }
}
