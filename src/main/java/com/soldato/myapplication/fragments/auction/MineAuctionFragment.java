package com.soldato.myapplication.fragments.auction;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.adapters.AuctionFragmentAdapter;
import com.soldato.myapplication.beans.eventbus_bean.AuctionChooseEvent;
import com.soldato.myapplication.beans.eventbus_bean.RefreshWaitAuctionEvent;
import com.soldato.myapplication.beans.eventbus_bean.UnreadMessageChangeEvent;
import com.soldato.myapplication.fragments.BanwaiFragment;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.utils.SharedPrefUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的拍卖
 */
public class MineAuctionFragment extends BanwaiFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.iv_left_red)
    TextView ivLeftRed;
    @BindView(R.id.vp_auction)
    ViewPager vpAuction;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.iv_apply)
    ImageView ivApply;
    @BindView(R.id.iv_publish)
    ImageView ivPublish;

    @Override
    protected void initView(View view) {
        showAuctionRed();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnreadMessageChangeEvent event) {
        showAuctionRed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AuctionChooseEvent event) {
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        tvPublish.setSelected(true);
        ivPublish.setVisibility(View.VISIBLE);
        tvApply.setSelected(false);
        ivApply.setVisibility(View.INVISIBLE);
        vpAuction.setAdapter(new AuctionFragmentAdapter(getChildFragmentManager()));
        vpAuction.addOnPageChangeListener(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_mine_auction;
    }

    @Override
    protected void requestData() {
        showAuctionRed();
    }


    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                tvPublish.setSelected(true);
                ivPublish.setVisibility(View.VISIBLE);
                tvApply.setSelected(false);
                ivApply.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tvPublish.setSelected(false);
                ivPublish.setVisibility(View.INVISIBLE);
                tvApply.setSelected(true);
                ivApply.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    private void showAuctionRed() {
        int auctionDotShowNumber = StaticConstant.messageNumberBean != null
                ? StaticConstant.messageNumberBean.getAuctionDotShowNumber() : 0;
        if (StaticConstant.messageNumberBean != null && auctionDotShowNumber > 0 && !SharedPrefUtil.getBoolean(context, "key_is_visitor", false)) {
            ivLeftRed.setText(String.valueOf(auctionDotShowNumber));
            ivLeftRed.setVisibility(View.VISIBLE);
            return;
        }
        ivLeftRed.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_publish)
    void publish() {
        tvApply.setSelected(false);
        ivApply.setVisibility(View.INVISIBLE);
        tvPublish.setSelected(true);
        ivPublish.setVisibility(View.VISIBLE);
        if (vpAuction.getCurrentItem() == 0) {
            EventBus.getDefault().post(new RefreshWaitAuctionEvent(0));
        } else {
            vpAuction.setCurrentItem(0);
            EventBus.getDefault().post(new RefreshWaitAuctionEvent(0));
        }
    }

    @OnClick(R.id.tv_apply)
    void apply() {
        tvApply.setSelected(true);
        ivApply.setVisibility(View.VISIBLE);
        tvPublish.setSelected(false);
        ivPublish.setVisibility(View.INVISIBLE);
        if (vpAuction.getCurrentItem() == 1) {
            EventBus.getDefault().post(new RefreshWaitAuctionEvent(1));
        } else {
            vpAuction.setCurrentItem(1);
            EventBus.getDefault().post(new RefreshWaitAuctionEvent(1));
        }
    }

}
