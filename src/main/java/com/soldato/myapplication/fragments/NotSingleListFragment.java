/*
 * Lists users in a RecyclerView with pull-to-refresh and scroll-to-load-more paging. requestData
 * resets the three paging values to their start and replaces the list. Load-more sends the values
 * from the last reply and appends the new rows. Each successful reply overwrites the shared paging
 * fields. Taps on row children open a profile, or send a meet request and then start a private
 * chat. They can also fetch contact details, which requires both a match and SVIP status.
 */
package com.soldato.myapplication.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.activitys.notSingle.NotSingleVipActivity;
import com.soldato.myapplication.adapters.NotSingleListAdapter;
import com.soldato.myapplication.beans.network_callback_beans.LookWxQqBean;
import com.soldato.myapplication.beans.network_callback_beans.NotSingleListBean;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.dialog.LookWxQQDialog;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.MyInterface.ParamsCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.RongCloudUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;

import java.util.List;

public class NotSingleListFragment extends BanwaiFragment {

    @BindView(R.id.rv_single)
    RecyclerView rvSingle;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private NotSingleListAdapter adapter;
    /**
     * Paging values sent with each list request and overwritten by each successful reply;
     * requestData resets them to 0, 0 and 1.
     */
    private long offset = 0;
    private long proOffset = 0;
    private int pageNum = 1;
    private boolean svip;

    @Override
    protected void initView(View view) {

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_not_single_list;
    }

    @Override
    protected void processingLogic(Bundle savedInstanceState) {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.color_refresh));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts from the first page and replaces the rows.
                requestData();
            }
        });
        rvSingle.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NotSingleListAdapter();
        rvSingle.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Declared final so the network callbacks below can still read the tapped row.
                final NotSingleListBean.UserSingleBean userSingleBean = NotSingleListFragment.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_home_meet:
                        // A matched row opens the user's profile; otherwise a meet request is sent
                        // first.
                        if (userSingleBean.isSingleStatus()) {
                            Intent intent = new Intent(context, SelfCenterActivity.class);
                            intent.putExtra("id", userSingleBean.getUserId());
                            startActivity(intent);
                        } else {
                            // On success the list is reloaded so the row reflects its new state,
                            // and then a private chat opens; errors and failures do nothing.
                            OkHttpTools.notSingleMeet(userSingleBean.getUserId() + "", new MyStringCallBack<EmptyEntityBean>() {
                                @Override
                                public void onSuccess(EmptyEntityBean emptyEntityBean) {
                                    requestData();
                                    RongCloudUtil.startPrivateChat(context, userSingleBean.getUserId() + "", userSingleBean.getNickname(), userSingleBean.getAvatar());
                                }

                                @Override
                                public void onError() {

                                }

                                @Override
                                public void onFailed() {

                                }
                            });
                        }
                        break;
                    case R.id.iv_wx:
                    case R.id.tv_look:
                        // Contact lookup needs both a match and SVIP; a matched user without SVIP
                        // gets a toast and is sent to NotSingleVipActivity.
                        if (!userSingleBean.isSingleStatus()) {
                            ToastUtil.showToast(context, "匹配后可以查看对方微信/QQ");
                        } else {
                            if (!SharedPrefUtil.isSvip(context)) {
                                ToastUtil.showToast(context, "SVIP可以查看联系方式");
                                startActivity(NotSingleVipActivity.class);
                            } else {
                                OkHttpTools.lookWxQq(userSingleBean.getUserId() + "", new ParamsCallBack<LookWxQqBean>() {
                                    @Override
                                    public void onSuccess(LookWxQqBean lookWxQqBean) {
                                        // The dialog is built from the reply's entity; failed
                                        // lookups show nothing.
                                        new LookWxQQDialog(context, lookWxQqBean.getEntity()).show();
                                    }

                                    @Override
                                    public void onError() {

                                    }

                                    @Override
                                    public void onFailed(String failed) {

                                    }
                                });
                            }
                        }

                        break;

                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Sends the paging values from the most recent reply; before any reply they are
                // the 0, 0, 1 start values.
                OkHttpTools.notSingleList(offset + "", proOffset + "", pageNum, new MyStringCallBack<NotSingleListBean>() {
                    @Override
                    public void onSuccess(NotSingleListBean notSingleListBean) {

                        offset = notSingleListBean.getOffset();
                        proOffset = notSingleListBean.getProOffset();
                        pageNum = notSingleListBean.getPageNum();
                        List<NotSingleListBean.UserSingleBean> userSingle = notSingleListBean.getUserSingle();
                        adapter.addData(userSingle);
                        // For example, a reply with 5 users appends them and completes, while a
                        // reply with 0 users ends paging through loadMoreEnd(true).
                        if (userSingle.size() > 0) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd(true);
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
        }, rvSingle);
    }

    @Override
    protected void requestData() {
        // Resetting before the request means each refresh asks for the first page, whatever was
        // loaded before.
        offset = 0;
        proOffset = 0;
        pageNum = 1;
        OkHttpTools.notSingleList(offset + "", proOffset + "", pageNum, new MyStringCallBack<NotSingleListBean>() {

            @Override
            public void onSuccess(NotSingleListBean notSingleListBean) {
                offset = notSingleListBean.getOffset();
                pageNum = notSingleListBean.getPageNum();
                proOffset = notSingleListBean.getProOffset();
                // The empty view is created once; its retry button runs requestData again.
                if (adapter.getEmptyView() == null) {
                    View view = LayoutInflater.from(context).inflate(R.layout.empty_not_single, null);
                    adapter.setEmptyView(view);
                    view.findViewById(R.id.tv_retry).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestData();
                        }
                    });
                }
                List<NotSingleListBean.UserSingleBean> userSingle = notSingleListBean.getUserSingle();
                // setNewData replaces all rows, dropping the pages appended by load-more.
                adapter.setNewData(userSingle);
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError() {
                // On error or failure only the spinner stops; the existing rows stay on screen.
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
