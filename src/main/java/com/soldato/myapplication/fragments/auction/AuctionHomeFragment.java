package com.soldato.myapplication.fragments.auction;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.R;
import com.soldato.myapplication.adapters.AuctionAdapter;
import com.soldato.myapplication.beans.eventbus_bean.AuctionRefreshEvent;
import com.soldato.myapplication.beans.eventbus_bean.UnreadMessageChangeEvent;
import com.soldato.myapplication.beans.network_callback_beans.auction.AuctionIndexBean;
import com.soldato.myapplication.beans.network_callback_beans.auction.UnReadAuctionBean;
import com.soldato.myapplication.fragments.BanwaiFragment;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.widget.CustomLoadMoreView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main auction list. Refresh reloads from offset 0, load-more appends pages, and
 * AuctionRefreshEvent either patches one row or reloads everything.
 */
public class AuctionHomeFragment extends BanwaiFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.rv_auction)
    RecyclerView rvAuction;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    private AuctionAdapter adapter;
    private int offset = 0;

    //接收新消息后刷新
    @Override
    public void onStart() {
        super.onStart();
        // Guarded because onStart repeats on each return to the screen. The fragment is
        // unregistered only in onDestroy.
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
    public void onMessageEvent(AuctionRefreshEvent event) {
        // A nonzero firmId means one auction changed. Its row is patched in place (one more
        // participant, bidder status 0) and redrawn instead of reloading the list. A zero firmId
        // reloads the whole list.
        if (event.getFirmId() != 0) {
            //修改人数和状态
            int changePosition = 0;
            for (int i = 0; i < adapter.getData().size(); i++) {
                AuctionIndexBean.ListBean bean = adapter.getData().get(i);
                if (bean.getFirmId() == event.getFirmId()) {
                    bean.setHumanCount(bean.getHumanCount() + 1);
                    bean.setDidderStatus(0);
                    changePosition = i;
                    // Only the first row with this firmId is updated.
                    break;
                }
            }
            adapter.notifyItemChanged(changePosition);
        } else {
            requestData();
        }
    }

    public AuctionHomeFragment() {
        // Required empty public constructor
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_auction_home;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void processingLogic(Bundle savedInstanceState) {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.color_refresh));
        swipeRefreshLayout.setOnRefreshListener(this);
        rvAuction.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AuctionAdapter();
        adapter.setOnLoadMoreListener(this, rvAuction);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        rvAuction.setAdapter(adapter);
        rvAuction.setHasFixedSize(true);
    }


    @Override
    protected void requestData() {
        // Reset before the request so a refresh fetches the first page.
        offset = 0;
        swipeRefreshLayout.setRefreshing(true);
        OkHttpTools.getAuctionIndex(offset, new MyStringCallBack<AuctionIndexBean>() {
            @Override
            public void onSuccess(AuctionIndexBean entityBean) {
                offset = entityBean.getOffset();
                if (adapter.getEmptyView() == null) {
                    adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.item_index_auction_empty, null));
                }
                adapter.setNewData(entityBean.getList());
                // Jumps back to the top after the data is replaced. Skipped when nothing is laid
                // out yet.
                if (rvAuction.getChildCount() > 0) {
                    rvAuction.scrollToPosition(0);
                }
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailed() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        // When there are zero unread auction messages, the badge is cleared on the server, then
        // locally, and then UnreadMessageChangeEvent is broadcast. Errors are ignored.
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

    }

    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    public void onLoadMoreRequested() {
        OkHttpTools.getAuctionIndex(offset, new MyStringCallBack<AuctionIndexBean>() {
            @Override
            public void onSuccess(AuctionIndexBean entityBean) {
                // Same end test as the other auction lists: the offset must advance and the page
                // must be non-empty.
                if (offset != entityBean.getOffset() && entityBean.getList().size() != 0) {
                    //还有，将列表追加
                    offset = entityBean.getOffset();
                    adapter.addData(entityBean.getList());
                    adapter.loadMoreComplete();
                } else {
                    // Without the argument, the end-of-list footer stays visible.
                    adapter.loadMoreEnd();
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
