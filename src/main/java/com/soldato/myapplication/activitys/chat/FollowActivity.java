/*
 * Shows the users the current user follows, on one RecyclerView that switches between two
 * adapters. requestData loads the first page into FansRecyclerViewAdapter, with "new" entries
 * flagged and placed ahead of the regular ones, and onLoadMoreRequested pages onward through the
 * shared cursor field. selectNumber shows the SideBar and swaps in NewFollowAdapter, filled by a
 * separate unpaged request; touching a letter scrolls to the matching header row. EventBus events,
 * registered in onStart and dropped in onDestroy, refresh the follow count and remove an
 * unfollowed user from whichever adapter is attached.
 */
package com.soldato.myapplication.activitys.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.adapters.FansRecyclerViewAdapter;
import com.soldato.myapplication.adapters.NewFollowAdapter;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewFocusEvent;
import com.soldato.myapplication.beans.network_callback_beans.FansAndFollowsBean;
import com.soldato.myapplication.beans.network_callback_beans.chat.GroupMembersListBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.widget.CustomLoadMoreView;
import com.soldato.myapplication.widget.FansFollowTabView;
import com.soldato.myapplication.widget.SideBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 那些我关注的人页面
 */
public class FollowActivity extends BanWaiActivity implements BaseQuickAdapter.RequestLoadMoreListener, FansFollowTabView.TabSelectListener, SideBar.OnTouchingLetterChangedListener {
    /**
     * Shared by both tabs. The type of its current adapter is the only record of which tab is
     * showing, and selectNewFollow, selectNumber and onMessageEvent all branch on it.
     */
    @BindView(R.id.rv_base)
    RecyclerView recyclerView;
    /**
     * Letter index for the grouped list. selectNumber makes it visible and selectNewFollow hides
     * it.
     */
    @BindView(R.id.sb_follow)
    SideBar sbFollow;

