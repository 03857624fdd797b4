/*
 * Gates RecyclerView scrolling behind one flag. While canScroll is false, both direction checks
 * report false, so RecyclerView treats the list as unscrollable on either axis.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager whose scrolling can be locked with setCanScroll(false), e.g. while a
 * comment is being inserted.
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {

    private boolean canScroll = true;

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public ScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean canScrollVertically() {
        // When unlocked, this still defers to the orientation the superclass was built with.
        return canScroll && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return canScroll && super.canScrollHorizontally();
    }
}
