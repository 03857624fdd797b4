package com.soldato.myapplication.fragments.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.R;
import com.soldato.myapplication.adapters.NotificationListAdapter;
import com.soldato.myapplication.beans.eventbus_bean.FinishLoginEvent;
import com.soldato.myapplication.beans.eventbus_bean.RefreshNoticeEvent;
import com.soldato.myapplication.beans.eventbus_bean.UnreadMessageChangeEvent;
import com.soldato.myapplication.beans.network_callback_beans.message.UserMessageListBean;
import com.soldato.myapplication.fragments.BaseLazyLoadFragment;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.utils.AnimUtils;
import com.soldato.myapplication.utils.AntiShakeUtils;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.MyInterface.NewSomethingCallBack;
import com.soldato.myapplication.utils.OkHttpTools;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息中的通知页面
 */
public class MessageNoticeFragment extends BaseLazyLoadFragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private TextView tvEmpty;
    private NotificationListAdapter adapter;
    @BindView(R.id.recycler) RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh) SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.ll_network_error) View llError;
    @BindView(R.id.ll_progress_bar) LinearLayout llProgressBar;
    @BindView(R.id.ll_comment) LinearLayout llComment;
    @BindView(R.id.ll_follow) LinearLayout llFollow;
    @BindView(R.id.ll_prise) LinearLayout llPrise;
    private String offset = "";
    private long loadTime = System.currentTimeMillis();
    private int type = 2;//2评论 3关注 6点赞

    /**
     * 几种刷新机制
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnreadMessageChangeEvent event) {
        if (isUserLook && (StaticConstant.messageNumberBean.getMessageNotificationNumber() > 0 || StaticConstant.messageNumberBean.isMessageNotificationDotShow())) {
            if (System.currentTimeMillis() - loadTime < 10000)
                return;
            swipeRefresh.setRefreshing(true);
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshNoticeEvent event) {
        if (getUserVisibleHint()) {
            swipeRefresh.setRefreshing(true);
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishLoginEvent event) {
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化处理逻辑
     */
    @Override
    protected void processingLogic() {
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        swipeRefresh.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.color_refresh));
        swipeRefresh.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NotificationListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        llComment.setSelected(true);
    }

    /**
     * 懒加载方法，请求数据放在这里
     */
    @Override
    protected void lazyLoad() {
        swipeRefresh.setRefreshing(true);
        offset = "";
        final int requestType = type;
        OkHttpTools.getNoticeList("", type, new NewSomethingCallBack<List<UserMessageListBean.ListBean>>() {
            @Override
            public void onSuccess(List<UserMessageListBean.ListBean> listBeans, String offset1) {
                loadTime = System.currentTimeMillis();
                if (requestType == type)
                    offset = offset1;
                swipeRefresh.setRefreshing(false);
                View empty = LayoutInflater.from(context).inflate(R.layout.empty_view_notice, null);
                adapter.setEmptyView(empty);
                tvEmpty = (TextView) empty.findViewById(R.id.tv_empty);
                if (requestType == type)
                    adapter.setNewData(listBeans);
                clearNotify();
                AnimUtils.alphaDismiss(llProgressBar);
                llError.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                swipeRefresh.setRefreshing(false);
                AnimUtils.alphaDismiss(llProgressBar);
                llError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailed() {
                swipeRefresh.setRefreshing(false);
                AnimUtils.alphaDismiss(llProgressBar);
                llError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 刷新事件
     */
    @Override
    public void onRefresh() {
        offset = "";
        final int requestType = type;
        OkHttpTools.getNoticeList("", type, new NewSomethingCallBack<List<UserMessageListBean.ListBean>>() {
            @Override
            public void onSuccess(List<UserMessageListBean.ListBean> datas, String offset1) {
                if (requestType != type)
                    return;
                loadTime = System.currentTimeMillis();
                offset = offset1;
                swipeRefresh.setRefreshing(false);
                adapter.setNewData(datas);
                clearNotify();
            }

            @Override
            public void onError() {
                if (swipeRefresh == null)
                    return;
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFailed() {
                if (swipeRefresh == null)
                    return;
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        OkHttpTools.getNoticeList(offset, type, new NewSomethingCallBack<List<UserMessageListBean.ListBean>>() {
            @Override
            public void onSuccess(List<UserMessageListBean.ListBean> datas, String offset1) {
                offset = offset1;
                if (datas.size() > 0) {
                    adapter.addData(datas);
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onError() {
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

    /**
     * 停下时 设置该状态 可以重新加载
     */
    @Override
    protected void stopLoad() {
        super.stopLoad();
        isLoad = false;
    }

    private void clearNotify() {
        notificationDotShowBack();
        notificationNumberBack();
    }

    private void notificationDotShowBack() {
        OkHttpTools.extraDel(109, new MyStringCallBack() {
            @Override
            public void onSuccess(Object o) {
                if (StaticConstant.messageNumberBean != null) {
                    StaticConstant.messageNumberBean.setMessageNotificationDotShow(false);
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

    private void notificationNumberBack() {
        OkHttpTools.extraDel(100, new MyStringCallBack() {
            @Override
            public void onSuccess(Object o) {
                if (StaticConstant.messageNumberBean != null) {
                    StaticConstant.messageNumberBean.setMessageNotificationNumber(0);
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

    @OnClick(R.id.tv_error_retry)
    void error(View view) {
        if (AntiShakeUtils.isInvalidClick(view))
            return;
        llProgressBar.setVisibility(View.VISIBLE);
        lazyLoad();
    }

    @OnClick(R.id.ll_comment)
    void comment() {
        llPrise.setSelected(false);
        llComment.setSelected(true);
        llFollow.setSelected(false);
        type = 2;
        if (tvEmpty != null)
            tvEmpty.setText("没有新通知");
        onRefresh();
    }

    @OnClick(R.id.ll_follow)
    void follow() {
        llPrise.setSelected(false);
        llComment.setSelected(false);
        llFollow.setSelected(true);
        type = 3;
        if (tvEmpty != null)
            tvEmpty.setText("没有新的关注");
        onRefresh();
    }

    @OnClick(R.id.ll_prise)
    void prise() {
        llPrise.setSelected(true);
        llComment.setSelected(false);
        llFollow.setSelected(false);
        type = 6;
        if (tvEmpty != null)
            tvEmpty.setText("没有新的点赞");
        onRefresh();
    }


}
