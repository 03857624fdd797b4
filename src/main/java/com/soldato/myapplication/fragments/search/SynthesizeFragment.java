/*
 * Shows search results in a four-column grid with pull-to-refresh and paged loading. Events from
 * the EventBus set the keyword and whether the hot list or a keyword search is wanted. lazyLoad
 * then replaces the list with the first page and stores the returned offset, and loadMore appends
 * later pages from that offset until the server answers "empty". The isChangeContent flag keeps a
 * keyword change that arrives while the tab is hidden, so it is loaded once the tab becomes
 * visible. A tap opens a detail screen or a user page, or asks for a tab switch, depending on the
 * item type.
 */
package com.soldato.myapplication.fragments.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.common.NewSomethingDetailActivity;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.adapters.SearchSynthesizeAdapter;
import com.soldato.myapplication.beans.eventbus_bean.SearchChangeTabEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingTabSearchEvent;
import com.soldato.myapplication.beans.network_callback_beans.search.SearchBaseBean;
import com.soldato.myapplication.beans.network_callback_beans.search.SearchSynthesizeBean;
import com.soldato.myapplication.fragments.BaseLazyLoadFragment;
import com.soldato.myapplication.utils.MyInterface.NewSomethingCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SynthesizeFragment extends BaseLazyLoadFragment {

    @BindView(R.id.rv_synthesize)
    RecyclerView rvSynthesize;
    @BindView(R.id.srl_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private SearchSynthesizeAdapter adapter;

    @Override
    protected int layoutId() {
        return R.layout.fragment_synthesize;
    }

    /**
     * Paging cursor from the last successful request; "" asks for the first page and "empty" means
     * no pages remain.
     */
    private String offset = "";
    private String content = "";

    /**
     * Set when a new keyword arrives and cleared only by a successful lazyLoad, so a failed load
     * is tried again on the next visibility change.
     */
    private boolean isChangeContent = false;
    /**
     * Starts in hot mode, so the first load fetches the hot list without needing a keyword.
     */
    private boolean isHot = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy ties event delivery to the fragment's
        // lifetime, so an event can arrive before the views exist; the null checks in the handlers
        // and callbacks cover that.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SomethingTabSearchEvent event) {
        // A hot event while already in hot mode is dropped; a keyword event, or a hot event after
        // a keyword search, is applied.
        if (isHot && event.isHot()) return;
                content = event.getContent();
        isChangeContent = true;
        isHot = event.isHot();
        // Loads at once only when the inherited isUserLook flag is set; otherwise the pending
        // isChangeContent flag defers the load to setUserVisibleHint.
        if (isUserLook)
            lazyLoad();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The swipeRefreshLayout null check below keeps lazyLoad from running before the views are
        // bound, because lazyLoad uses that view directly.
        super.setUserVisibleHint(isVisibleToUser);
        // 判断关键词是否已经更改，如果更改，直接刷新数据
        if (isChangeContent && swipeRefreshLayout != null) {
            lazyLoad();
        }
    }

    @Override
    protected void processingLogic() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.color_refresh));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                lazyLoad();
            }
        });
        // The adapter's isSpan, wired in below, returns how many of these four columns each
        // position takes.
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        rvSynthesize.setLayoutManager(manager);
        adapter = new SearchSynthesizeAdapter();
        rvSynthesize.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchBaseBean bean = (SearchBaseBean) adapter.getData().get(position);
                // Only item types 3 and 2 react to taps: type 3 items are cast to ListBean and
                // type 2 items to UserBean, and any other type is ignored.
                switch (bean.getItemType()) {
                    case 3:
                        // 打开详情页，并传递 id
                        SearchSynthesizeBean.ListBean bean1 = (SearchSynthesizeBean.ListBean) bean;
                        Intent intent1 = new Intent(context, NewSomethingDetailActivity.class);
                        intent1.putExtra("id", bean1.getDataDto().getId());
                        startActivity(intent1);
                        break;
                    case 2:
                        SearchSynthesizeBean.UserBean bean2 = (SearchSynthesizeBean.UserBean) bean;
                        // A user entry whose nickname is the literal "更多" does not open a profile;
                        // tapping it posts SearchChangeTabEvent instead.
                        if (bean2.getNickname().equals("更多")) {
                            EventBus.getDefault().post(new SearchChangeTabEvent());
                        } else {
                            // When PermissionUtil reports a visitor, tapping a user does nothing.
                            if (!PermissionUtil.isVisitor(getContext())) {
                                Intent intent2 = new Intent(context, SelfCenterActivity.class);
                                intent2.putExtra("id", bean2.getUserId());
                                startActivity(intent2);
                            }
                        }
                        break;
                }
            }
        });
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return adapter.isSpan(position);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rvSynthesize);
    }

    private void loadMore() {
        // Once the server has returned "empty", no further request is sent and the adapter is told
        // that loading has ended.
        if (offset.equals("empty")) {
            adapter.loadMoreEnd(true);
            return;
        }
        // The keyword at request time is kept so that a reply arriving after the keyword changed
        // is dropped instead of being appended. For example, a page requested for "cat" that
        // returns after a search for "dog" fails the equals check and is ignored.
        final String requestContent = content;
        OkHttpTools.searchSynthesize(offset, content, new NewSomethingCallBack<List<SearchBaseBean>>() {
            @Override
            public void onSuccess(List<SearchBaseBean> data, String newOffset) {
                if (adapter == null || !requestContent.equals(content)) return;
                offset = newOffset;
                // The last page's items are still added before load-more is closed.
                if (newOffset.equals("empty")) {
                    adapter.addData(data);
                    adapter.loadMoreEnd(true);
                } else {
                    adapter.addData(data);
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError() {
                // Both failure paths mark load-more as failed and leave offset unchanged, so a
                // retry asks for the same page.
                if (adapter != null)
                    adapter.loadMoreFail();
            }

            @Override
            public void onFailed() {
                if (adapter != null)
                    adapter.loadMoreFail();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        if (isHot) {
            // The hot request takes no offset; the offset in its reply drives the following
            // loadMore calls.
            swipeRefreshLayout.setRefreshing(true);
            OkHttpTools.searchHot(new NewSomethingCallBack<List<SearchBaseBean>>() {
                @Override
                public void onSuccess(List<SearchBaseBean> data, String newOffset) {
                    if (swipeRefreshLayout == null || adapter == null) return;
                    isChangeContent = false;
                    offset = newOffset;
                    // Passing null here, against the keyword in the search branch, is the only
                    // difference in how the two branches feed the adapter.
                    adapter.setContent(null);
                    adapter.setNewData(data);
                    swipeRefreshLayout.setRefreshing(false);
                    // The empty view is attached only once, guarded by getEmptyViewCount, and
                    // later empty replies reuse it.
                    if (data.size() == 0 && adapter.getEmptyViewCount() == 0) {
                        adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_tab_search, null));
                    }
                }

                @Override
                public void onError() {
                    if (swipeRefreshLayout != null)
                        swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onFailed() {
                    if (swipeRefreshLayout != null)
                        swipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            // Without a keyword there is nothing to search, so the refresh spinner is not started.
            if (content.equals("")) return;
            swipeRefreshLayout.setRefreshing(true);
            // Resetting the cursor makes this a first-page request whose result replaces the list,
            // discarding any paging reached through loadMore.
            offset = "";
            OkHttpTools.searchSynthesize(offset, content, new NewSomethingCallBack<List<SearchBaseBean>>() {
                @Override
                public void onSuccess(List<SearchBaseBean> data, String newOffset) {
                    if (swipeRefreshLayout == null || adapter == null) return;
                    isChangeContent = false;
                    offset = newOffset;
                    adapter.setContent(content);
                    adapter.setNewData(data);
                    swipeRefreshLayout.setRefreshing(false);
                    if (data.size() == 0 && adapter.getEmptyViewCount() == 0) {
                        adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_tab_search, null));
                    }
                }

                @Override
                public void onError() {
                    if (swipeRefreshLayout != null)
                        swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onFailed() {
                    if (swipeRefreshLayout != null)
                        swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }
}
