/*
 * A RecyclerView that, on every touch event it dispatches, climbs its parent chain to the nearest
 * ViewPager and asks it not to intercept, so drags inside the list stay with the list instead of
 * turning pages. The walk stops only when it finds a ViewPager ancestor, so the view is meant to
 * be placed inside one.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

public class ViewPagerRecyclerView extends RecyclerView {
    public ViewPagerRecyclerView(Context context) {
        super(context);
    }

    public ViewPagerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 通知 ViewPager 不要拦截该 View 的点击和滑动事件
        ViewParent parent = this;
        while (true) {
            parent = parent.getParent();
            if (parent instanceof ViewPager) {
                break;
            }
        }
        // The request is repeated on every event because a ViewGroup resets the disallow flag when
        // a new gesture starts with ACTION_DOWN.
        parent.requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }
}
