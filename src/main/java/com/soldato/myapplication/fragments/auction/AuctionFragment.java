package com.soldato.myapplication.fragments.auction;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.adapters.MineAuctionAdapter;
import com.soldato.myapplication.adapters.WaitAuctionAdapter;
import com.soldato.myapplication.beans.eventbus_bean.RefreshWaitAuctionEvent;
import com.soldato.myapplication.beans.eventbus_bean.UnreadMessageChangeEvent;
import com.soldato.myapplication.beans.network_callback_beans.BaseEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.auction.AuctionIndexBean;
import com.soldato.myapplication.beans.network_callback_beans.auction.UnReadAuctionBean;
import com.soldato.myapplication.fragments.BanwaiFragment;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.CustomLoadMoreView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One auction list tab. The "position" argument chooses the source: 0 lists waiting auctions, and
 * any other value lists the auctions the user joined. Paging uses the offset returned by the
 * server.
 */
public class AuctionFragment extends BanwaiFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_auction)
    RecyclerView rvAuction;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    private BaseQuickAdapter<AuctionIndexBean.ListBean, BaseViewHolder> adapter;
    /**
     * Start of the next page as returned by the server. It is reset to 0 on every refresh.
     */
    private int offset = 0;
    private int position;

    //接收新消息后刷新
    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible, so registration is guarded against
        // registering twice. The fragment stays registered until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //收到信息刷新Auction列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshWaitAuctionEvent event) {
        // Delivered on the main thread because the refresh touches views.
        requestData();
    }

    public AuctionFragment() {
        // Required empty public constructor
    }

    public static AuctionFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        AuctionFragment fragment = new AuctionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_auction;
    }

    @Override
    protected void processingLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.color_refresh));
        swipeRefreshLayout.setOnRefreshListener(this);
        rvAuction.setLayoutManager(new LinearLayoutManager(context));
        // Must be read before the adapter is built. It decides the adapter type and which
        // endpoints refresh and load-more call.
        position = getArguments().getInt("position");
        if (position == 0) {
            adapter = new WaitAuctionAdapter(new ArrayList()) {
                @Override
                public void cancelAuction(int auctionId, final int position) {
                    // Tab 0 cancels through cancelMineAuction and the other tab through
                    // cancelAuction. position is final so the callback can still use it after the
                    // request returns.
                    OkHttpTools.cancelMineAuction(auctionId, new MyStringCallBack<BaseEntityBean>() {
                        @Override
                        public void onSuccess(BaseEntityBean bean) {
                            notifyDataChange(position);
                            ToastUtil.showToast(context, "取消成功");
                        }

                        @Override
                        public void onError() {
                            ToastUtil.showToast(context, "取消失败，请重试");
                        }

                        @Override
                        public void onFailed() {
                            ToastUtil.showToast(context, "取消失败，请重试");
                        }
                    });
                }
            };
        } else {
            adapter = new MineAuctionAdapter(new ArrayList()) {
                @Override
                public void cancelAuction(int auctionId, final int position) {
                    OkHttpTools.cancelAuction(auctionId, new MyStringCallBack<BaseEntityBean>() {
                        @Override
                        public void onSuccess(BaseEntityBean bean) {
                            notifyDataChange(position);
                            ToastUtil.showToast(context, "取消成功");
                        }

                        @Override
                        public void onError() {
                            ToastUtil.showToast(context, "取消失败，请重试");
                        }

                        @Override
                        public void onFailed() {
                            ToastUtil.showToast(context, "取消失败，请重试");
                        }
                    });
                }
            };
        }
        rvAuction.setAdapter(adapter);
        rvAuction.setHasFixedSize(true);
        // Scrolling to the end of rvAuction calls onLoadMoreRequested.
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, rvAuction);
    }

    @Override
    protected void requestData() {
        // setRefreshing(true) only shows the spinner and does not call the listener, so onRefresh
        // is invoked directly.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Refresh always starts from the first page. The callback stores the server's next offset.
        offset = 0;
        if (position == 0) {
            //等待
            OkHttpTools.getWaitAuction(offset, new MyStringCallBack<AuctionIndexBean>() {
                @Override
                public void onSuccess(AuctionIndexBean entityBean) {
                    // The response can arrive after the bound views are gone. These null checks
                    // skip the UI work in that case, and the spinner is stopped on every outcome
                    // while the views exist.
                    if (swipeRefreshLayout != null && adapter != null) {
                        offset = entityBean.getOffset();
                        // The empty view is inflated once and reused on later refreshes.
                        if (adapter.getEmptyView() == null) {
                            adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.item_wait_auction_empty, null));
                        }
                        // setNewData replaces the whole list, dropping pages loaded earlier.
                        adapter.setNewData(entityBean.getList());
                        swipeRefreshLayout.setRefreshing(false);
                        rvAuction.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError() {
                    if (swipeRefreshLayout != null && adapter != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onFailed() {
                    if (swipeRefreshLayout != null && adapter != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
            // Runs alongside the list request. When the server reports zero unread auction
            // messages, the badge is cleared on the server first. Then the shared
            // messageNumberBean is updated and UnreadMessageChangeEvent tells other screens to
            // redraw. Failures leave the badge as it is.
            OkHttpTools.unReadAuction(new MyStringCallBack<UnReadAuctionBean>() {
                @Override
                public void onSuccess(UnReadAuctionBean entityBean) {
                    if (entityBean.getUnReadCount() == 0) {
                        //没有未读消息，则删除小红点
                        OkHttpTools.extraDel(120, new MyStringCallBack() {
                            @Override
                            public void onSuccess(Object entityBean) {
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
        } else {
            // Same handling as tab 0, but without the unread badge check.
            OkHttpTools.getMineJoinAuction(offset, new MyStringCallBack<AuctionIndexBean>() {
                @Override
                public void onSuccess(AuctionIndexBean entityBean) {
                    if (swipeRefreshLayout != null && adapter != null) {
                        offset = entityBean.getOffset();
                        if (adapter.getEmptyView() == null) {
                            adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.item_mine_auction_empty, null));
                        }
                        adapter.setNewData(entityBean.getList());
                        swipeRefreshLayout.setRefreshing(false);
                        rvAuction.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError() {
                    if (swipeRefreshLayout != null && adapter != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onFailed() {
                    if (swipeRefreshLayout != null && adapter != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (position == 0) {
            OkHttpTools.getWaitAuction(offset, new MyStringCallBack<AuctionIndexBean>() {
                @Override
                public void onSuccess(AuctionIndexBean entityBean) {
                    if (adapter != null) {
                        // A page counts as new only if the offset moved and items came back.
                        // Example: sent offset 10, reply offset 20 with 10 items, so the items are
                        // appended and 20 is kept. A reply of offset 10 or an empty list means the
                        // end of the data.
                        if (offset != entityBean.getOffset() && entityBean.getList().size() != 0) {
                            //还有，将列表追加
                            offset = entityBean.getOffset();
                            adapter.addData(entityBean.getList());
                            adapter.loadMoreComplete();
                        } else {
                            // true hides the end-of-list footer.
                            adapter.loadMoreEnd(true);
                        }
                    }
                }

                @Override
                public void onError() {
                    if (adapter != null) {
                        // The offset was left unchanged, so a retry asks for the same page.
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
        } else {
            OkHttpTools.getMineJoinAuction(offset, new MyStringCallBack<AuctionIndexBean>() {
                @Override
                public void onSuccess(AuctionIndexBean entityBean) {
                    if (adapter != null) {
                        if (offset != entityBean.getOffset() && entityBean.getList().size() != 0) {
                            //还有，将列表追加
                            offset = entityBean.getOffset();
                            adapter.addData(entityBean.getList());
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd(true);
                        }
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
}
