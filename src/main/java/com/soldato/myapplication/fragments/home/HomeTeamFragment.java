/*
 * Shows a tabbed feed of team posts: a horizontal strip of team types loaded from the server and a
 * vertical list of posts for the selected tab, with pull-to-refresh, paging and per-item actions.
 * processingLogic creates both adapters and their listeners, and lazyLoad relies on them, so it
 * must run first. getList, onRefresh and onLoadMoreRequested all call getTeamSomething and share
 * the offset cursor, the selected teamId and lastCreateId. Tab clicks, setTeamTab and
 * RefreshTeamEvent all switch or reload the team through getList. onActivityResult uploads an
 * image picked for a report and hands its server name to the ReportView.
 */
package com.soldato.myapplication.fragments.home;

import android.content.Intent;
import android.os.Bundle;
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
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.adapters.SomethingNewAdapter;
import com.soldato.myapplication.adapters.TeamTabAdapter;
import com.soldato.myapplication.beans.eventbus_bean.ChangeTeamTabEvent;
import com.soldato.myapplication.beans.eventbus_bean.RefreshTeamEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewRefreshEvent;
import com.soldato.myapplication.beans.network_callback_beans.AddTeamBean;
import com.soldato.myapplication.beans.network_callback_beans.SomethingTeamTypeBean;
import com.soldato.myapplication.beans.network_callback_beans.common.ImgUploadBean;
import com.soldato.myapplication.beans.network_callback_beans.home.HomeBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
import com.soldato.myapplication.beans.network_callback_beans.something.SomethingTeamBean;
import com.soldato.myapplication.beans.network_callback_beans.something.SomethingTeamRecommendBean;
import com.soldato.myapplication.beans.network_callback_beans.something.SomethingTopBean;
import com.soldato.myapplication.dialog.LoadDialog;
import com.soldato.myapplication.dialog.NewBottomDialog;
import com.soldato.myapplication.dialog.OkAndCancelDialog;
import com.soldato.myapplication.fragments.BaseLazyLoadFragment;
import com.soldato.myapplication.popupwindow.ReportView;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.AnimUtils;
import com.soldato.myapplication.utils.AntiShakeUtils;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.MyInterface.NewSomethingCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.RongCloudUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeTeamFragment extends BaseLazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(R.id.rv_team)
    RecyclerView rvTeam;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Tag id of the selected tab. It is 0 until a tab is chosen, and it is compared with each
     * tab's getTagId to decide which tab is marked chosen.
     */
    private int teamId = 0;
    /**
     * Paging cursor. It is reset to "0" before a first-page request, then replaced by the cursor
     * string each successful response returns; onLoadMoreRequested sends it.
     */
    private String offset = "0";

    private LoadDialog loadDialog;

    /**
     * Passed with every feed request and set back to 0 after getList or a load-more request
     * succeeds.
     */
    private int lastCreateId = 0;

    @BindView(R.id.ll_network_error)
    View llError;

    @BindView(R.id.ll_progress_bar)
    LinearLayout llProgressBar;

    private SomethingNewAdapter adapter;
    private TeamTabAdapter teamTabAdapter;


    /**
     * Created on the first share click and reused afterwards; onActivityResult hands the uploaded
     * image to it.
     */
    private ReportView reportView;

    /**
     * Ring inside loadDialog, found once when the dialog is first built and then updated from
     * upload progress.
     */
    private RingProgressBar progressBar;

    /**
     * Registration is guarded so that repeated starts do not register twice; onDestroyView
     * unregisters, so events stop once the view is gone.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Starts two requests at once: the team types, and the first feed page through getList. The
     * error view appears if either one fails, but only the tab request hides the progress overlay.
     */
    @Override
    protected void lazyLoad() {
        OkHttpTools.getTeamType(new MyStringCallBack<List<SomethingTeamTypeBean.ListBean>>() {
            @Override
            public void onSuccess(List<SomethingTeamTypeBean.ListBean> data) {
                llError.setVisibility(View.GONE);

                // With a single team type there is nothing to switch between, so the tab strip is
                // hidden.
                if (data.size() == 1) {
                    rvTab.setVisibility(View.GONE);
                }

                // Marks as chosen exactly the tabs whose tag id equals teamId. For example, with
                // teamId 0 and tabs tagged 2 and 5, none is marked.
                for (int i = 0; i < data.size(); i++) {
                    SomethingTeamTypeBean.ListBean listBean = data.get(i);
                    if (listBean.getTagId() == teamId) {
                        listBean.setChoose(true);
                    } else {
                        listBean.setChoose(false);
                    }
                }

                teamTabAdapter.setNewData(data);
                AnimUtils.alphaDismiss(llProgressBar);
            }

            @Override
            public void onError() {
                llError.setVisibility(View.VISIBLE);
                AnimUtils.alphaDismiss(llProgressBar);
            }

            @Override
            public void onFailed() {
                llError.setVisibility(View.VISIBLE);
                AnimUtils.alphaDismiss(llProgressBar);
            }
        });
        getList();
    }

    /**
     * Reloads the first page for teamId: it shows the spinner, resets offset, and on success
     * replaces the list and scrolls to the top. On failure it shows the error view rather than a
     * toast.
     */
    private void getList() {
        swipeRefreshLayout.setRefreshing(true);
        offset = "0";
        OkHttpTools.getTeamSomething("0", teamId, lastCreateId, new NewSomethingCallBack<HomeBean>() {
            @Override
            public void onSuccess(HomeBean bean, String os) {
                lastCreateId = 0;
                // The empty view is added once, after the first successful load, so a team with no
                // posts shows the placeholder layout.
                if (adapter.getEmptyViewCount() == 0) {
                    adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.item_team_empty, null));
                }

                if (adapter != null && bean != null) {
                    // Keeping the returned cursor lets the next load-more request continue after
                    // this page.
                    offset = os;
                    adapter.setNewData(bean.getList());
                    rvTeam.scrollToPosition(0);
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError() {
                swipeRefreshLayout.setRefreshing(false);
                llError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailed() {
                swipeRefreshLayout.setRefreshing(false);
                llError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * A general refresh becomes a RefreshTeamEvent for the current team only while this fragment
     * reports itself visible to the user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SomethingNewRefreshEvent event) {
        if (getUserVisibleHint()) {
            EventBus.getDefault().post(new RefreshTeamEvent(teamId));
        }
    }

    /**
     * Each RefreshTeamEvent reloads the current team whatever tag id it carries, because getList
     * reads teamId, not the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshTeamEvent event) {
        getList();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_home_team;
    }

    @Override
    protected void processingLogic() {
        rvTab.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvTab.setAdapter(teamTabAdapter = new TeamTabAdapter());
        teamTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks that AntiShakeUtils judges invalid are dropped.
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                SomethingTeamTypeBean.ListBean bean = (SomethingTeamTypeBean.ListBean) adapter.getData().get(position);
                // Tapping the tab that is already selected reloads it through RefreshTeamEvent.
                // Tapping another tab clears every chosen flag, marks the tapped one, switches
                // teamId and reloads.
                if (teamId == bean.getTagId()) {

                    EventBus.getDefault().post(new RefreshTeamEvent(teamId));
                } else {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        SomethingTeamTypeBean.ListBean listBean = (SomethingTeamTypeBean.ListBean) adapter.getData().get(i);
                        listBean.setChoose(false);
                    }
                    bean.setChoose(true);
                    adapter.notifyDataSetChanged();
                    teamId = bean.getTagId();
                    getList();
                }
            }
        });

        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.color_refresh));
        swipeRefreshLayout.setOnRefreshListener(this);

        rvTeam.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SomethingNewAdapter(false);
        rvTeam.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        // Load-more is attached to rvTeam, so the adapter calls onLoadMoreRequested as the list
        // nears its end.
        adapter.setOnLoadMoreListener(this, rvTeam);
    }

    /**
     * Selects the tab whose tag id, as a string, equals tagId, scrolls to it and reloads. For
     * example, "3" with tabs tagged 1, 3 and 5 marks position 1. Before the views and adapter
     * exist it returns without doing anything. If no tab matches, none is marked, the strip
     * scrolls to 0, and teamId still takes the parsed value. A non-numeric tagId makes parseInt
     * throw after the flags have already changed.
     */
    public void setTeamTab(String tagId) {
        if (rvTab == null || teamTabAdapter == null) {
            return;
        }
        List<SomethingTeamTypeBean.ListBean> data = teamTabAdapter.getData();
        int position = 0;
        for (int i = 0; i < data.size(); i++) {
            SomethingTeamTypeBean.ListBean bean = data.get(i);
            if (String.valueOf(bean.getTagId()).equals(tagId)) {
                position = i;
                bean.setChoose(true);
            } else {
                bean.setChoose(false);
            }
        }
        teamTabAdapter.notifyDataSetChanged();
        rvTab.scrollToPosition(position);
        teamId = Integer.parseInt(tagId);
        getList();
    }


    /**
     * 接口错误，重试
     *
     * @param view
     */
    @OnClick(R.id.tv_error_retry)
    void error(View view) {
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }

        // Shows the progress overlay again and repeats both startup requests; lazyLoad's tab
        // callbacks hide the overlay when they finish.
        llProgressBar.setVisibility(View.VISIBLE);
        lazyLoad();
    }

    /**
     * Pull-to-refresh path. It sends the same first-page request as getList, but the swipe layout
     * already shows its spinner, lastCreateId is not reset afterwards, and a failure shows a toast
     * instead of the error view.
     */
    @Override
    public void onRefresh() {
        offset = "0";
        OkHttpTools.getTeamSomething("0", teamId, lastCreateId, new NewSomethingCallBack<HomeBean>() {
            @Override
            public void onSuccess(HomeBean bean, String os) {
                if (adapter != null && bean != null) {
                    offset = os;
                    adapter.setNewData(bean.getList());
                    rvTeam.scrollToPosition(0);
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError() {
                swipeRefreshLayout.setRefreshing(false);
                ToastUtil.showToast(context, "刷新失败，请重试");
            }

            @Override
            public void onFailed() {
                swipeRefreshLayout.setRefreshing(false);
                ToastUtil.showToast(context, "刷新失败，请重试");
            }
        });
    }


    @Override
    public void onLoadMoreRequested() {
        OkHttpTools.getTeamSomething(offset, teamId, lastCreateId, new NewSomethingCallBack<HomeBean>() {
            @Override
            public void onSuccess(HomeBean bean, String os) {
                lastCreateId = 0;
                if (adapter != null) {
                    List<ListBean> list = bean != null ? bean.getList() : null;
                    if (list != null && list.size() > 0) {
                        offset = os;
                        adapter.addData(list);
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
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

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        int size = adapter.getData().size();
        // Ignores a stale position that lies outside the adapter's current data.
        if (position >= size) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_team_delete: //删除新鲜事
                ListBean topBean = (ListBean) adapter.getData().get(position);
                // Posts still marked local are skipped. Only posts whose user id matches the
                // stored user_id get the delete confirmation dialog.
                if (topBean.getDataDto().isLocal()) {
                    return;
                }
                int userId = topBean.getDataDto().getUserId();
                if (userId != SharedPrefUtil.getInt(getContext(), "user_id", 0)) {
                } else {
                    new NewBottomDialog(getContext(), "删除新鲜事", "确定删除该新鲜事?", "删除", "取消", new OkAndCancelDialog.OkAndCancelDialogListener() {
                        @Override
                        public void onOkClick(View view) {
                            deleteActivity(topBean.getDataDto().getId(), topBean.getType());
                        }

                        @Override
                        public void onCancelClick(View view) {

                        }
                    }).show();
                }
                break;
            // Recommendation cards only post a ChangeTeamTabEvent carrying the card's tag id.
            case R.id.rl_recommend:
                SomethingTeamRecommendBean bean = (SomethingTeamRecommendBean) adapter.getData().get(position);
                EventBus.getDefault().post(new ChangeTeamTabEvent(bean.getTagId()));
                break;
            case R.id.iv_team_share:
                // The report view is built once with this fragment, then shown anchored on rvTeam
                // for the clicked post.
                if (reportView == null) {
                    reportView = new ReportView(getActivity(), this);
                }
                reportView.show(rvTeam, (ListBean) adapter.getData().get(position), 0);
                break;
        }
    }

    /**
     * 删除新鲜事
     *
     * @param id
     */
    private void deleteActivity(int id, int type) {
        // Deletes the post on the server. On success it releases all videos and removes every list
        // entry with that id; the loop runs backwards so that removing index i does not shift
        // entries not yet checked. Failures leave the list unchanged.
        OkHttpTools.deleteActivity(id, type, new MyStringCallBack() {
            @Override
            public void onSuccess(Object data) {
                GSYVideoManager.releaseAllVideos();
                ToastUtil.showToast(getActivity(), "删除成功");
                for (int i = adapter.getData().size() - 1; i >= 0; i--) {
                    ListBean bean = adapter.getData().get(i);
                    if (bean.getDataDto().getId() == id) {
                        adapter.getData().remove(i);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailed() {

            }
        });
    }

    private void addTeam(final int position, SomethingTeamBean item, SomethingTopBean topBean, TextView rlTeamAdd) {
        // The join button stays disabled while the request runs and is re-enabled only on failure;
        // on success it stays disabled.
        rlTeamAdd.setEnabled(false);
        OkHttpTools.addTeam(item.getSomethingId() + "", new MyStringCallBack<AddTeamBean>() {
            @Override
            public void onSuccess(AddTeamBean bean) {
                ToastUtil.showToast(getContext(), "报名成功!");
                // Updates the items locally so the join shows without a reload: joined flags are
                // set, the stored avatar is appended and the count rises by one.
                topBean.setJoin(true);
                item.getImg().add(SharedPrefUtil.getString(getContext(), "key_avatar", ""));
                item.setNum(item.getNum() + 1);
                item.setJoin(true);
                // Redraws two rows starting at position; for example, position 4 redraws rows 4
                // and 5.
                adapter.notifyItemRangeChanged(position, 2);
                // A chat group id of "-1" gets a toast instead of a conversation. Otherwise
                // avatars and names are initialised before the group chat opens with JOIN_GROUP
                // set.
                if (bean.getChatGroupId().equals("-1")) {
                    ToastUtil.showToast(context, "聊天群组已解散");
                } else {
                    RongCloudUtil.initGroupConversationAvatarAndNickname(getContext());
                    RongCloudUtil.initConversationAvatarAndNickname(getContext());
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("JOIN_GROUP", true);
                    RongIM.getInstance().startConversation(context,
                            Conversation.ConversationType.GROUP,
                            bean.getChatGroupId(),
                            bean.getChatGroupName(), bundle);
                }
            }

            @Override
            public void onError() {
                rlTeamAdd.setEnabled(true);
            }

            @Override
            public void onFailed() {
                rlTeamAdd.setEnabled(true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9999 with non-null data is handled, and only the first selected item
        // is uploaded, from its compressed path.
        if (requestCode == 9999 && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.size() <= 0) {
                return;
            }
            LocalMedia localMedia = selectList.get(0);
            // The dialog and its progress ring are built once and reused for later uploads.
            if (loadDialog == null) {
                loadDialog = new LoadDialog(getActivity());
                View customView = loadDialog.getCustomView();
                TextView tvDialogLoad = (TextView) customView.findViewById(R.id.tv_dialog_load);
                progressBar = (RingProgressBar) customView.findViewById(R.id.progress_bar_1);
                tvDialogLoad.setText("正在上传照片...");
            }
            loadDialog.show();
            // Exceptions thrown while building or starting the request get the same dismiss and
            // toast as a failed upload.
            try {
                File file = new File(localMedia.getCompressPath());
                OkHttpTools
                        .post()
                        .url("https://www.appserver.example/api/v2/static/uploadFile/img")
                        .addParams("type", "report")
                        .addParams("secret", AES.encode())
                        .addFile("mFile", file.getName(), file)
                        .build()
                        .execute(new SimpleStringCallback() {

                            @Override
                            public void inProgress(float progress, long total, int id) {
                                super.inProgress(progress, total, id);
                                // Progress arrives as a fraction; for example, 0.42 becomes 42 on
                                // the ring.
                                progressBar.setProgress((int) (progress * 100));
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                loadDialog.dismiss();
                                ToastUtil.showToast(context, "图片上传失败，请重试");
                            }

                            @Override
                            public void onResponse(String s, int id) {
                                try {
                                    Gson gson = new Gson();
                                    ImgUploadBean bean = gson.fromJson(s, ImgUploadBean.class);
                                    // An error code of 0 counts as success; the local compressed
                                    // path and the server's returned name go to reportView.
                                    if (bean.getError() == 0) {
                                        reportView.setReportImg(localMedia.getCompressPath(), bean.getName());
                                        ToastUtil.showToast(context, "图片上传成功");
                                        loadDialog.dismiss();
                                    } else {
                                        loadDialog.dismiss();
                                        ToastUtil.showToast(context, "图片上传失败，请重试");
                                    }
                                } catch (Exception e) {
                                    // A parse failure is sent to the crash reporter and treated as
                                    // a failed upload, so the dialog is still dismissed.
                                    e.printStackTrace();
                                    CrashReport.postCatchedException(e);
                                    loadDialog.dismiss();
                                    ToastUtil.showToast(context, "图片上传失败，请重试");
                                }

                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
                loadDialog.dismiss();
                ToastUtil.showToast(context, "图片上传失败，请重试");
            }
        }
    }

}