    @Override
    public int layoutID() {
        return R.layout.activity_follow;
    }

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tabView)
    FansFollowTabView tabView;

    @BindView(R.id.tv_follow_number)
    TextView tvFollowNumber;
    /**
     * Kept as a field so onTouchingLetterChanged can scroll to an adapter position.
     */
    private LinearLayoutManager layoutManager;

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        sbFollow.setOnTouchingLetterChangedListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.color_refresh));
        swipeRefreshLayout.setEnabled(false);//不让刷新

        recyclerView.setBackground(null);

        layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NewFollowAdapter();
        newFollowAdapter = new FansRecyclerViewAdapter();

        recyclerView.setAdapter(newFollowAdapter);

        newFollowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns early for a click that maps to no adapter position, before getData() is
                // indexed.
                if (position == -1) {
                    return;
                }
                Intent intent = new Intent(context, SelfCenterActivity.class);
                // The cast holds because this listener is only set on newFollowAdapter, whose rows
                // are EntityBean.
                FansAndFollowsBean.EntityBean entityBean = (FansAndFollowsBean.EntityBean) adapter.getData().get(position);
                intent.putExtra("id", entityBean.getUserId());
                startActivity(intent);
            }
        });
        //设置自定义加载更多view
        newFollowAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Passing recyclerView lets the adapter call onLoadMoreRequested when the list is scrolled
        // to its end.
        newFollowAdapter.setOnLoadMoreListener(this, recyclerView);

        tabView.setTabSelectListener(this);

        int followCount = SharedPrefUtil.getInt(this, "key_follow_count", 0);
        tvFollowNumber.setText(String.valueOf(followCount));


    }

    @Override
    protected void requestData() {
        swipeRefreshLayout.setRefreshing(true);
        initFollowData();


    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    /**
     * adapter holds the grouped list from selectNumber and is also the list searched by
     * onTouchingLetterChanged. newFollowAdapter holds the paged list.
     */
    private NewFollowAdapter adapter;
    private FansRecyclerViewAdapter newFollowAdapter;
    /**
     * Page token sent with the next load-more request. Each first-page load resets it to "0", and
     * each reply replaces it with the server's cursor.
     */
    private String cursor = "0";

    /**
     * Loads the first page. The rows are the reply's new entries, each flagged with setNew(true),
     * followed by its regular entries. For example, 2 new and 5 regular entries give 7 rows, and
     * only the first two are flagged. A null new-entry list counts as empty, so only the regular
     * entries are shown.
     */
    private void initFollowData() {
        cursor = "0";
        OkHttpTools.getFollowList("0", new MyStringCallBack<FansAndFollowsBean>() {
            @Override
            public void onSuccess(FansAndFollowsBean bean) {
                // Returns early if the view fields have been cleared by the time the reply
                // arrives.
                if (newFollowAdapter == null || swipeRefreshLayout == null) return;
                hideErrorView();
                cursor = bean.getCursor();
                List<FansAndFollowsBean.EntityBean> newData = bean.getNewDtoList();
                if (newData == null) newData = new ArrayList<>();
                for (int i = 0; i < newData.size(); i++) {
                    newData.get(i).setNew(true);
                }
                // Appends into the list taken from the reply itself, so that bean's new-entry list
                // now holds all the rows.
                newData.addAll(bean.getEntity());
                newFollowAdapter.setNewData(newData);
                // The empty view is inflated only once; later reloads keep the existing one.
                if (newFollowAdapter.getEmptyViewCount() == 0) {
                    View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view_focus, null);
                    newFollowAdapter.setEmptyView(emptyView);
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError() {
                if (swipeRefreshLayout != null) {
                    showErrorView();
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailed() {
                if (swipeRefreshLayout != null) {
                    showErrorView();
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Later pages append only the reply's regular entries; its new-entry list is ignored.
        // loadMoreComplete lets the adapter ask for another page, and loadMoreFail leaves the
        // cursor unchanged so a retry requests the same page.
        OkHttpTools.getFollowList(cursor, new MyStringCallBack<FansAndFollowsBean>() {
            @Override
            public void onSuccess(FansAndFollowsBean bean) {
                if (newFollowAdapter == null) return;
                // A cursor of "-1" marks the end. Loading stops, the cursor is kept, and that
                // reply's rows are still added.
                if (bean.getCursor().equals("-1")) {
                    newFollowAdapter.addData(bean.getEntity());
                    newFollowAdapter.loadMoreEnd();
                } else {
                    cursor = bean.getCursor();
                    newFollowAdapter.addData(bean.getEntity());
                    newFollowAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError() {
                if (newFollowAdapter != null) {
                    newFollowAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailed() {
                if (newFollowAdapter != null) {
                    newFollowAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void selectNewFollow() {
        sbFollow.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(true);
        cursor = "0";
        OkHttpTools.getFollowList("0", new MyStringCallBack<FansAndFollowsBean>() {
            @Override
            public void onSuccess(FansAndFollowsBean bean) {
                if (newFollowAdapter == null || swipeRefreshLayout == null) return;
                hideErrorView();
                cursor = bean.getCursor();
                List<FansAndFollowsBean.EntityBean> newData = bean.getNewDtoList();
                if (newData == null) newData = new ArrayList<>();
                for (int i = 0; i < newData.size(); i++) {
                    newData.get(i).setNew(true);
                }
                newData.addAll(bean.getEntity());
                newFollowAdapter.setNewData(newData);
                if (newFollowAdapter.getEmptyViewCount() == 0) {
                    View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view_focus, null);
                    newFollowAdapter.setEmptyView(emptyView);
                }
                // The swap back to the paged adapter happens only on success, so after an error
                // the grouped list stays attached beneath the error view.
                if (recyclerView.getAdapter() instanceof NewFollowAdapter) {
                    recyclerView.setAdapter(newFollowAdapter);
                }
                swipeRefreshLayout.setRefreshing(false);

            }

            @Override
            public void onError() {
                if (swipeRefreshLayout != null) {
                    showErrorView();
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailed() {
                if (swipeRefreshLayout != null) {
                    showErrorView();
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void selectNumber() {
        sbFollow.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(true);
        OkHttpTools.getFollowList(new MyStringCallBack<List<GroupMembersListBean.MemberDataBean>>() {
            @Override
            public void onSuccess(List<GroupMembersListBean.MemberDataBean> list) {
                if (adapter == null || swipeRefreshLayout == null) return;
                hideErrorView();
                adapter.setNewData(list);
                if (adapter.getEmptyViewCount() == 0) {
                    View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view_focus, null);
                    adapter.setEmptyView(emptyView);
                }
                if (recyclerView.getAdapter() instanceof FansRecyclerViewAdapter) {
                    recyclerView.setAdapter(adapter);
                }
                swipeRefreshLayout.setRefreshing(false);

            }

            @Override
            public void onError() {
                if (swipeRefreshLayout != null) {
                    showErrorView();
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailed() {
                if (swipeRefreshLayout != null) {
                    showErrorView();
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void selectEachOther() {

    }


    /**
     * 侧边字母栏选择，滚动到对应分组
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        // Scans the grouped list's data in order for header rows whose header equals the touched
        // letter, ignoring case. For example, touching "b" matches a header "B" at index 12, which
        // is scrolled to the top with offset 0. Only the first match is used, and nothing happens
        // if no header matches.
        for (int i = 0; i < adapter.getData().size(); i++) {
            GroupMembersListBean.MemberDataBean bean = adapter.getData().get(i);
            if (!bean.isHeader) continue;
            if (StringUtils.equals(bean.header.toLowerCase(), s.toLowerCase())) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                layoutManager.setStackFromEnd(true);
                break;
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart can run many times, and EventBus throws if an already registered subscriber is
        // registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 关注或取消关注某人
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SomethingNewFocusEvent event) {
        // The count is refreshed on both follow and unfollow events; only an unfollow goes on to
        // remove a row.
        int followCount = SharedPrefUtil.getInt(this, "key_follow_count", 0);
        tvFollowNumber.setText(String.valueOf(followCount));
        if (event.isFollow()) return;
        // The attached adapter decides which list is searched. The first row whose user id matches
        // is removed, and notifyItemRemoved(i) updates only that row.
        if (recyclerView.getAdapter() instanceof FansRecyclerViewAdapter) {
            //如果现在是查看关注列表
            for (int i = 0; i < newFollowAdapter.getData().size(); i++) {
                FansAndFollowsBean.EntityBean entityBean = newFollowAdapter.getData().get(i);
                if (entityBean.getUserId() == event.getUserId()) {
                    newFollowAdapter.getData().remove(i);
                    newFollowAdapter.notifyItemRemoved(i);
                    break;
                }
            }
        } else {
            for (int i = 0; i < adapter.getData().size(); i++) {
                GroupMembersListBean.MemberDataBean bean = adapter.getData().get(i);
                if (bean.getUserId() == event.getUserId()) {
                    adapter.getData().remove(i);
                    adapter.notifyItemRemoved(i);
                    break;
                }
            }
        }

    }



}
