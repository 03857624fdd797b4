/*
 * Shows one team's feed in a pull-to-refresh list with paging, post deletion, a share/report popup
 * and the photo upload that popup uses. processingLogic reads teamId from the arguments set by
 * newInstance and creates the adapter, so it must run before lazyLoad, onRefresh or paging use
 * them. lazyLoad and onRefresh fetch from offset "0" and replace the list, while
 * onLoadMoreRequested sends the offset saved from the last good page and appends. A
 * RefreshTeamEvent with a matching teamId, delivered between onStart and onDestroyView, reloads
 * the list.
 */
package com.soldato.myapplication.fragments.sometingNew;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.adapters.SomethingNewAdapter;
import com.soldato.myapplication.beans.eventbus_bean.ChangeTeamTabEvent;
import com.soldato.myapplication.beans.eventbus_bean.RefreshTeamEvent;
import com.soldato.myapplication.beans.network_callback_beans.AddTeamBean;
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

/**
 * Acts as its own refresh, load-more and item-child click listener, registered on the views in
 * processingLogic.
 */
public class NewSomethingTeamFragment extends BaseLazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_team)
    RecyclerView rvTeam;
    private SomethingNewAdapter adapter;
    private int teamId;
    /**
     * Paging cursor kept as the server returns it: reset to "0" on reload and replaced by offset2
     * after each non-empty page, so the next load-more continues after the last page shown.
     */
    private String offset = "0";
    /**
     * Sent with every feed request; a successful lazyLoad or load-more sets it back to 0.
     */
    private int lastCreateId = 0;

    /**
     * Stores teamId in the arguments so it is restored with the fragment; processingLogic reads it
     * back, defaulting to 0.
     */
    public static NewSomethingTeamFragment newInstance(int teamId) {
        Bundle args = new Bundle();
        args.putInt("teamId", teamId);
        NewSomethingTeamFragment fragment = new NewSomethingTeamFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times for one view, and EventBus throws on a second register, hence
        // the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops delivery once the views are gone, so an event cannot touch a destroyed
        // RecyclerView; onStart registers again if the view is rebuilt.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_new_something_team;
    }

    @Override
    protected void lazyLoad() {
        // Shows the spinner before the request. Every callback turns it off.
        swipeRefreshLayout.setRefreshing(true);
        // A full reload always starts from the first page, whatever was paged before.
        offset = "0";
        OkHttpTools.getTeamSomething("0", teamId, lastCreateId, new NewSomethingCallBack<HomeBean>() {
            @Override
            public void onSuccess(HomeBean homeBean, String offset2) {
                lastCreateId = 0;
                // The empty view is attached only after the first response, so the empty layout
                // does not flash before any data has arrived.
                if (adapter.getEmptyViewCount() == 0) {
                    View emptyView = LayoutInflater.from(context).inflate(R.layout.item_team_empty, null);
                    adapter.setEmptyView(emptyView);
                }
                // A null body keeps both the old list and the old offset.
                if (adapter != null && homeBean != null) {
                    offset = offset2;
                    adapter.setNewData(homeBean.getList());
                    rvTeam.scrollToPosition(0);
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError() {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailed() {
                swipeRefreshLayout.setRefreshing(false);
            }

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshTeamEvent event) {
        // Several team fragments can be registered at once, so only the one whose teamId matches
        // reloads.
        if (teamId == event.getTeamId()) {
            lazyLoad();
        }
    }

    @Override
    protected void processingLogic() {
        // Must run before any request, because every request sends teamId.
        teamId = getArguments().getInt("teamId", 0);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.color_refresh));

        swipeRefreshLayout.setOnRefreshListener(this);
        rvTeam.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SomethingNewAdapter(false);
        rvTeam.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        // Passing rvTeam lets the adapter call onLoadMoreRequested when the list is scrolled near
        // its end.
        adapter.setOnLoadMoreListener(this, rvTeam);
    }


    @Override
    public void onRefresh() {
        // Same first-page fetch as lazyLoad. It does not turn the spinner on, because the pull
        // gesture already shows it, and it leaves the empty view and lastCreateId untouched.
        offset = "0";
        OkHttpTools.getTeamSomething("0", teamId, lastCreateId, new NewSomethingCallBack<HomeBean>() {
            @Override
            public void onSuccess(HomeBean homeBean, String offset2) {
                if (adapter != null && homeBean != null) {
                    offset = offset2;
                    adapter.setNewData(homeBean.getList());
                    rvTeam.scrollToPosition(0);
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError() {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailed() {
                swipeRefreshLayout.setRefreshing(false);
            }

        });
    }


    @Override
    public void onLoadMoreRequested() {
        // Continues from the cursor saved by the last page. For example, if the previous response
        // gave offset2 "20", this asks from "20", and on success the cursor moves to the new
        // offset2.
        OkHttpTools.getTeamSomething(offset, teamId, lastCreateId, new NewSomethingCallBack<HomeBean>() {
            @Override
            public void onSuccess(HomeBean homeBean, String offset2) {
                lastCreateId = 0;
                if (adapter != null) {
                    List<ListBean> homeBeans = homeBean != null ? homeBean.getList() : null;
                    // An empty or missing page calls loadMoreEnd, which stops further load-more
                    // calls until the list is replaced; the offset stays unchanged.
                    if (homeBean != null && homeBeans.size() > 0) {
                        offset = offset2;
                        adapter.addData(homeBeans);
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onError() {
                // Marks the footer as failed, and the offset is not advanced, so a retry asks for
                // the same page again.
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
        // Ignores rapid repeated taps on the same view.
        if (AntiShakeUtils.isInvalidClick(view)) return;
        if (position > adapter.getData().size()) return;
        switch (view.getId()) {
            case R.id.iv_team_delete: {
                final ListBean somethingTopBean = (ListBean) adapter.getData().get(position);
                // A post still marked local cannot be deleted. Only the author, whose id matches
                // the stored user_id (default 0), gets the confirm dialog; taps from anyone else
                // do nothing.
                if (somethingTopBean.getDataDto().isLocal()) return;
                if (somethingTopBean.getDataDto().getUserId() == SharedPrefUtil.getInt(getContext(), "user_id", 0)) {
                    new NewBottomDialog(getContext(), "删除新鲜事", "确定删除该新鲜事?", "删除", "取消", new OkAndCancelDialog.OkAndCancelDialogListener() {
                        @Override
                        public void onOkClick(View view) {
                            deleteActivity(somethingTopBean.getDataDto().getId(), somethingTopBean.getType());
                        }

                        @Override
                        public void onCancelClick(View view) {

                        }

                    }).show();
                }
                break;
            }
            case R.id.rl_recommend: {
                final SomethingTeamRecommendBean somethingTeamRecommendBean = (SomethingTeamRecommendBean) adapter.getData().get(position);
                // Posts the recommendation's tag id for whichever subscriber handles team tab
                // changes; this fragment only sends it.
                EventBus.getDefault().post(new ChangeTeamTabEvent(somethingTeamRecommendBean.getTagId()));
                break;
            }
            case R.id.iv_team_share: {
                // Created once and reused; onActivityResult later hands the uploaded report image
                // to this same instance.
                if (reportView == null) {
                    reportView = new ReportView(getActivity(), NewSomethingTeamFragment.this);
                }
                reportView.show(rvTeam, (ListBean) adapter.getData().get(position), 0);
                break;
            }
        }
    }

    private void deleteActivity(final int id, int type) {
        OkHttpTools.deleteActivity(id, type, new MyStringCallBack() {
            @Override
            public void onSuccess(Object o) {
                // Releases players before rows vanish, so a playing video does not outlive its
                // row.
                GSYVideoManager.releaseAllVideos();
                ToastUtil.showToast(getActivity(), "删除成功");
                // Walks backwards so a removal does not shift entries not yet checked, and removes
                // every row with the id. For ids [5, 7, 5], deleting 5 leaves [7].
                for (int i = adapter.getData().size() - 1; i >= 0; i--) {
                    if (adapter.getData().get(i).getDataDto().getId() == id) {
                        adapter.getData().remove(i);
                    }
                }
                // The backing list was edited in place, so the adapter needs a full refresh.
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

    private void addTeam(final int position, final SomethingTeamBean item, final SomethingTopBean topBean, final TextView rlTeamAdd) {
        // Disabled so a second join request cannot start while one is pending. Only error or
        // failure re-enables it; after success it stays disabled because the user has joined.
        rlTeamAdd.setEnabled(false);
        OkHttpTools.addTeam(item.getSomethingId() + "", new MyStringCallBack<AddTeamBean>() {
            @Override
            public void onSuccess(AddTeamBean addTeamBean) {
                ToastUtil.showToast(getContext(), "报名成功!");
                topBean.setJoin(true);
                // Updates the item locally instead of refetching: it adds the user's stored
                // avatar, raises the count by one and marks it joined. It then redraws this row
                // and the one after it.
                item.getImg().add(SharedPrefUtil.getString(getContext(), "key_avatar", ""));
                item.setNum(item.getNum() + 1);
                item.setJoin(true);
                adapter.notifyItemRangeChanged(position, 2);
                // A chat group id of "-1" means the group has been dissolved. Otherwise the group
                // chat opens with JOIN_GROUP set, after the avatar and nickname setup has run.
                if (addTeamBean.getChatGroupId().equals("-1")) {
                    ToastUtil.showToast(context, "聊天群组已解散");
                } else {
                    RongCloudUtil.initGroupConversationAvatarAndNickname(getContext());
                    RongCloudUtil.initConversationAvatarAndNickname(getContext());
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("JOIN_GROUP", true);
                    RongIM.getInstance().startConversation(context, Conversation.ConversationType.GROUP, addTeamBean.getChatGroupId(), addTeamBean.getChatGroupName(), bundle);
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

    /**
     * loadDialog and progressBar are built together on the first upload and reused afterwards, and
     * the upload callbacks rely on both being set.
     */
    private LoadDialog loadDialog;
    private RingProgressBar progressBar;
    private ReportView reportView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 9999 with result data, and uploads only the first selected
        // item.
        if (requestCode == 9999 && data != null) {
            List<LocalMedia> picList = PictureSelector.obtainMultipleResult(data);
            if (picList != null && picList.size() > 0) {
                final LocalMedia localMedia = picList.get(0);
                if (loadDialog == null) {
                    loadDialog = new LoadDialog(getActivity());
                    View customView = loadDialog.getCustomView();
                    TextView tvDialogLoad = (TextView) customView.findViewById(R.id.tv_dialog_load);
                    progressBar = (RingProgressBar) customView.findViewById(R.id.progress_bar_1);
                    tvDialogLoad.setText("正在上传照片...");
                }
                loadDialog.show();
                try {
                    // Uploads the compressed copy; if creating the file or building the request
                    // throws, the outer catch closes the dialog.
                    File compressedImageFile = new File(localMedia.getCompressPath());
                    OkHttpTools.post()
                            .url("https://www.campus-app.example/api/v2/static/uploadFile/img")
                            .addParams("type", "report")
                            .addParams("secret", AES.encode())
                            .addFile("mFile", compressedImageFile.getName(), compressedImageFile)
                            .build()
                            .execute(new SimpleStringCallback() {
                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        ImgUploadBean imgUploadBean = new Gson().fromJson(response, ImgUploadBean.class);
                                        // An error code of 0 counts as success. The local path and
                                        // the server's name are passed to reportView for the
                                        // report.
                                        if (imgUploadBean.getError() == 0) {
                                            reportView.setReportImg(localMedia.getCompressPath(), imgUploadBean.getName());
                                            ToastUtil.showToast(context, "图片上传成功");
                                            loadDialog.dismiss();
                                        } else {
                                            loadDialog.dismiss();
                                            ToastUtil.showToast(context, "图片上传失败，请重试");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        CrashReport.postCatchedException(e);
                                        loadDialog.dismiss();
                                        ToastUtil.showToast(context, "图片上传失败，请重试");
                                    }
                                }

                                @Override
                                public void inProgress(float progress, long total, int id) {
                                    super.inProgress(progress, total, id);
                                    // Treats progress as a fraction and scales it to percent, so
                                    // 0.42 sets the ring to 42.
                                    progressBar.setProgress((int) (progress * 100));
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // A network failure closes the dialog and shows the same retry
                                    // message as a rejected upload.
                                    loadDialog.dismiss();
                                    ToastUtil.showToast(context, "图片上传失败，请重试");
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
}
