/*
 * A selector with a title and three option buttons, inflated from a layout and bound by
 * ButterKnife. A click sets the zero-based selectedPosition and restyles the buttons, so exactly
 * one of them is highlighted. Callers read and write the selection as a one-based value. setData
 * fills the title and option labels and hides the buttons that have no data. It does not restyle
 * anything, so an initial highlight needs setSelectedPosition or a click.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.utils.ObjectUtils;

/**
 * 时间权限选择器
 */

public class PermissionSelectorView extends FrameLayout {
    @BindView(R.id.tv_permission_selector_title)
    TextView tvPermissionSelectorTitle;
    @BindView(R.id.tv_permission_selector_first)
    TextView tvPermissionSelectorFirst;
    @BindView(R.id.tv_permission_selector_second)
    TextView tvPermissionSelectorSecond;
    @BindView(R.id.tv_permission_selector_third)
    TextView tvPermissionSelectorThird;
    private LayoutInflater mInflater;
    private View mView;
    /**
     * Zero-based internally (0 to 2), while the public getter and setter use 1 to 3.
     */
    private int selectedPosition = 0;
    /**
     * The order matches the positions, so index 0 is the first button; setData relies on this
     * order.
     */
    private TextView[] mTextviews = null;

    public PermissionSelectorView(Context context) {
        this(context, null);
    }

    public PermissionSelectorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PermissionSelectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initview();
    }

    private void initview() {
        // The guard keeps inflation and binding to a single run.
        if (ObjectUtils.isNull(mView)) {
            mInflater = LayoutInflater.from(getContext());
            mView = mInflater.inflate(R.layout.layout_permission_selector, null);
            ButterKnife.bind(this, mView);
            mTextviews = new TextView[]{tvPermissionSelectorFirst, tvPermissionSelectorSecond, tvPermissionSelectorThird};
            LayoutParams lp = new LayoutParams(-1, -2, Gravity.CENTER);
            addView(mView, lp);
        }
    }

    /**
     * The click is ignored for other ids, but notifySelectedChanged still runs and re-applies the
     * current selection.
     */
    @OnClick({R.id.tv_permission_selector_first, R.id.tv_permission_selector_second, R.id.tv_permission_selector_third})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_permission_selector_first:
                selectedPosition = 0;
                break;
            case R.id.tv_permission_selector_second:
                selectedPosition = 1;
                break;
            case R.id.tv_permission_selector_third:
                selectedPosition = 2;
                break;
            default:
                break;
        }
        notifySelectedChanged();
    }

    /**
     * 更新数据，依据{@link #selectedPosition}
     */
    public void notifySelectedChanged() {
        // A position outside 0 to 2, such as -1 from setSelectedPosition(0), matches no case and
        // leaves every button's style unchanged.
        switch (selectedPosition) {
            case 0:
                checkView(tvPermissionSelectorFirst);
                unCheckView(tvPermissionSelectorSecond);
                unCheckView(tvPermissionSelectorThird);
                break;
            case 1:
                checkView(tvPermissionSelectorSecond);
                unCheckView(tvPermissionSelectorFirst);
                unCheckView(tvPermissionSelectorThird);
                break;
            case 2:
                checkView(tvPermissionSelectorThird);
                unCheckView(tvPermissionSelectorFirst);
                unCheckView(tvPermissionSelectorSecond);
                break;
            default:
                break;
        }
    }

    /**
     * Selected style: white text on the theme-coloured rounded background.
     */
    private void checkView(TextView textView) {
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundResource(R.drawable.shape_corners_themecolor);
    }

    /**
     * Unselected style: light grey text on a grey outline.
     */
    private void unCheckView(TextView textView) {
        textView.setTextColor(Color.parseColor("#DEDEDE"));
        textView.setBackgroundResource(R.drawable.shape_stroke_gray);
    }

    public int getSelectedPosition() {
        // Converts to one-based. For example, internal 0 (the first button) is returned as 1.
        return selectedPosition + 1;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Converts from one-based. For example, 3 becomes internal 2, and the third button is
        // highlighted.
        this.selectedPosition = selectedPosition - 1;
        notifySelectedChanged();
    }

    /**
     * 设置初始数据
     *
     * @param title 标题
     * @param datas 内容值
     */
    public void setData(String title, String[] datas) {
        tvPermissionSelectorTitle.setText(title);
        // With two entries, the third button is hidden. Entries beyond the third are ignored.
        // Buttons hidden here are never made visible again by a later call.
        int datasSize = datas.length;
        for (int index = 0; index < mTextviews.length; index++) {
            if (index < datasSize) {
                mTextviews[index].setText(datas[index]);
            } else {
                mTextviews[index].setVisibility(View.GONE);
            }
        }
    }

}
