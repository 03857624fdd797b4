/*
 * Lists who rated the user's looks, page by page, and hides the entries beyond what the user's
 * membership allows. requestData loads the first page from offset "0" and marks each item's
 * visibility. It then configures the adapter and the RecyclerView, and adds an upgrade header for
 * users without svip. After that it calls extraDel(107), and on success clears a shared unread
 * flag and posts an event. Later pages arrive through LoadMore, which the adapter triggers, and
 * each continues from the offset the previous response returned. tv_mine opens
 * MeetMyScoreActivity.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.adapters.MeetMyScoreListAdapter;
import com.soldato.myapplication.beans.eventbus_bean.UnreadMessageChangeEvent;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.MyScoreListBean;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.popupwindow.PaySvipPopWindow;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.widget.CustomLoadMoreView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MeetMyScoreListActivity extends BanWaiActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in processingLogic. It is configured only after the first page arrives in
     * requestData.
     */
    private MeetMyScoreListAdapter meetMyScoreListAdapter;

    /**
     * Paging cursor returned by the server. It starts at "0" and is replaced by every successful
     * response, whether it came from requestData or LoadMore.
     */
    private String offset="0";

    @Override
    public int layoutID() {
        return R.layout.activity_meet_my_score_list;
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        meetMyScoreListAdapter = new MeetMyScoreListAdapter();
    }

    @Override
    protected void requestData() {
        OkHttpTools.getMyBeautyScoreList(offset, new MyStringCallBack() {
            @Override
            public void onSuccess(Object response) {
                MyScoreListBean myScoreListBeans = (MyScoreListBean) response;
                offset = myScoreListBeans.getOffset();
                List<MyScoreListBean.ListBean> list = myScoreListBeans.getList();
                boolean svip = SharedPrefUtil.isSvip(context);
                boolean vip = SharedPrefUtil.isVip(context);
                // svip users see every item. vip users see indices 0 to 4, and everyone else sees
                // indices 0 to 2. For example, with 8 items a vip user sees 0 to 4, and 5 to 7 are
                // hidden.
                for (int i = 0; i < list.size(); i++) {
                    MyScoreListBean.ListBean listBean = list.get(i);
                    if (svip) {
                        listBean.setVisible(true);
                    } else if (vip) {
                        if (i < 5) {
                            listBean.setVisible(true);
                        } else {
                            listBean.setVisible(false);
                        }
                    } else {
                        if (i < 3) {
                            listBean.setVisible(true);

                        } else {
                            listBean.setVisible(false);
                        }
                    }

                }
                meetMyScoreListAdapter.setNewData(list);
                // The listener is registered only after the first response, so a load-more request
                // always uses the offset that page returned.
                meetMyScoreListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        LoadMore();
                    }
                });

                recyclerView.setLayoutManager(new LinearLayoutManager(MeetMyScoreListActivity.this
                        , LinearLayoutManager.VERTICAL, false));
                // The adapter shows this layout when the list has no items.
                meetMyScoreListAdapter.setEmptyView(LayoutInflater.from(MeetMyScoreListActivity.this).inflate(R.layout.empty_view_my_score, null));
                recyclerView.setAdapter(meetMyScoreListAdapter);
                meetMyScoreListAdapter.setLoadMoreView(new CustomLoadMoreView());

                // The header is added only for users without svip. Tapping it opens
                // PaySvipPopWindow anchored to the list, with index 1.
                if (!svip) {
                    //未购买svip  显示header
                    View header = LayoutInflater.from(MeetMyScoreListActivity.this).inflate(R.layout.header_score_list, null);
                    header.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PaySvipPopWindow paySvipPopWindow = new PaySvipPopWindow(MeetMyScoreListActivity.this);
                            paySvipPopWindow.show(recyclerView);
                            paySvipPopWindow.setIndex(1);
                        }
                    });
                    meetMyScoreListAdapter.addHeaderView(header);
                }
                // The flag on the shared messageNumberBean is cleared only if that bean exists.
                // UnreadMessageChangeEvent is then posted so that EventBus subscribers can
                // refresh.
                OkHttpTools.extraDel(107, new MyStringCallBack() {
                    @Override
                    public void onSuccess(Object response) {
                        if (StaticConstant.messageNumberBean != null) {
                            StaticConstant.messageNumberBean.setFindStudentsParticipantShow(false);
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
            }

            @Override
            public void onFailed() {
            }
        });
    }

    private void LoadMore() {
        OkHttpTools.getMyBeautyScoreList(offset, new MyStringCallBack() {
            @Override
            public void onSuccess(Object response) {
                MyScoreListBean myScoreListBeans = (MyScoreListBean) response;
                offset = myScoreListBeans.getOffset();
                List<MyScoreListBean.ListBean> list = myScoreListBeans.getList();
                boolean svip = SharedPrefUtil.isSvip(context);
                // Items on later pages are visible only to svip users. Others, vip included, get
                // every item hidden, so the vip limit of five applies to the first page only.
                for (int i = 0; i < list.size(); i++) {
                    MyScoreListBean.ListBean listBean = list.get(i);
                    if (svip) {
                        listBean.setVisible(true);
                    } else {
                        listBean.setVisible(false);
                    }
                }
                meetMyScoreListAdapter.addData(list);
                // An empty page ends loading for good. Otherwise loadMoreComplete lets the adapter
                // request the next page with the updated offset.
                if (list.size() == 0) {
                    meetMyScoreListAdapter.loadMoreEnd();
                }else {
                    meetMyScoreListAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError() {
                // Both failure paths mark the load attempt as failed, so the adapter shows its
                // failure state instead of stalling.
                meetMyScoreListAdapter.loadMoreFail();
            }
            @Override
            public void onFailed() {
                meetMyScoreListAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Opens the user's own score summary screen.
     */
    @OnClick({R.id.tv_mine})
    void mine() {
        startActivity(new Intent(this, MeetMyScoreActivity.class));
    }
    @OnClick({R.id.iv_back})
    void back() {
        finish();
    }
}
