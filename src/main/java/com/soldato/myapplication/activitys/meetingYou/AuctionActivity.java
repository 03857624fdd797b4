package com.soldato.myapplication.activitys.meetingYou;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.auction.MineAuctionActivity;
import com.soldato.myapplication.activitys.auction.OpenAuctionActivity;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.adapters.AuctionAdapter;
import com.soldato.myapplication.beans.eventbus_bean.AuctionChooseEvent;
import com.soldato.myapplication.beans.eventbus_bean.AuctionRefreshEvent;
import com.soldato.myapplication.beans.eventbus_bean.UnreadMessageChangeEvent;
import com.soldato.myapplication.beans.network_callback_beans.auction.AuctionIndexBean;
import com.soldato.myapplication.beans.network_callback_beans.auction.UnReadAuctionBean;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.widget.CustomLoadMoreView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 竞价
 */

public class AuctionActivity extends BanWaiActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.fl_refresh)
    FrameLayout flRefresh;
    @BindView(R.id.rv_auction)
    RecyclerView rvAuction;
    @BindView(R.id.iv_mine_red)
    ImageView ivMineRed;
    @BindView(R.id.iv_auction)
    ImageView ivAuction;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private AuctionAdapter adapter;
    private int offset = 0;//pager

    private boolean isRunning = false;
    private boolean isHide = false;
    private ObjectAnimator transYtoTop;
    private ObjectAnimator transYtoBottom;

    @Override
    public int layoutID() {
        return R.layout.activity_auction;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 关闭自己
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AuctionChooseEvent event) {
        finish();
    }


    /**
     * 刷新项目
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AuctionRefreshEvent event) {
        if (event.getFirmId() != 0) {
            int index = 0;
            for (int i = 0; i < adapter.getData().size(); i++) {
                AuctionIndexBean.ListBean auction = adapter.getData().get(i);
                if (auction.getFirmId() == event.getFirmId()) {
                    auction.setHumanCount(auction.getHumanCount() + 1);
                    auction.setDidderStatus(0);
                    index = i;
                    break;
                }
            }
            adapter.notifyItemChanged(index);
        } else {
            requestData();
        }
    }


    /**
     * 竞价红点
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnreadMessageChangeEvent event) {
        showAuctionRed();
    }


    @Override
    public void processingLogic(Bundle savedInstanceState) {
        fullScreen(this);
        transYtoTop = ObjectAnimator.ofFloat(ivAuction, "translationY", 500, 0);
        transYtoTop.setDuration(200);
        transYtoTop.setInterpolator(new DecelerateInterpolator());
        transYtoTop.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                isRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isHide = false;
                isRunning = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

        });

        transYtoBottom = ObjectAnimator.ofFloat(ivAuction, "translationY", 0, 500);
        transYtoBottom.setDuration(200);
        transYtoBottom.setInterpolator(new DecelerateInterpolator());
        transYtoBottom.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                isRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isHide = true;
                isRunning = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

        });


        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);//下拉刷新颜色
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.color_refresh));//下拉刷新背景色
        swipeRefreshLayout.setOnRefreshListener(this);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvAuction.setItemAnimator(null);
        rvAuction.setLayoutManager(staggeredGridLayoutManager);
        adapter = new AuctionAdapter();
        adapter.setOnLoadMoreListener(this, rvAuction);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        rvAuction.setAdapter(adapter);
        rvAuction.setHasFixedSize(true);
        rvAuction.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy < -30 && isHide && !isRunning) {
                    transYtoTop.start();
                } else if (dy > 20 && !isHide && !isRunning) {
                    transYtoBottom.start();
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected void requestData() {
        showAuctionRed();
        //刷新首页
        offset = 0;
        OkHttpTools.getAuctionIndex(offset, new MyStringCallBack<AuctionIndexBean>() {
            @Override
            public void onSuccess(AuctionIndexBean result) {
                flRefresh.setVisibility(View.GONE);
                offset = result.getOffset();
                if (adapter.getEmptyView() == null) {
                    View emptyView = LayoutInflater.from(AuctionActivity.this).inflate(R.layout.item_index_auction_empty, null);
                    adapter.setEmptyView(emptyView);
                }
                adapter.setNewData(result.getList());
                if (rvAuction.getChildCount() > 0) {
                    rvAuction.scrollToPosition(0);
                }
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError() {
                if (flRefresh != null && swipeRefreshLayout != null) {
                    flRefresh.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailed() {
                if (flRefresh != null && swipeRefreshLayout != null) {
                    flRefresh.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        //未读
        OkHttpTools.unReadAuction(new MyStringCallBack<UnReadAuctionBean>() {
            @Override
            public void onSuccess(UnReadAuctionBean result) {
                if (result.getUnReadCount() == 0) {
                    OkHttpTools.extraDel(120, new MyStringCallBack() {
                        @Override
                        public void onSuccess(Object result) {
                            if (StaticConstant.messageNumberBean != null) {
                                StaticConstant.messageNumberBean.setAuctionDotShow(false);
                                EventBus.getDefault().post(new UnreadMessageChangeEvent());
                            }
                        }

                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onFailed() {

                        }
                    });
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailed() {

            }
        });
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.rl_title)
    void title() {
        long time = System.currentTimeMillis();
        if (time - clickTime > 2000) {
            clickTime = time;
        } else {
            requestData();
        }
    }


    private long clickTime = 0;

    @OnClick(R.id.v_mine)
    void mine() {
        startActivity(MineAuctionActivity.class);
    }

    @OnClick(R.id.iv_auction)
    void openAuction() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "发脱单贴");
        bundle.putInt("type", 1);
        startActivity(OpenAuctionActivity.class, bundle);
    }

    @OnClick(R.id.fl_refresh)
    void refresh() {
        requestData();
    }

    private void showAuctionRed() {
        if (StaticConstant.messageNumberBean != null && StaticConstant.messageNumberBean.isAuctionDotShow() && !SharedPrefUtil.getBoolean(this, "key_is_visitor", false)) {
            ivMineRed.setVisibility(View.VISIBLE);
        } else {
            ivMineRed.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    @OnClick(R.id.tv_publish)
    void pulish() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "发脱单贴");
        bundle.putInt("type", 1);
        startActivity(OpenAuctionActivity.class, bundle);
    }


    @Override
    public void onLoadMoreRequested() {
        OkHttpTools.getAuctionIndex(offset, new MyStringCallBack<AuctionIndexBean>() {
            @Override
            public void onSuccess(AuctionIndexBean result) {
                if (offset == result.getOffset() || result.getList().size() == 0) {
                    adapter.loadMoreEnd();
                } else {
                    offset = result.getOffset();
                    adapter.addData(result.getList());
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError() {
                if (adapter != null) {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onFailed() {
                if (adapter != null) {
                    adapter.loadMoreFail();
                }
            }
        });
    }
}
