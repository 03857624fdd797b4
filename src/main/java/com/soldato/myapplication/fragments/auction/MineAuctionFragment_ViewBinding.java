package com.soldato.myapplication.fragments.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class MineAuctionFragment_ViewBinding implements Unbinder {
    private MineAuctionFragment target;

    private View applyView;
    private View publishView;

    @UiThread
    public MineAuctionFragment_ViewBinding(MineAuctionFragment target, View source) {
        this.target = target;

        target.ivLeftRed = Utils.findRequiredViewAsType(source, R.id.iv_left_red, "field 'ivLeftRed'", TextView.class);
        target.vpAuction = Utils.findRequiredViewAsType(source, R.id.vp_auction, "field 'vpAuction'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'apply'");
        target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
        applyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.apply();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'publish'");
        target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
        publishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.publish();
            }
        });
        target.ivApply = Utils.findRequiredViewAsType(source, R.id.iv_apply, "field 'ivApply'", ImageView.class);
        target.ivPublish = Utils.findRequiredViewAsType(source, R.id.iv_publish, "field 'ivPublish'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineAuctionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.ivLeftRed = null;
        target.vpAuction = null;
        target.tvApply = null;
        target.tvPublish = null;
        target.ivApply = null;
        target.ivPublish = null;

        applyView.setOnClickListener(null);
        applyView = null;
        publishView.setOnClickListener(null);
        publishView = null;
    }
}
