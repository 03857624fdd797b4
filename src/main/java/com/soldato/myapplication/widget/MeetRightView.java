/*
 * A LinearLayout that inflates item_meet_right in its constructor, binds that layout's auction,
 * pop and setting views to its fields, and then adds the inflated view as its only child. All
 * three constructors end in the three-argument one, so every creation path does this.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldato.myapplication.R;

public class MeetRightView extends LinearLayout {

    @BindView(R.id.iv_red_auction)
    ImageView ivRedAuction;
    @BindView(R.id.iv_pop)
    ImageView ivPop;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;

    public MeetRightView(Context context) {
        this(context, null);
    }

    public MeetRightView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeetRightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // No parent is passed, so the inflated root's layout params are dropped and addView
        // applies this LinearLayout's defaults.
        View mInflate = LayoutInflater.from(context).inflate(R.layout.item_meet_right, null);
        ButterKnife.bind(this, mInflate);
        addView(mInflate);
    }
}
