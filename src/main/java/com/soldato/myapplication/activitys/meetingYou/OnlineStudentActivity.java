/*
 * Shows a pull-to-refresh list of online users, loaded in pages, and marks each user visible or
 * hidden based on the viewer's SVIP or VIP flag. getList loads the first page with an empty offset
 * and replaces the list. The adapter's load-more callback asks for the next page with the offset
 * from the latest reply and appends the result. The two paths share offset and listVersion:
 * getList resets offset and bumps listVersion, so load-more replies from before a refresh are
 * discarded. An offset of "-1" from the server ends paging.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.adapters.OnlineStudentAdapter;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.OnlineUserBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.widget.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class OnlineStudentActivity extends BanWaiActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_online)
    RecyclerView rvOnline;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Cursor sent to OkHttpTools.onlineUser; it is empty for the first page and otherwise holds
     * the value from the latest reply.
     */
    private String offset = "";
    /** Bumped by each first-page load so that replies to older load-more requests are ignored. */
    private int listVersion;
    private OnlineStudentAdapter adapter;

    @Override
    public int layoutID() {
        return R.layout.activity_online_student;
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {

        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.color_refresh));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList();
            }
        });

        tvTitle.setText("在线同学");

        rvOnline.setLayoutManager(new LinearLayoutManager(context));
        adapter = new OnlineStudentAdapter();
        rvOnline.setAdapter(adapter);

        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Captured before the request so the reply can be compared with listVersion; if a
                // refresh started in the meantime, the numbers differ and the reply is dropped.
                final int version = listVersion;
                OkHttpTools.onlineUser(offset, "", "", new MyStringCallBack<OnlineUserBean>() {
                    @Override
                    public void onSuccess(OnlineUserBean response) {

                        if (adapter == null || version != listVersion) return;

                        // "-1" marks the last page: the adapter stops asking for more, and offset
                        // keeps its old value.
                        if (response.getOffset().equals("-1")) {
                            adapter.loadMoreEnd();
                        } else {
                            offset = response.getOffset();
                            List<OnlineUserBean.UserBean> userBeans = response.getUser();
                            boolean isSvip = SharedPrefUtil.isSvip(context);
                            boolean isVip = SharedPrefUtil.isVip(context);

                            if (userBeans == null) userBeans = new ArrayList<>();
                            for (int i = 0; i < userBeans.size(); i++) {
                                OnlineUserBean.UserBean userBean = userBeans.get(i);
                                if (isSvip) {
                                    userBean.setVisible(true);
                                } else if (isVip) {
                                    // Positions continue from the rows already in the adapter, so
                                    // the 20-row VIP limit counts across pages. For example, if
                                    // getItemCount() returns 15 and 10 users arrive, i 0..4 give
                                    // 15..19 and stay visible, while i 5..9 give 20..24 and are
                                    // hidden.
                                    int num = adapter.getItemCount() + i;
                                    if (num < 20) {
                                        userBean.setVisible(true);
                                    } else {
                                        userBean.setVisible(false);
                                    }
                                } else {
                                    // Viewers who are neither SVIP nor VIP get no visible rows
                                    // from later pages; only the first ten rows of the first page
                                    // are visible to them.
                                    userBean.setVisible(false);
                                }
                            }

                            adapter.addData(userBeans);
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError() {
                        // Like a stale success, a stale error is ignored; a current one marks the
                        // load-more footer as failed.
                        if (adapter == null || version != listVersion) return;
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onFailed() {
                        if (adapter == null || version != listVersion) return;
                        adapter.loadMoreFail();
                    }
                });
            }
        }, rvOnline);
    }

    @Override
    protected void requestData() {
        // Shows the spinner for the first load; a swipe shows it on its own and goes straight to
        // getList.
        swipeRefreshLayout.setRefreshing(true);
        getList();
    }

    private void getList() {
        // Resetting offset and bumping listVersion before the request invalidates any load-more
        // still in flight, whose reply would otherwise append an old page to the new list.
        offset = "";
        listVersion++;
        OkHttpTools.onlineUser("", "", "", new MyStringCallBack<OnlineUserBean>() {
            @Override
            public void onSuccess(OnlineUserBean response) {

                // Both views are null once the view binding has been unbound, so a reply arriving
                // after that does nothing.
                if (adapter == null || swipeRefreshLayout == null) return;

                hideErrorView();
                offset = response.getOffset();
                List<OnlineUserBean.UserBean> userBeans = response.getUser();

                boolean isSvip = SharedPrefUtil.isSvip(context);
                boolean isVip = SharedPrefUtil.isVip(context);

                if (userBeans == null) userBeans = new ArrayList<>();

                for (int i = 0; i < userBeans.size(); i++) {
                    OnlineUserBean.UserBean userBean = userBeans.get(i);
                    // The first page counts from 0: SVIP viewers see every row, VIP viewers the
                    // first 20 (i 0..19), and everyone else the first 10.
                    if (isSvip) {
                        userBean.setVisible(true);
                    } else if (isVip) {
                        if (i < 20) {
                            userBean.setVisible(true);
                        } else {
                            userBean.setVisible(false);
                        }
                    } else {
                        if (i < 10) {
                            userBean.setVisible(true);
                        } else {
                            userBean.setVisible(false);
                        }
                    }
                }

                adapter.setNewData(userBeans);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError() {
                // Errors and failures both stop the spinner and show the base class's error view;
                // the next success clears it with hideErrorView.
                if (swipeRefreshLayout == null) return;
                swipeRefreshLayout.setRefreshing(false);
                showErrorView();
            }

            @Override
            public void onFailed() {
                if (swipeRefreshLayout == null) return;
                swipeRefreshLayout.setRefreshing(false);
                showErrorView();
            }
        });
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }
}
