package com.soldato.myapplication.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

/**
 * Read-only tag cloud: the adapter's views laid out left to right in rows, each tag as wide as
 * its content. Tags are not selectable.
 */
public class WrapContentTagFlowLayout extends FlowLayout {

    public WrapContentTagFlowLayout(Context context) {
        this(context, null);
    }

    public WrapContentTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(WrapContentTagAdapter<?> adapter) {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        fill(adapter);
    }

    private <T> void fill(WrapContentTagAdapter<T> adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(this, i, adapter.getItem(i));
            MarginLayoutParams lp;
            if (view.getLayoutParams() instanceof MarginLayoutParams) {
                lp = (MarginLayoutParams) view.getLayoutParams();
            } else {
                // Views inflated without a parent have no params: they get a small gap.
                lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int gap = (int) (6 * getResources().getDisplayMetrics().density);
                lp.setMargins(0, 0, gap, gap);
            }
            addView(view, lp);
        }
    }
}
