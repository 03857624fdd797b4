package com.soldato.myapplication.fragments.faceScore;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.R;
import com.soldato.myapplication.adapters.MeetMyScoreListAdapter;
import com.soldato.myapplication.beans.eventbus_bean.RefreshScoreEvent;
import com.soldato.myapplication.beans.eventbus_bean.UnreadMessageChangeEvent;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.MyScoreListBean;
import com.soldato.myapplication.fragments.BaseLazyLoadFragment;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.popupwindow.PaySvipPopWindow;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.widget.CustomLoadMoreView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 给我打分
 */
public class GiveMeScoreFragment extends BaseLazyLoadFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private MeetMyScoreListAdapter meetMyScoreListAdapter;

    private boolean isSvip;

    private String offset = "0";


    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshScoreEvent refreshScoreEvent) {
        lazyLoad();
    }

    @Override
    protected void processingLogic() {
        isSvip = SharedPrefUtil.isSvip(context);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.color_refresh));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                lazyLoad();
            }
        });
        meetMyScoreListAdapter = new MeetMyScoreListAdapter();
        meetMyScoreListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                LoadMore();
            }
        }, recyclerView);
        meetMyScoreListAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return meetMyScoreListAdapter.isSpan(position);
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(meetMyScoreListAdapter);
        meetMyScoreListAdapter.setLoadMoreView(new CustomLoadMoreView());
        if (!isSvip) {
            View headerView = LayoutInflater.from(context).inflate(R.layout.header_score_list, null);
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!PermissionUtil.isVisitor((Context) context)) {
                        PaySvipPopWindow payVipPopWindow = new PaySvipPopWindow(getActivity());
                        payVipPopWindow.show(recyclerView);
                        payVipPopWindow.setIndex(1);
                    }
                }
            });
            meetMyScoreListAdapter.addHeaderView(headerView);
        }
    }

    @Override
    protected void lazyLoad() {
        offset = "0";
        OkHttpTools.getMyBeautyScoreList("0", new MyStringCallBack() {
            @Override
            public void onSuccess(Object result) {
                MyScoreListBean myScoreListBean = (MyScoreListBean) result;
                offset = myScoreListBean.getOffset();
                List<MyScoreListBean.ListBean> zanList = myScoreListBean.getList();
                boolean isVip = SharedPrefUtil.isVip(context);
                for (int i = 0; i < zanList.size(); i++) {
                    MyScoreListBean.ListBean zan = zanList.get(i);
                    if (isSvip) {
                        zan.setOnePhoto(TextUtils.isEmpty(zan.getOnePhoto()) ? zan.getAvatar() : zan.getOnePhoto());
                        zan.setVisible(true);
                        continue;
                    }
                    if (isVip) {
                        if (i < 6) {
                            zan.setOnePhoto(TextUtils.isEmpty(zan.getOnePhoto()) ? zan.getAvatar() : zan.getOnePhoto());
                            zan.setVisible(true);
                            continue;
                        }
                        if (i == 6) {
                            MyScoreListBean.ListBean textBean = new MyScoreListBean.ListBean();
                            textBean.setType(2);
                            zanList.add(6, textBean);
                        }
                        zan.setOnePhoto(TextUtils.isEmpty(zan.getOnePhoto()) ? zan.getAvatar() : zan.getOnePhoto());
                        zan.setVisible(false);
                        continue;
                    }

                    if (i < 3) {
                        zan.setOnePhoto(TextUtils.isEmpty(zan.getOnePhoto()) ? zan.getAvatar() : zan.getOnePhoto());
                        zan.setVisible(true);
                    } else {
                        if (i == 3) {
                            MyScoreListBean.ListBean textBean = new MyScoreListBean.ListBean();
                            textBean.setType(2);
                            zanList.add(3, textBean);
                        }
                        zan.setOnePhoto(TextUtils.isEmpty(zan.getOnePhoto()) ? zan.getAvatar() : zan.getOnePhoto());
                        zan.setVisible(false);
                    }
                }
                meetMyScoreListAdapter.setNewData(zanList);
                if(meetMyScoreListAdapter.getEmptyViewCount()==0) {
                    meetMyScoreListAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_view_my_score, null));
                }
                if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
                OkHttpTools.extraDel(107, new MyStringCallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        if (StaticConstant.messageNumberBean != null) {
                            StaticConstant.messageNumberBean.setFindStudentsParticipantNumber(0);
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

    private void LoadMore() {
        OkHttpTools.getMyBeautyScoreList(offset, new MyStringCallBack() {
            @Override
            public void onSuccess(Object result) {
                MyScoreListBean myScoreListBean = (MyScoreListBean) result;
                offset = myScoreListBean.getOffset();
                List<MyScoreListBean.ListBean> zanList = myScoreListBean.getList();
                for (int i = 0; i < zanList.size(); i++) {
                    MyScoreListBean.ListBean zan = zanList.get(i);
                    if (isSvip) {
                        zan.setVisible(true);
                    } else {
                        zan.setVisible(false);
                    }
                    zan.setOnePhoto(TextUtils.isEmpty(zan.getOnePhoto()) ? zan.getAvatar() : zan.getOnePhoto());
                }
                if (zanList.size() == 0) {
                    meetMyScoreListAdapter.loadMoreEnd(true);
                } else {
                    meetMyScoreListAdapter.addData(zanList);
                    meetMyScoreListAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError() {
                meetMyScoreListAdapter.loadMoreFail();
            }

            @Override
            public void onFailed() {
                meetMyScoreListAdapter.loadMoreFail();
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_give_me_score;
    }

}
