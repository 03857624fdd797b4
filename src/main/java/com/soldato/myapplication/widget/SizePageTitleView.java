/*
 * Marks the selected tab with bold text and a 1.15 scale on both axes, and restores normal weight
 * and scale on deselection. The superclass call runs first each time, so its own selection
 * handling still applies.
 */
package com.soldato.myapplication.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab title that grows a little and turns bold while its page is selected.
 */
public class SizePageTitleView extends SimplePagerTitleView {

    private static final float SELECTED_SCALE = 1.15f;

    public SizePageTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        getPaint().setFakeBoldText(true);
        setScaleX(SELECTED_SCALE);
        setScaleY(SELECTED_SCALE);
        // Bold text changes only the paint, so a redraw is requested.
        invalidate();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
        setScaleX(1f);
        setScaleY(1f);
        invalidate();
    }
}
