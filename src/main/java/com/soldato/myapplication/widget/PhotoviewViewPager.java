package com.soldato.myapplication.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for zoomable photos. A zoomed photo view may end a multi-touch gesture while the pager
 * is intercepting, which makes ViewPager throw "pointerIndex out of range"; such events are
 * dropped instead.
 */
public class PhotoviewViewPager extends ViewPager {

    public PhotoviewViewPager(Context context) {
        this(context, null);
    }

    public PhotoviewViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
