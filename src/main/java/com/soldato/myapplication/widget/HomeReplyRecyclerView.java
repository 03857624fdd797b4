/*
 * A RecyclerView that, at the start of each touch gesture, asks its parent not to intercept touch
 * events. The whole gesture then stays with this list instead of an enclosing scrolling view.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HomeReplyRecyclerView extends RecyclerView {

    public HomeReplyRecyclerView(Context context) {
        this(context, null);

    }

    public HomeReplyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeReplyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.requestDisallowInterceptTouchEvent(true);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Repeated on every ACTION_DOWN because a parent clears its disallow-intercept flag when a
        // new gesture begins.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

}
