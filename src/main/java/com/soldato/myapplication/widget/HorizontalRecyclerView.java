/*
 * A RecyclerView that, before it handles each touch event, asks its nearest RecyclerView ancestor
 * not to intercept. The outer list then does not take the gesture away from this one.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

public class HorizontalRecyclerView extends RecyclerView {
    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //请求最近的RecyclerView父容器不要拦截触摸事件
        try {
            // The walk goes up one parent at a time. If no ancestor is a RecyclerView, it reaches
            // a null parent. The exception is caught and printed, and the event is still
            // dispatched.
            ViewParent viewPager = this;
            while (true) {
                viewPager = viewPager.getParent();
                if (viewPager instanceof RecyclerView) {
                    break;
                }
            }
            viewPager.requestDisallowInterceptTouchEvent(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.dispatchTouchEvent(ev);
    }
}
