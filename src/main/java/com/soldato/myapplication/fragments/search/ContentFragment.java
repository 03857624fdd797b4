/*
 * Shows paged search results for the current search term in a pull-to-refresh list, opening a
 * detail screen when a result row is tapped. A SomethingTabSearchEvent, delivered on the main
 * thread through EventBus, replaces the term. The list reloads at once when isUserLook is set;
 * otherwise the term waits in isChangeContent until setUserVisibleHint reports the tab visible.
 * lazyLoad and refresh fetch the first page and replace the adapter data, and loadMore appends
 * later pages using the cursor the previous response returned. processingLogic has to run before
 * any of these, because they use the adapter and views it sets up.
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
import com.soldato.myapplication.activitys.common.NewSomethingDetailActivity;
import com.soldato.myapplication.adapters.TabSearchContentAdapter;
import com.soldato.myapplication.beans.eventbus_bean.SomethingTabSearchEvent;
import com.soldato.myapplication.beans.network_callback_beans.search.SearchBaseBean;
import com.soldato.myapplication.beans.network_callback_beans.search.SearchContentBean;
import com.soldato.myapplication.fragments.BaseLazyLoadFragment;
import com.soldato.myapplication.utils.MyInterface.NewSomethingCallBack;
import com.soldato.myapplication.utils.OkHttpTools;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContentFragment extends BaseLazyLoadFragment {

    @BindView(R.id.rv_synthesize)
    RecyclerView rvSynthesize;
    @BindView(R.id.srl_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Paging cursor sent with each request: "" asks for the first page, and each response replaces
     * it with the server's next cursor, where "" or "empty" means no more pages.
     */
    private String offset = "";
    /**
     * Search term sent with every request; only onMessageEvent changes it.
     */
    private String content = "";
    /**
     * Set when a new search term arrives and cleared only after a first-page load succeeds, so a
     * failed load is tried again the next time the tab is shown.
     */
    private boolean isChangeContent = false;

    /**
     * Created in processingLogic and null until then, which is why the load-more callbacks check
     * it before use.
     */
    private TabSearchContentAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps the subscription for the
        // fragment's whole life, so terms still arrive while the tab is hidden or its view is not
        // created.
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
        // The term is stored either way, so a hidden tab picks it up when setUserVisibleHint later
        // calls lazyLoad.
        content = event.getContent();
        isChangeContent = true;
        if (isUserLook) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads when the tab becomes visible with its views bound while a term is pending.
        if (isVisibleToUser && isChangeContent && swipeRefreshLayout != null) {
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
        adapter = new TabSearchContentAdapter();
        rvSynthesize.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows of item type 3 are cast to SearchContentBean.ListBean and opened, with
                // their data id passed as the "id" extra; taps on any other type do nothing.
                SearchBaseBean bean = (SearchBaseBean) adapter.getData().get(position);
                if (bean.getItemType() == 3) {
                    SearchContentBean.ListBean listBean = (SearchContentBean.ListBean) bean;
                    Intent intent = new Intent(context, NewSomethingDetailActivity.class);
                    intent.putExtra("id", listBean.getDataDto().getId());
                    startActivity(intent);
                }
            }
        });
        // Binding the listener to rvSynthesize makes the adapter call loadMore when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rvSynthesize);
    }

    private void loadMore() {
        // A cursor of "empty" means the last page is already shown, so paging ends without sending
        // a request.
        if (offset.equals("empty")) {
            adapter.loadMoreEnd(true);
            return;
        }
        // The term is captured so a page that was requested for an earlier term is dropped. For
        // example, loadMore sends "a", then an event switches content to "b"; when the page for
        // "a" arrives, "a" does not equal "b", so it is ignored.
        final String requestContent = content;
        OkHttpTools.searchContent(offset, content, new NewSomethingCallBack<List<SearchBaseBean>>() {
            @Override
            public void onSuccess(List<SearchBaseBean> result, String offsetNew) {
                if (adapter == null || !requestContent.equals(content)) {
                    return;
                }
                offset = offsetNew;
                // An empty or "empty" cursor ends paging, after the items delivered with it are
                // appended.
                if (TextUtils.isEmpty(offsetNew)||offsetNew.equals("empty")) {
                    adapter.addData(result);
                    adapter.loadMoreEnd(true);
                }else {
                    adapter.addData(result);
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError() {
                if (adapter != null) {
                    // Marking the load as failed leaves the existing rows in place and lets the
                    // adapter request the same cursor again.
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
        // The spinner is shown here because lazyLoad is not started by a swipe gesture; this line
        // needs the views to be bound.
        swipeRefreshLayout.setRefreshing(true);
        // Resetting the cursor to "" makes the request return the first page.
        offset = "";
        OkHttpTools.searchContent(offset, content, new NewSomethingCallBack<List<SearchBaseBean>>() {
            @Override
            public void onSuccess(List<SearchBaseBean> result, String offsetNew) {
                offset = offsetNew;
                // The term is handed to the adapter together with the new rows, which replace the
                // whole list.
                adapter.setContent(content);
                adapter.setNewData(result);
                // The pending flag is cleared only here, after a first page has loaded.
                isChangeContent = false;
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
                // The empty-state view is inflated only if the adapter has none yet, so repeated
                // empty results do not add another one each time.
                if (result.size() == 0 && adapter.getEmptyViewCount() == 0)
                    adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_tab_search, null));
            }

            @Override
            public void onError() {
                // On failure only the spinner stops: the old rows stay and isChangeContent stays
                // set, so the next time the tab is shown it loads again.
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
     * Same first-page load as lazyLoad, except that it does not call setRefreshing(true), because
     * the swipe gesture that triggers it already shows the spinner.
     */
    private void refresh() {
        offset = "";
        OkHttpTools.searchContent(offset, content, new NewSomethingCallBack<List<SearchBaseBean>>() {
            @Override
            public void onSuccess(List<SearchBaseBean> result, String offsetNew) {
                offset = offsetNew;
                adapter.setContent(content);
                adapter.setNewData(result);
                isChangeContent = false;
                if (swipeRefreshLayout != null)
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
