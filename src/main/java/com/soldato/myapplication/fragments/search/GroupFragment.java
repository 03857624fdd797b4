/*
 * Shows group search results for the current term in a pull-to-refresh list, where each row has a
 * join button. A term arrives through the same EventBus and visibility flow as in ContentFragment:
 * it reloads at once when isUserLook is set, otherwise when the tab becomes visible. Stale
 * load-more pages are detected with the requestVersion counter, which each first-page load
 * increments. Tapping join calls addGroup; on success the app opens the group conversation and
 * marks the row as joined.
 */
package com.soldato.myapplication.fragments.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.R;
import com.soldato.myapplication.adapters.SearchTabGroupAdapter;
import com.soldato.myapplication.beans.eventbus_bean.SomethingTabSearchEvent;
import com.soldato.myapplication.beans.network_callback_beans.search.SearchBaseBean;
import com.soldato.myapplication.beans.network_callback_beans.search.TabSearchGroupBean;
import com.soldato.myapplication.fragments.BaseLazyLoadFragment;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.MyInterface.NewSomethingCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.RongCloudUtil;
import com.soldato.myapplication.utils.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupFragment extends BaseLazyLoadFragment {

    @BindView(R.id.srl_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_synthesize)
    RecyclerView rvSynthesize;


    /**
     * Paging cursor: "" requests the first page, and each response stores the next cursor; here
     * paging ends on an empty page, not on a cursor value.
     */
    private String offset = "";
    private String content = "";
    /**
     * Set when a new term arrives and cleared only after a first page loads, so a failed load is
     * retried when the tab is next shown.
     */
    private boolean isChangeContent = false;

    private SearchTabGroupAdapter adapter;
    /**
     * Counts first-page loads so that loadMore can tell whether the list it was paging has since
     * been replaced.
     */
    private int requestVersion = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lasts from onCreate to onDestroy, so terms reach the fragment even
        // while its view does not exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_synthesize;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SomethingTabSearchEvent event) {
        content = event.getContent();
        isChangeContent = true;
        // When isUserLook is not set, the term is only stored and the load waits for
        // setUserVisibleHint.
        if (isUserLook) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fires when the tab becomes visible with a bound view while a term is pending.
        if (isChangeContent && isVisibleToUser && swipeRefreshLayout != null) {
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
                refresh();
            }
        });
        rvSynthesize.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SearchTabGroupAdapter();
        rvSynthesize.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the join button are handled; any other child click is ignored.
                if (view.getId() == R.id.tv_join) {
                    TabSearchGroupBean.ChatGroupBean groupBean = (TabSearchGroupBean.ChatGroupBean) adapter.getData().get(position);
                    if (groupBean.isIsJoin())
                        return;//已加入不走下面的逻辑
                    // The button is disabled while a join is pending so a second tap cannot send
                    // another request; every outcome below enables it again.
                    view.setEnabled(false);
                    // An id of -1 is handled as a dissolved group: a toast is shown and no request
                    // is sent.
                    if (groupBean.getId() == -1) {
                        ToastUtil.showToast(context, "聊天群组已解散");
                        view.setEnabled(true);
                    } else {
                        //加入群聊
                        OkHttpTools.addGroup(groupBean.getId() + "", new MyStringCallBack() {
                            @Override
                            public void onSuccess(Object result) {
                                RongCloudUtil.initGroupConversationAvatarAndNickname(getContext());
                                RongCloudUtil.initConversationAvatarAndNickname(getContext());
                                Bundle bundle = new Bundle();
                                // The JOIN_GROUP flag set to true is passed in the bundle to the
                                // conversation that is opened.
                                bundle.putBoolean("JOIN_GROUP", true);
                                RongIM.getInstance().startConversation(context, Conversation.ConversationType.GROUP, groupBean.getId() + "", groupBean.getName(), bundle);
                                // Marking the row as joined and redrawing it makes later taps
                                // return at the isIsJoin check.
                                groupBean.setIsJoin(true);
                                //刷新当前view
                                adapter.notifyItemChanged(position);
                                view.setEnabled(true);
                            }

                            @Override
                            public void onError() {
                                view.setEnabled(true);
                            }

                            @Override
                            public void onFailed() {
                                view.setEnabled(true);
                            }
                        });
                    }
                }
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
        // Captures the version this page belongs to. For example, loadMore captures 2 and the user
        // then pulls to refresh, which makes it 3; when the old page arrives, 2 does not equal 3,
        // so it is dropped.
        final int version = requestVersion;
        OkHttpTools.tabSearchGroup(offset, content, new NewSomethingCallBack<List<SearchBaseBean>>() {
            @Override
            public void onSuccess(List<SearchBaseBean> result, String offsetNew) {
                if (adapter == null || version != requestVersion) {
                    return;
                }
                offset = offsetNew;
                // An empty page ends paging. The cursor it returned is still stored, but paging
                // stays ended until a first-page load replaces the data.
                if (result.size() == 0)
                    adapter.loadMoreEnd(true);
                else {
                    adapter.addData(result);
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

    @Override
    protected void lazyLoad() {
        // The spinner is shown here because no swipe started this load; this line needs the views
        // to be bound.
        swipeRefreshLayout.setRefreshing(true);
        offset = "";
        // Incrementing the version makes any load-more still in flight discard its result.
        requestVersion++;
        OkHttpTools.tabSearchGroup(offset, content, new NewSomethingCallBack<List<SearchBaseBean>>() {
            @Override
            public void onSuccess(List<SearchBaseBean> result, String offsetNew) {
                // The view binding sets swipeRefreshLayout to null on unbind, so a null here means
                // the views are gone and the response is dropped.
                if (swipeRefreshLayout == null)
                    return;
                offset = offsetNew;
                adapter.setContent(content);
                adapter.setNewData(result);
                // Only a successful load clears the pending term.
                isChangeContent = false;
                swipeRefreshLayout.setRefreshing(false);
                // The empty-state view is added only once; the count check stops repeated empty
                // results from inflating another.
                if (result.size() == 0 && adapter.getEmptyViewCount() == 0)
                    adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_tab_search, null));
            }

            @Override
            public void onError() {
                // On failure the spinner stops, while the old rows and the pending flag are kept
                // for a later retry.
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

    /**
     * Same as lazyLoad except that it leaves the spinner alone, because the swipe gesture has
     * already shown it.
     */
    private void refresh() {
        offset = "";
        requestVersion++;
        OkHttpTools.tabSearchGroup(offset, content, new NewSomethingCallBack<List<SearchBaseBean>>() {
            @Override
            public void onSuccess(List<SearchBaseBean> result, String offsetNew) {
                if (swipeRefreshLayout == null)
                    return;
                offset = offsetNew;
                adapter.setContent(content);
                adapter.setNewData(result);
                isChangeContent = false;
                swipeRefreshLayout.setRefreshing(false);
                if (result.size() == 0 && adapter.getEmptyViewCount() == 0)
                    adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_tab_search, null));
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
