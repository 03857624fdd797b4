/*
 * Shows the paged list of recent visitors. loadData first clears the visitor red dot on the
 * server, then fetches page currentPager. It marks each entry visible or hidden by the membership
 * level read from shared preferences, then builds a fresh adapter with an empty view, a load-more
 * view and, for non-svip users, an upgrade header. Scrolling to the end increments currentPager
 * and calls LoadMore, which appends later pages and rolls the page number back on failure. onRetry
 * reruns loadData after an error.
 */
package com.soldato.myapplication.activitys.leftMenu;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseCommonActivity;
import com.soldato.myapplication.adapters.LatelyVisitorListAdapter;
import com.soldato.myapplication.beans.eventbus_bean.UnreadMessageChangeEvent;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.LatelyVisitorBean;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.popupwindow.PaySvipPopWindow;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.widget.CustomLoadMoreView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LatelyVisitorActivity extends BaseCommonActivity {
    /**
     * Assigned in setView from the inflated layout; the success callbacks use it as the list and
     * as the popup anchor.
     */
    RecyclerView rvLateVisitor;
    // 当前页
    private int currentPager = 1;

    /**
     * Replaced by a new instance on each successful loadData; LoadMore appends to whichever
     * instance is current.
     */
    private LatelyVisitorListAdapter latelyVisitorListAdapter;

    @Override
    public void loadData() {
        // 做红点消除
        readRedDot();

        OkHttpTools.getVisitorList(currentPager + "", new MyStringCallBack() {
            @Override
            public void onSuccess(Object bean) {

                hideLoading();
                hideErrorView();

                LatelyVisitorBean.EntityBean entityBean = ((LatelyVisitorBean.EntityBean) bean);
                List<LatelyVisitorBean.EntityBean.ListBean> list = entityBean.getList();

                boolean isSvip = SharedPrefUtil.isSvip(LatelyVisitorActivity.this);
                boolean isVip = SharedPrefUtil.isVip(LatelyVisitorActivity.this);
                // A vip user who receives 20 entries gets indices 0 to 14 visible and 15 to 19
                // hidden, and a non-member gets 0 to 7 visible.
                for (int i = 0; i < list.size(); i++) {
                    LatelyVisitorBean.EntityBean.ListBean bean1 = list.get(i);
                    if (isSvip) {
                        // 是才俊
                        bean1.setVisible(true);
                    } else {
                        // 是普通用户
                        if (isVip){
                            // 是会员用户
                            if (i < 15) {// 只有前 15 个可见
                                bean1.setVisible(true);
                            } else {
                                bean1.setVisible(false);
                            }
                        }else {
                            // 非会员用户
                            if (i < 8) {// 只有前 8 个可见
                                bean1.setVisible(true);
                            } else {
                                bean1.setVisible(false);
                            }
                        }

                    }

                }

                latelyVisitorListAdapter = new LatelyVisitorListAdapter(list);
                // The listener is registered with rvLateVisitor so the adapter can detect when the
                // list reaches its end.
                latelyVisitorListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        currentPager++;
                        LoadMore(currentPager);
                    }
                }, rvLateVisitor);
                latelyVisitorListAdapter.setEmptyView(LayoutInflater.from(LatelyVisitorActivity.this).inflate(R.layout.empty_view_lately_visitor, null));
                rvLateVisitor.setLayoutManager(new LinearLayoutManager(LatelyVisitorActivity.this));
                rvLateVisitor.setAdapter(latelyVisitorListAdapter);
                latelyVisitorListAdapter.setLoadMoreView(new CustomLoadMoreView());

                // 控制  是否显示  加成svip  的头部
                if (!isSvip) { // 不是才俊
                    // Tapping the header opens the svip payment popup, anchored on the list.
                    View headerView = LayoutInflater.from(LatelyVisitorActivity.this).inflate(R.layout.header_visit_list, null);
                    headerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PaySvipPopWindow paySvipPopWindow = new PaySvipPopWindow(LatelyVisitorActivity.this);
                            paySvipPopWindow.show(rvLateVisitor);
                            paySvipPopWindow.setIndex(6);
                        }
                    });
                    latelyVisitorListAdapter.addHeaderView(headerView);
                }

                loadLayout.showSuccess();
            }

            @Override
            public void onError() {

                hideLoading();
                showErrorView();
            }

            @Override
            public void onFailed() {

                hideLoading();
                showErrorView();
            }
        });


    }

    @Override
    protected void onRetry() {
        super.onRetry();

        loadData();
    }

    @Override
    public View setView() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_lately_visitor, null);
        rvLateVisitor = ((RecyclerView) inflate.findViewById(R.id.recyclerView));
        initLoadingNetError();
        return inflate;
    }

    @Override
    public void initToolbar() {
        tbBaseCommon.setNavigationText("");
        tbBaseCommon.setTitle("最近来访");
    }

    private void readRedDot() {
        // Only on success is the shared unread-count bean updated and an UnreadMessageChangeEvent
        // posted to subscribers; errors are ignored, leaving the dot flag unchanged.
        OkHttpTools.extraDel(105, new MyStringCallBack() {
            @Override
            public void onSuccess(Object bean) {
                // If messageNumberBean has not been loaded yet, nothing is updated or posted.
                if (StaticConstant.messageNumberBean != null) {
                    StaticConstant.messageNumberBean.setMineRecentlyWatchDotShow(false);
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

    private void LoadMore(int page) {
        OkHttpTools.getVisitorList(page + "", new MyStringCallBack() {
            @Override
            public void onSuccess(Object bean) {

                LatelyVisitorBean.EntityBean entityBean = ((LatelyVisitorBean.EntityBean) bean);
                final List<LatelyVisitorBean.EntityBean.ListBean> list = entityBean.getList();
                // Later pages give no quota to vip or free users: every entry is hidden unless the
                // user is svip.
                boolean isSvip = SharedPrefUtil.isSvip(LatelyVisitorActivity.this);
                for (int i = 0; i < list.size(); i++) {
                    LatelyVisitorBean.EntityBean.ListBean listBean = list.get(i);
                    if (isSvip) { // 是才俊
                        listBean.setVisible(true);
                    } else {// 不是才俊
                        listBean.setVisible(false);
                    }
                }

                // An empty page tells the adapter that no more data exists, so it stops requesting
                // further pages.
                if (list.size() == 0) { // 没有数据了
                    latelyVisitorListAdapter.loadMoreEnd();
                } else {  // 有数据
                    latelyVisitorListAdapter.addData(list);
                    latelyVisitorListAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError() {

                // Rolls back the increment made in onLoadMoreRequested, so the next load-more
                // attempt asks for the same page again; onFailed below does the same.
                currentPager--;
                latelyVisitorListAdapter.loadMoreFail();
            }

            @Override
            public void onFailed() {

                currentPager--;
                latelyVisitorListAdapter.loadMoreFail();
            }
        });
    }
}
