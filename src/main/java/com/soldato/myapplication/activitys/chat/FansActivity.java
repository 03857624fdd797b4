package com.soldato.myapplication.activitys.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.soldato.myapplication.beans.eventbus_bean.UnreadMessageChangeEvent;
import com.soldato.myapplication.beans.network_callback_beans.FansAndFollowsBean;
import com.soldato.myapplication.beans.network_callback_beans.chat.GroupMembersListBean;
import com.soldato.myapplication.global.StaticConstant;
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

public class FansActivity extends BanWaiActivity implements BaseQuickAdapter.RequestLoadMoreListener, FansFollowTabView.TabSelectListener, SideBar.OnTouchingLetterChangedListener {
    @BindView(R.id.rv_base)
    RecyclerView recyclerView;
    @BindView(R.id.sb_follow)
    SideBar sbFollow;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tabView)
    FansFollowTabView tabView;
    @BindView(R.id.tv_fans_number)
    TextView tvFansNumber;

    private FansRecyclerViewAdapter adapter;
    private NewFollowAdapter numberAdapter;
    private LinearLayoutManager layoutManager;

    private String cursor = "0";

    @Override
    public int layoutID() {
        return R.layout.activity_fans;
    }

    @Override
    protected void onStart() {
        super.onStart();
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnreadMessageChangeEvent event) {
        if (tvFansNumber == null || StaticConstant.messageNumberBean == null) return;
        tvFansNumber.setText(StaticConstant.messageNumberBean.getMineFansDotShowNumber() + "");
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        tabView.setNewFans();
        sbFollow.setOnTouchingLetterChangedListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.color_refresh));
        swipeRefreshLayout.setEnabled(false);
        recyclerView.setBackground(null);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FansRecyclerViewAdapter();
        numberAdapter = new NewFollowAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == -1) {
                return;
            }
            Intent intent = new Intent(context, SelfCenterActivity.class);
            intent.putExtra("id", ((FansAndFollowsBean.EntityBean) adapter.getData().get(position)).getUserId());
            startActivity(intent);
        });
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, recyclerView);
        tabView.setTabSelectListener(this);

        int i = SharedPrefUtil.getInt(this, "key_fans_count", 0);
        tvFansNumber.setText(String.valueOf(i));
    }

    @Override
    protected void requestData() {
        swipeRefreshLayout.setRefreshing(true);
        initFansData();
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    //请求数据
    private void initFansData() {
        //置0
        cursor = "0";
        OkHttpTools.getFansList(cursor, new MyStringCallBack<FansAndFollowsBean>() {
            @Override
            public void onSuccess(FansAndFollowsBean fansAndFollowsBean) {
                if (adapter == null || swipeRefreshLayout == null) return;
                hideErrorView();
                //得到加载更多的光标
                cursor = fansAndFollowsBean.getCursor();
                //获取到列表
                List<FansAndFollowsBean.EntityBean> srcList = fansAndFollowsBean.getNewDtoList();
                if (srcList == null) {
                    srcList = new ArrayList<>();
                }
                for (int i = 0; i < srcList.size(); i++) {
                    srcList.get(i).setNew(true);
                }
                //获取到列表
                List<FansAndFollowsBean.EntityBean> dataList = fansAndFollowsBean.getEntity();
                srcList.addAll(dataList);
                adapter.setNewData(srcList);
                if (adapter.getEmptyViewCount() == 0) {
                    View empty_view_realm = LayoutInflater.from(context).inflate(R.layout.empty_view_fans, null);
                    adapter.setEmptyView(empty_view_realm);
                }
                swipeRefreshLayout.setRefreshing(false);

                //粉丝 红点
                redDotBack();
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
        OkHttpTools.getFansList(cursor, new MyStringCallBack<FansAndFollowsBean>() {
            @Override
            public void onSuccess(FansAndFollowsBean fansAndFollowsBean) {
                if (adapter == null || swipeRefreshLayout == null) return;
                if (fansAndFollowsBean.getCursor().equals("-1")) {
                    adapter.addData(fansAndFollowsBean.getEntity());
                    adapter.loadMoreEnd();
                } else {
                    cursor = fansAndFollowsBean.getCursor();
                    List<FansAndFollowsBean.EntityBean> dataList = fansAndFollowsBean.getEntity();
                    adapter.addData(dataList);
                    adapter.loadMoreComplete();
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
    }

    //粉丝 红点
    private void redDotBack() {
        OkHttpTools.extraDel(101, new MyStringCallBack<Object>() {
            @Override
            public void onSuccess(Object string) {
                if (StaticConstant.messageNumberBean == null) return;
                StaticConstant.messageNumberBean.setMineFansDotShow(false);
                EventBus.getDefault().post(new UnreadMessageChangeEvent());
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailed() {

            }
        });
    }

    @Override
    public void selectNewFollow() {
        sbFollow.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(true);
        //置0
        cursor = "0";
        OkHttpTools.getFansList(cursor, new MyStringCallBack<FansAndFollowsBean>() {
            @Override
            public void onSuccess(FansAndFollowsBean fansAndFollowsBean) {
                if (adapter == null || swipeRefreshLayout == null) return;
                hideErrorView();
                //得到加载更多的光标
                cursor = fansAndFollowsBean.getCursor();
                //获取到列表
                List<FansAndFollowsBean.EntityBean> srcList = fansAndFollowsBean.getNewDtoList();
                if (srcList == null) {
                    srcList = new ArrayList<>();
                }
                for (int i = 0; i < srcList.size(); i++) {
                    srcList.get(i).setNew(true);
                }
                //获取到列表
                List<FansAndFollowsBean.EntityBean> dataList = fansAndFollowsBean.getEntity();
                srcList.addAll(dataList);
                adapter.setNewData(srcList);
                if (adapter.getEmptyViewCount() == 0) {
                    View empty_view_realm = LayoutInflater.from(context).inflate(R.layout.empty_view_fans, null);
                    adapter.setEmptyView(empty_view_realm);
                }
                swipeRefreshLayout.setRefreshing(false);
                if (recyclerView.getAdapter() instanceof NewFollowAdapter)
                    recyclerView.setAdapter(adapter);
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
        OkHttpTools.getFansList(new MyStringCallBack<List<GroupMembersListBean.MemberDataBean>>() {
            @Override
            public void onSuccess(List<GroupMembersListBean.MemberDataBean> list) {
                if (numberAdapter == null || swipeRefreshLayout == null) return;
                hideErrorView();
                numberAdapter.setNewData(list);
                if (numberAdapter.getEmptyViewCount() == 0) {
                    View empty_view_realm = LayoutInflater.from(context).inflate(R.layout.empty_view_fans, null);
                    numberAdapter.setEmptyView(empty_view_realm);
                }
                swipeRefreshLayout.setRefreshing(false);
                if (recyclerView.getAdapter() instanceof FansRecyclerViewAdapter)
                    recyclerView.setAdapter(numberAdapter);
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

    @Override
    public void onTouchingLetterChanged(String s) {
        for (int i = 0; i < numberAdapter.getData().size(); i++) {
            GroupMembersListBean.MemberDataBean item = numberAdapter.getData().get(i);
            if (item.isHeader && StringUtils.equals(item.header.toLowerCase(), s.toLowerCase())) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                layoutManager.setStackFromEnd(true);
                break;
            }
        }
    }
}
