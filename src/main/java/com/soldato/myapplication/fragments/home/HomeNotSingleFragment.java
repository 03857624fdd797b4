/*
 * Shows a paged list of users from the server under a collapsing header with two counts, and lets
 * the user view contact details, start a meeting or chat, or open the apply screen. requestData
 * fetches the counts and the apply status, resets the paging cursors (offset, proOffset, pageNum)
 * and loads page one, replacing the adapter's data. The load-more listener continues from those
 * cursors and appends. listGeneration is bumped on each reset, so a load-more response begun
 * before a reset is dropped. requestData runs on swipe refresh, on retry from the empty view,
 * after a successful meet request and on each RefreshNotSingleEvent.
 */
package com.soldato.myapplication.fragments.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.activitys.notSingle.ApplyOneActivity;
import com.soldato.myapplication.activitys.notSingle.NotSingleVipActivity;
import com.soldato.myapplication.adapters.NotSingleListAdapter;
import com.soldato.myapplication.beans.eventbus_bean.RefreshNotSingleEvent;
import com.soldato.myapplication.beans.network_callback_beans.LookWxQqBean;
import com.soldato.myapplication.beans.network_callback_beans.NotSingleListBean;
import com.soldato.myapplication.beans.network_callback_beans.NotSingleStatusBean;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.dialog.LookWxQQDialog;
import com.soldato.myapplication.fragments.BanwaiFragment;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.MyInterface.ParamsCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.RongCloudUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.CustomLoadMoreView;
import com.soldato.myapplication.widget.SingleLoadMoreView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeNotSingleFragment extends BanwaiFragment {

    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.tl_bar)
    Toolbar toolbar;
    @BindView(R.id.tv_current_num)
    TextView tvCurrentNum;
    @BindView(R.id.tv_success_num)
    TextView tvSuccessNum;
    @BindView(R.id.iv_apply)
    ImageView ivApply;
    @BindView(R.id.rv_single)
    RecyclerView rvSingle;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.v_bar)
    ImageView bar;

    /**
     * Both are created in processingLogic, and requestData's success callback dereferences them,
     * so processingLogic must have run before a list response arrives.
     */
    private NotSingleListAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * One of three paging cursors returned with each page and sent back unchanged on the next
     * load-more. requestData resets them to 0, 0 and 1.
     */
    private long offset = 0;
    /**
     * Apply status from the last successful status response, passed to ApplyOneActivity as
     * "isEdit". It stays false until a response arrives.
     */
    private boolean status;
    private long proOffset = 0;
    private int pageNum = 1;
    /**
     * Drops stale load-more responses. For example, a load-more starts while this is 3, the user
     * refreshes and it becomes 4, so when the old response arrives 3 != 4 and it is ignored,
     * leaving the fresh page-one cursors intact.
     */
    private int listGeneration = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, and the paired unregister stops EventBus from
        // holding the fragment after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_home_not_single;
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshNotSingleEvent event) {
        requestData();
    }

    @Override
    protected void initView(View view) {

        // Makes the toolbar exactly as tall as the status bar, so the collapsed header keeps only
        // that strip.
        toolbar.getLayoutParams().height = BarUtils.getStatusBarHeight();

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is 0 when the bar is fully expanded and -scrollRange when it is fully
                // collapsed. With a range of 300, bar shows only at i = -300 and hides at any
                // other offset.
                int scrollRange = appBarLayout.getTotalScrollRange();
                if (scrollRange == Math.abs(i)) {
                    bar.setVisibility(View.VISIBLE);
                } else {
                    bar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void processingLogic(Bundle savedInstanceState) {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.color_refresh));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });

        layoutManager = new LinearLayoutManager(context);
        rvSingle.setLayoutManager(layoutManager);
        adapter = new NotSingleListAdapter();
        rvSingle.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Visitors, as judged by PermissionUtil, get none of the child actions below.
                if (PermissionUtil.isVisitor(context)) {
                    return;
                }
                // Reads through the fragment's own adapter field rather than the callback
                // parameter; position indexes that data list.
                List<NotSingleListBean.UserSingleBean> data = HomeNotSingleFragment.this.adapter.getData();
                final NotSingleListBean.UserSingleBean userSingleBean = data.get(position);

                switch (view.getId()) {
                    // the WeChat icon shows the contact info just like tv_look
                    case R.id.iv_wx:
                    case R.id.tv_look:
                        // Contact details pass three gates in order: the row must have
                        // singleStatus true, the user must be SVIP per SharedPrefUtil (otherwise
                        // NotSingleVipActivity opens), and then the server lookup must succeed.
                        if (!userSingleBean.isSingleStatus()) {
                            ToastUtil.showToast(context, "匹配后可以查看对方微信/QQ");
                            return;
                        }
                        if (!SharedPrefUtil.isSvip(context)) {
                            ToastUtil.showToast(context, "SVIP可以查看联系方式");
                            startActivity(NotSingleVipActivity.class);
                            return;
                        }
                        // A dialog appears only on success; errors and failures are silently
                        // ignored.
                        OkHttpTools.lookWxQq("" + userSingleBean.getUserId(), new ParamsCallBack<LookWxQqBean>() {
                            @Override
                            public void onSuccess(LookWxQqBean response) {
                                LookWxQQDialog lookWxQQDialog = new LookWxQQDialog(context, response.getEntity());
                                lookWxQQDialog.show();
                            }

                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onFailed(String message) {

                            }
                        });
                        break;
                    case R.id.iv_home_meet:
                        // For a row with singleStatus true, the icon opens that user's
                        // SelfCenterActivity with the "id" extra. Otherwise it sends a meet
                        // request, and on success it reloads the list and opens a private chat.
                        if (userSingleBean.isSingleStatus()) {
                            Intent intent = new Intent(context, SelfCenterActivity.class);
                            intent.putExtra("id", userSingleBean.getUserId());
                            startActivity(intent);
                        } else {
                            OkHttpTools.notSingleMeet("" + userSingleBean.getUserId(), new MyStringCallBack<EmptyEntityBean>() {
                                @Override
                                public void onSuccess(EmptyEntityBean response) {
                                    // userSingleBean was captured as final before the reload, so
                                    // the chat still gets the tapped user's id, nickname and
                                    // avatar after setNewData replaces the list.
                                    requestData();
                                    RongCloudUtil.startPrivateChat(context, "" + userSingleBean.getUserId()
                                            , userSingleBean.getNickname()
                                            , userSingleBean.getAvatar());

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
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Snapshot of the generation when this request is sent, compared when the response
                // comes back.
                final int generation = listGeneration;
                OkHttpTools.notSingleList("" + offset, "" + proOffset, pageNum, new MyStringCallBack<NotSingleListBean>() {
                    @Override
                    public void onSuccess(NotSingleListBean response) {
                        if (generation != listGeneration) {
                            return;
                        }
                        // Cursors advance only when the response belongs to the current
                        // generation.
                        offset = response.getOffset();
                        proOffset = response.getProOffset();
                        pageNum = response.getPageNum();
                        List<NotSingleListBean.UserSingleBean> userSingle = response.getUserSingle();
                        adapter.addData(userSingle);
                        // An empty page calls loadMoreEnd, so no further load-more fires; a
                        // non-empty page calls loadMoreComplete, which lets the next one fire.
                        if (userSingle.size() > 0) {
                            adapter.loadMoreComplete();
                        } else {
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
        }, rvSingle);

        // Picks the load-more footer from the stored "key_is_visitor" flag, false by default:
        // visitors get SingleLoadMoreView, everyone else CustomLoadMoreView.
        boolean visitor = SharedPrefUtil.getBoolean(context, "key_is_visitor", false);
        if (visitor) {
            SingleLoadMoreView singleLoadMoreView = new SingleLoadMoreView();
            adapter.setLoadMoreView(singleLoadMoreView);
        } else {
            CustomLoadMoreView customLoadMoreView = new CustomLoadMoreView();
            adapter.setLoadMoreView(customLoadMoreView);
        }
    }

    @Override
    protected void requestData() {
        // The status request and the list request below are sent back to back without waiting, so
        // either may finish first. Status errors leave the counts and status unchanged.
        OkHttpTools.notSingleStatus(new MyStringCallBack<NotSingleStatusBean>() {
            @Override
            public void onSuccess(NotSingleStatusBean response) {

                tvCurrentNum.setText("" + response.getSingleCount());
                tvSuccessNum.setText("" + response.getSingleSuccessCount());
                status = response.isStatus();
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailed() {

            }
        });

        // Bumping the generation before resetting the cursors means any load-more still in flight
        // can neither overwrite these cursors nor append to the new list.
        listGeneration++;
        offset = 0;
        proOffset = 0;
        pageNum = 1;
        // Built from the values just reset, so the request for page one is always "0", "0" and 1.
        String offsetStr = "" + offset;
        String proOffsetStr = "" + proOffset;

        OkHttpTools.notSingleList(offsetStr, proOffsetStr, pageNum, new MyStringCallBack<NotSingleListBean>() {
            @Override
            public void onSuccess(NotSingleListBean response) {
                offset = response.getOffset();
                pageNum = response.getPageNum();
                proOffset = response.getProOffset();

                // The empty view is created once, on the first successful response, and its retry
                // button reruns the whole requestData.
                if (adapter.getEmptyView() == null) {
                    View emptySearch = LayoutInflater.from(context).inflate(R.layout.empty_not_single, null);
                    adapter.setEmptyView(emptySearch);
                    View tvRetry = emptySearch.findViewById(R.id.tv_retry);
                    tvRetry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            requestData();
                        }
                    });
                }


                List<NotSingleListBean.UserSingleBean> userSingle = response.getUserSingle();
                // Replaces rather than appends, so a refresh discards every page loaded before it.
                adapter.setNewData(userSingle);

                // Forces the AppBarLayout offset back to 0, which fully expands the header, and
                // scrolls the list to its first row. Together these show a refreshed list from the
                // top.
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
                CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
                if (behavior instanceof AppBarLayout.Behavior) {
                    AppBarLayout.Behavior appNarBarBehavior = (AppBarLayout.Behavior) behavior;
                    int topAndBottomOffset = appNarBarBehavior.getTopAndBottomOffset();
                    if (topAndBottomOffset != 0) {
                        appNarBarBehavior.setTopAndBottomOffset(0);
                    }
                }
                layoutManager.scrollToPosition(0);

                // unbind nulls this field, so a response that arrives after the view is unbound
                // skips stopping the spinner.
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
    }

    @OnClick(R.id.iv_apply)
    void apply() {
        // Visitors are stopped here. Otherwise "isEdit" carries the last fetched status, which is
        // false if no status response has arrived.
        if (PermissionUtil.isVisitor(context)) {
            return;
        }
        Intent intent = new Intent(context, ApplyOneActivity.class);
        intent.putExtra("isEdit", status);
        startActivity(intent);
    }
}
