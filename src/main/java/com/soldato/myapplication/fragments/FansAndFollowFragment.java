/*
 * Shows a paged list of user entries, either fans or followed users, chosen by the "type" argument
 * (0 or 1). lazyLoad fetches the first page with cursor "0" and replaces the adapter data.
 * onLoadMoreRequested then appends later pages using the cursor from the last reply, until a reply
 * carries "-1". The cursor field is shared by first-page and load-more requests. An EventBus
 * subscription reloads the follow list when a new-follow event arrives. A successful fans load
 * also asks the server to clear a red dot and broadcasts the unread change.
 */
package com.soldato.myapplication.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.adapters.FansRecyclerViewAdapter;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewFocusEvent;
import com.soldato.myapplication.beans.eventbus_bean.UnreadMessageChangeEvent;
import com.soldato.myapplication.beans.network_callback_beans.FansAndFollowsBean;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.utils.AnimUtils;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.widget.CustomLoadMoreView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FansAndFollowFragment extends BaseLazyLoadFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_base)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_network_error)
    View llNetworkError;
    @BindView(R.id.ll_progress_bar)
    LinearLayout llProgressBar;
    private FansRecyclerViewAdapter adapter;
    /**
     * Paging position sent to the server. Each first-page load resets it to "0", and each reply's
     * cursor replaces it, except a "-1" reply during load-more.
     */
    private String cursor = "0";

    /**
     * Values compared against the "type" argument, which must be present in getArguments().
     */
    public static final int TYPE_FANS = 0;
    public static final int TYPE_FOLLOW = 1;

    // 收到新的关注
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SomethingNewFocusEvent event) {
        // Fans lists ignore this event; a follow list reloads from cursor "0", replacing whatever
        // pages it had.
        int type=getArguments().getInt("type");
        if(type==TYPE_FOLLOW){
            initFollowData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps the subscription for the
        // fragment's whole lifetime, not only while its views exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void processingLogic() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.color_refresh));
        // 禁止滑动判断是否到顶
        swipeRefreshLayout.setEnabled(false);
        recyclerView.setBackground(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new FansRecyclerViewAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, SelfCenterActivity.class);
                // The position indexes the adapter's data list, and the entry's userId is passed
                // on as the "id" extra.
                intent.putExtra("id", ((FansAndFollowsBean.EntityBean) adapter.getData().get(position)).getUserId());
                startActivity(intent);
            }
        });
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Scrolling near the end of recyclerView calls this fragment's onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);

    }

    @Override
    protected void lazyLoad() {
        swipeRefreshLayout.setRefreshing(true);
        int type = getArguments().getInt("type");
        // A type other than 0 or 1 starts no request, so the spinner set above keeps running.
        switch (type) {
            case TYPE_FANS:
                initFansData();
                break;
            case TYPE_FOLLOW:
                initFollowData();
                break;
        }
    }

    @OnClick(R.id.tv_error_retry)
    void retry() {
        // The progress overlay is shown again here; the success and error callbacks fade it out.
        llProgressBar.setVisibility(View.VISIBLE);
        lazyLoad();
    }

    // 关注
    private void initFollowData() {
        cursor = "0";
        OkHttpTools.getFollowList(cursor, new MyStringCallBack<FansAndFollowsBean>() {
            @Override
            public void onSuccess(FansAndFollowsBean fansAndFollowsBean) {
                // Returns early when the bound views are gone; the binding's unbind sets
                // llNetworkError to null.
                if (adapter == null || llNetworkError == null) {
                    return;
                }
                llNetworkError.setVisibility(View.GONE);
                AnimUtils.alphaDismiss(llProgressBar);
                cursor = fansAndFollowsBean.getCursor();
                adapter.setNewData(fansAndFollowsBean.getEntity());
                // The empty view is added only the first time, when the adapter has none yet, so
                // repeated reloads do not inflate it again.
                if (adapter.getEmptyViewCount() == 0) {
                    View view = LayoutInflater.from(context).inflate(R.layout.empty_view_focus, null);
                    adapter.setEmptyView(view);
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError() {
                // The null check matters because unbind sets the bound views to null while a
                // request can still be pending.
                if (swipeRefreshLayout != null) {
                    AnimUtils.alphaDismiss(llProgressBar);
                    llNetworkError.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailed() {
                if (swipeRefreshLayout != null) {
                    AnimUtils.alphaDismiss(llProgressBar);
                    llNetworkError.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    // 粉丝
    private void initFansData() {
        cursor = "0";
        OkHttpTools.getFansList(cursor, new MyStringCallBack<FansAndFollowsBean>() {
            @Override
            public void onSuccess(FansAndFollowsBean fansAndFollowsBean) {
                if (adapter == null || llNetworkError == null) {
                    return;
                }
                llNetworkError.setVisibility(View.GONE);
                AnimUtils.alphaDismiss(llProgressBar);
                cursor = fansAndFollowsBean.getCursor();
                adapter.setNewData(fansAndFollowsBean.getEntity());
                if (adapter.getEmptyViewCount() == 0) {
                    View view = LayoutInflater.from(context).inflate(R.layout.empty_view_fans, null);
                    adapter.setEmptyView(view);
                }
                swipeRefreshLayout.setRefreshing(false);
                // Only the fans list clears the red dot, and only after a successful load.
                redDotBack();
            }

            @Override
            public void onError() {
                if (swipeRefreshLayout != null) {
                    AnimUtils.alphaDismiss(llProgressBar);
                    llNetworkError.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailed() {
                if (swipeRefreshLayout != null) {
                    AnimUtils.alphaDismiss(llProgressBar);
                    llNetworkError.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_fans_and_follow;
    }

    @Override
    public void onLoadMoreRequested() {

        // Load-more sends the stored cursor; if the first page has not answered yet, that is still
        // "0".
        switch (getArguments().getInt("type")) {
            case TYPE_FANS: {
                OkHttpTools.getFansList(this.cursor, new MyStringCallBack<FansAndFollowsBean>() {
                    @Override
                    public void onSuccess(FansAndFollowsBean fansAndFollowsBean) {

                        if (adapter != null) {
                            // A "-1" cursor ends paging; that reply's entities are still added and
                            // the stored cursor is left unchanged.
                            if (fansAndFollowsBean.getCursor().equals("-1")) {
                                adapter.addData(fansAndFollowsBean.getEntity());
                                adapter.loadMoreEnd();
                            } else {
                                cursor = fansAndFollowsBean.getCursor();
                                adapter.addData(fansAndFollowsBean.getEntity());
                                adapter.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onFailed() {
                        adapter.loadMoreFail();
                    }
                });
                break;
            }
            case TYPE_FOLLOW: {
                OkHttpTools.getFollowList(this.cursor, new MyStringCallBack<FansAndFollowsBean>() {
                    @Override
                    public void onSuccess(FansAndFollowsBean fansAndFollowsBean) {
                        if (adapter != null) {
                            // Same "-1" handling as the fans branch: the entities are appended,
                            // paging ends and the cursor stays unchanged.
                            if (fansAndFollowsBean.getCursor().equals("-1")) {
                                adapter.addData(fansAndFollowsBean.getEntity());
                                adapter.loadMoreEnd();
                            } else {
                                cursor = fansAndFollowsBean.getCursor();
                                adapter.addData(fansAndFollowsBean.getEntity());
                                adapter.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onFailed() {
                        adapter.loadMoreFail();
                    }
                });
                break;
            }
        }
    }
    /**
     * After the server call succeeds, this clears the fans dot flag on the shared message-count
     * bean and posts UnreadMessageChangeEvent so subscribers refresh. Nothing happens if that bean
     * is null or the call fails.
     */
    private void redDotBack() {
        OkHttpTools.extraDel(101, new MyStringCallBack() {
            @Override
            public void onSuccess(Object o) {
                if (StaticConstant.messageNumberBean != null) {
                    StaticConstant.messageNumberBean.setMineFansDotShow(false);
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
