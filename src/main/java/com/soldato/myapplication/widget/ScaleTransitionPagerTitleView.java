/*
 * Title view for a pager indicator that scales up and shifts to the selected color as its page is
 * entered, reverses as the page is left, and uses fake-bold text while selected.
 */
package com.soldato.myapplication.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    /**
     * Despite its name, this is the scale of a fully selected title; an unselected title sits at
     * 1.0.
     */
    private float mMinScale = 1.17f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        // 13 dp of horizontal padding on each side, converted to pixels.
        int padding = UIUtil.dip2px(context, 13);
        setPadding(padding,0,padding,0);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Linear from 1.17 at leavePercent 0 down to 1.0 at 1, so 0.5 gives 1.085; the color moves
        // from selected to normal over the same range.
        setScaleX(mMinScale + (1.0f - mMinScale) * leavePercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * leavePercent);
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // The mirror of onLeave: 1.0 at enterPercent 0 up to 1.17 at 1, with the color moving from
        // normal to selected.
        setScaleX(1.0f + (mMinScale - 1.0f) * enterPercent);
        setScaleY(1.0f + (mMinScale - 1.0f) * enterPercent);
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));
    }

    @Override
    public void onSelected(int index, int totalCount) {
        getPaint().setFakeBoldText(true);
    }
    @Override
    public void onDeselected(int index, int totalCount) {
        getPaint().setFakeBoldText(false);
    }
}
