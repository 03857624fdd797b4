/*
 * Shows one search tab as a swipe-to-refresh list whose rows come from
 * OkHttpTools.tabSearchSchool, queried with the current search text and a paging offset string. A
 * SomethingTabSearchEvent sets the text and marks it changed. The first page loads at once if
 * isUserLook is set, or later when the fragment becomes visible with its views bound. lazyLoad and
 * refresh both reset offset to "" and replace the list, while loadMore appends further pages from
 * the offset the server returned. loadMore discards any page whose request offset or text no
 * longer matches the shared fields.
 */
package com.soldato.myapplication.fragments.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.adapters.TabSearchSchoolAdapter;
import com.soldato.myapplication.beans.eventbus_bean.SomethingTabSearchEvent;
import com.soldato.myapplication.beans.network_callback_beans.search.SearchBaseBean;
import com.soldato.myapplication.beans.network_callback_beans.search.TabSearchSchoolBean;
import com.soldato.myapplication.fragments.BaseLazyLoadFragment;
import com.soldato.myapplication.utils.MyInterface.NewSomethingCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SchoolFragment extends BaseLazyLoadFragment {

    @BindView(R.id.srl_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_synthesize) RecyclerView rvSynthesize;
    private TabSearchSchoolAdapter adapter;
    /**
     * Paging cursor from the last accepted response; "" asks for the first page, and every full
     * reload sets it back to "".
     */
    private String offset = "";
    /**
     * Search text from the latest event, sent with every request and handed to the adapter after a
     * full reload.
     */
    private String content = "";
    /**
     * True from a new search event until a full reload succeeds, so a tab that missed the load
     * reloads when it is shown.
     */
    private boolean isChangeContent = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, so search events arrive for the fragment's
        // whole life, not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SomethingTabSearchEvent event) {
        // The text is stored first so a tab that does not load now still queries the new text when
        // it becomes visible.
        content = event.getContent();
        isChangeContent = true;
        if (isUserLook) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The null check on swipeRefreshLayout skips the reload until views are bound; the flag
        // stays true until a reload succeeds.
        super.setUserVisibleHint(isVisibleToUser);
        if (isChangeContent && swipeRefreshLayout != null) {
            lazyLoad();
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_synthesize;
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
        adapter = new TabSearchSchoolAdapter();
        rvSynthesize.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are SearchBaseBean; only rows of item type 5 react to a tap, and they are
                // cast to UserBean.
                SearchBaseBean baseBean = (SearchBaseBean) adapter.getData().get(position);
                if (baseBean.getItemType() == 5) {
                    // 用户
                    TabSearchSchoolBean.UserBean bean = (TabSearchSchoolBean.UserBean) baseBean;
                    // A visitor's tap does nothing; others open SelfCenterActivity with the row's
                    // user id under the "id" extra.
                    if (!PermissionUtil.isVisitor(getContext())) {
                        Intent intent = new Intent(context, SelfCenterActivity.class);
                        intent.putExtra("id", bean.getUserId());
                        startActivity(intent);
                    }
                }
            }
        });
        // Passing rvSynthesize lets the adapter fire the request when the list is scrolled to its
        // end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rvSynthesize);
    }

    private void loadMore() {
        // Snapshot of offset and content at request time; if lazyLoad, refresh or a new event
        // changes them before the response arrives, onSuccess drops the page. Example: a request
        // goes out with offset "20", the user pulls to refresh and offset becomes "", so the late
        // page is not appended to the new list.
        final String requestOffset = offset;
        final String requestContent = content;
        OkHttpTools.tabSearchSchool(offset, content, new NewSomethingCallBack<List<SearchBaseBean>>() {
            @Override
            public void onSuccess(List<SearchBaseBean> beanList, String offsetResult) {
                if (adapter == null || !TextUtils.equals(requestOffset, offset)
                        || !TextUtils.equals(requestContent, content)) {
                    return;
                }
                // The cursor moves forward only for an accepted page, so the next loadMore
                // continues from there.
                offset = offsetResult;
                // An empty page ends paging; loadMoreEnd(true) hides the footer instead of showing
                // an end marker.
                if (beanList.size() == 0) {
                    adapter.loadMoreEnd(true);
                } else {
                    adapter.addData(beanList);
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError() {
                // The adapter is null until processingLogic runs; loadMoreFail marks the load as
                // failed so the footer offers a retry.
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
        // Offset is reset before the request so any load-more still in flight sees a changed
        // offset and discards its page.
        swipeRefreshLayout.setRefreshing(true);
        offset = "";
        OkHttpTools.tabSearchSchool("", content, new NewSomethingCallBack<List<SearchBaseBean>>() {
            @Override
            public void onSuccess(List<SearchBaseBean> beanList, String offsetResult) {
                if (adapter == null || swipeRefreshLayout == null) {
                    return;
                }
                // The returned offset becomes the cursor for the first loadMore.
                offset = offsetResult;
                adapter.setContent(content);
                adapter.setNewData(beanList);
                // Cleared only on success, so after an error the next visibility change tries
                // again.
                isChangeContent = false;
                swipeRefreshLayout.setRefreshing(false);
                // The empty view is inflated once; later empty results keep it because the count
                // check skips inflating another.
                if (beanList.size() == 0 && adapter.getEmptyViewCount() == 0) {
                    adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_tab_search, null));
                }
            }

            @Override
            public void onError() {
                // On error or failure only the spinner stops; the old list, offset "" and
                // isChangeContent keep their values.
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
    }

    private void refresh() {
        // Same flow as lazyLoad but without turning the spinner on, since the swipe gesture has
        // already shown it.
        offset = "";
        OkHttpTools.tabSearchSchool("", content, new NewSomethingCallBack<List<SearchBaseBean>>() {
            @Override
            public void onSuccess(List<SearchBaseBean> beanList, String offsetResult) {
                if (adapter == null || swipeRefreshLayout == null) {
                    return;
                }
                offset = offsetResult;
                adapter.setContent(content);
                adapter.setNewData(beanList);
                isChangeContent = false;
                swipeRefreshLayout.setRefreshing(false);
                if (beanList.size() == 0 && adapter.getEmptyViewCount() == 0) {
                    adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_tab_search, null));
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
    }
}
