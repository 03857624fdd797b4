/*
 * Makes a ViewPager's height follow the page on screen. After the normal measure pass it measures
 * that page again with the pager's own specs, then sets the pager's height from the result
 * according to the height spec's mode.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 根据当前页的高度重新计算ViewPager的高度
 */

public class PraiseCommentViewpager extends ViewPager {

    public PraiseCommentViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the child whose index equals the current page number; if there is no such child,
        // the height comes from the spec alone.
        View view = getChildAt(getCurrentItem());
        if (view != null) {
            view.measure(widthMeasureSpec, heightMeasureSpec);
        }
        int measureHeight = measureHeight(heightMeasureSpec, view);
        setMeasuredDimension(getMeasuredWidth(), measureHeight);
    }

    /**
     * EXACTLY gives the spec size. AT_MOST gives the child height capped at the spec size, so a
     * child of 500 under AT_MOST 400 gives 400. UNSPECIFIED gives the child height, or 0 when
     * there is no child.
     */
    private int measureHeight(int measureSpec, View view) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            //match_parent , accurate
            result = specSize;
        } else {
            //wrap_content
            if (view != null) {
                result = view.getMeasuredHeight();
            }
            if (specMode == MeasureSpec.AT_MOST) {
                //wrap_content
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    public void measeureView(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
    }
}
