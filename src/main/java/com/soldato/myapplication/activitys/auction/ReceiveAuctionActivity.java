/*
 * Shows the bids received for the listing whose firmId is in the bundle, with pull-to-refresh and
 * offset-based paging. requestData restarts from offset 0 and replaces the list;
 * onLoadMoreRequested sends the stored offset and appends the results, and the server's returned
 * offset becomes the next cursor. Choosing a bid calls chooseAuction, posts AuctionChooseEvent and
 * closes the screen. When a refresh reports no unread items, the auction badge counter is cleared
 * through extraDel.
 */
package com.soldato.myapplication.activitys.auction;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.adapters.ReceiveAuctionAdapter;
import com.soldato.myapplication.beans.eventbus_bean.AuctionChooseEvent;
import com.soldato.myapplication.beans.eventbus_bean.UnreadMessageChangeEvent;
import com.soldato.myapplication.beans.network_callback_beans.BaseEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.auction.ReceiveAuctionBean;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.CustomLoadMoreView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ReceiveAuctionActivity extends BanWaiActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_auction)
    RecyclerView rvAuction;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    private ReceiveAuctionAdapter adapter;
    /**
     * Paging cursor from the server: reset to 0 by each refresh and replaced with the offset from
     * each page that added data.
     */
    private int offset = 0;

    @Override
    public int layoutID() {
        return R.layout.activity_receive_auction;
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.color_refresh));
        rvAuction.setLayoutManager(new LinearLayoutManager(context));
        // The adapter's choose hook sends only auctionId and totalPrice; on success the screen
        // closes, on failure a toast is shown and the list stays.
        adapter = new ReceiveAuctionAdapter(new ArrayList<>()) {
            @Override
            public void choose(int auctionId, int totalPrice, int freightPrice) {
                OkHttpTools.chooseAuction(auctionId, totalPrice, new MyStringCallBack<BaseEntityBean>() {
                    @Override
                    public void onSuccess(BaseEntityBean result) {
                        EventBus.getDefault().post(new AuctionChooseEvent());
                        finish();
                    }

                    @Override
                    public void onError() {
                        ToastUtil.showToast(context, "操作失败，请重试");
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.showToast(context, "操作失败，请重试");
                    }
                });
            }
        };
        rvAuction.setAdapter(adapter);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, rvAuction);
        rvAuction.setHasFixedSize(true);
        // Setting refreshing in code only shows the spinner; it does not call onRefresh, so
        // loading depends on requestData being called.
        swipeRefreshLayout.setRefreshing(true);
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    protected void requestData() {
        offset = 0;
        OkHttpTools.getReceiveAuction(getBundle().getInt("firmId"), offset, new MyStringCallBack<ReceiveAuctionBean>() {
            @Override
            public void onSuccess(ReceiveAuctionBean bean) {
                // No unread items left: once extraDel succeeds, the shared badge counter is set to
                // 0 and UnreadMessageChangeEvent tells listeners to redraw, but only if the global
                // count bean exists.
                if (bean.getUnReadCount() == 0) {
                    OkHttpTools.extraDel(120, new MyStringCallBack() {
                        @Override
                        public void onSuccess(Object result) {
                            if (StaticConstant.messageNumberBean != null) {
                                StaticConstant.messageNumberBean.setAuctionDotShowNumber(0);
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
                // The null checks cover replies that arrive after the view binding was cleared,
                // since unbind nulls swipeRefreshLayout.
                if (swipeRefreshLayout == null || adapter == null) {
                    return;
                }
                offset = bean.getOffset();
                // The empty view is inflated once and reused on later refreshes.
                if (adapter.getEmptyView() == null) {
                    adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.item_receive_auction_empty, null));
                }
                adapter.setNewData(bean.getList());
                swipeRefreshLayout.setRefreshing(false);
                rvAuction.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {
                if (swipeRefreshLayout == null || adapter == null) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailed() {
                if (swipeRefreshLayout == null || adapter == null) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        OkHttpTools.getReceiveAuction(getBundle().getInt("firmId"), offset, new MyStringCallBack<ReceiveAuctionBean>() {
            @Override
            public void onSuccess(ReceiveAuctionBean bean) {
                if (adapter == null) {
                    return;
                }
                // The end is reached when the offset does not move or the page is empty: with
                // offset 20, a reply of 20 ends paging, while a reply of 40 with items appends
                // them and stores 40.
                if (offset == bean.getOffset() || bean.getList().size() == 0) {
                    adapter.loadMoreEnd();
                } else {
                    offset = bean.getOffset();
                    adapter.addData(bean.getList());
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError() {
                if (adapter == null) {
                    return;
                }
                // Marks the footer as failed so the user can retry the same offset.
                adapter.loadMoreFail();
            }

            @Override
            public void onFailed() {
                if (adapter == null) {
                    return;
                }
                adapter.loadMoreFail();
            }
        });
    }
}
