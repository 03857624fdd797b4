/*
 * Shows a feed of short video items in a pull-to-refresh, load-more list, with autoplay and
 * per-item follow, like, comment, delete and report actions. lazyLoad and onRefresh request from
 * offset "0" and replace the adapter data. onLoadMoreRequested appends the next page using the
 * offset string returned by the last successful response. The scroll listener tracks the visible
 * window: when scrolling stops, one fully visible player may be started, and a playing "lookVideo"
 * video is released once its position leaves the window. EventBus events keep like counts and
 * follow flags in step with other screens, and a picture chosen for a report is uploaded and
 * handed to the ReportView opened from an item click.
 */
package com.soldato.myapplication.fragments.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.video.LookVideoActivity;
import com.soldato.myapplication.adapters.ShortVideoAdapter;
import com.soldato.myapplication.beans.eventbus_bean.NotifySelfCenterAttntionEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewFavourEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewFocusEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewRefreshEvent;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.common.ImgUploadBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
import com.soldato.myapplication.dialog.LoadDialog;
import com.soldato.myapplication.dialog.NewBottomDialog;
import com.soldato.myapplication.dialog.OkAndCancelDialog;
import com.soldato.myapplication.fragments.BaseLazyLoadFragment;
import com.soldato.myapplication.popupwindow.ReportView;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.AnimUtils;
import com.soldato.myapplication.utils.AntiShakeUtils;
import com.soldato.myapplication.utils.DateUtils;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.MyInterface.NewSomethingCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.soldato.myapplication.widget.CustomLoadMoreView;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 无限极视频
 */

public class HomeShortVideoFragment extends BaseLazyLoadFragment implements BaseQuickAdapter.RequestLoadMoreListener
        , SwipeRefreshLayout.OnRefreshListener, ShortVideoAdapter.OnPraiseFollowClickListener {

    /**
     * These four fields are assigned by HomeShortVideoFragment_ViewBinding, so they must stay
     * non-private, and they are null again after unbind.
     */
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_video)
    RecyclerView rvVideo;

    @BindView(R.id.ll_progress_bar)
    LinearLayout llProgressBar;
    @BindView(R.id.ll_network_error)
    View llError;

    /**
     * Created in processingLogic and read in onScrolled to find the first and last visible adapter
     * positions.
     */
    private LinearLayoutManager manager;
    /**
     * Paging cursor taken from the last successful response. Load-more sends it back, while
     * lazyLoad and onRefresh ignore it and request "0". It is null until the first success.
     */
    private String offset;
    private ShortVideoAdapter adapter;
    /**
     * Created together with progressBar on the first picture result and reused for later uploads;
     * progressBar receives the upload percentage.
     */
    private LoadDialog loadDialog;
    private RingProgressBar progressBar;
    /**
     * Built on the first item child click and kept, so onActivityResult can pass an uploaded image
     * into the same report view.
     */
    private ReportView reportView;

    /**
     * Refreshed on every scroll event. visibleCount is the number of positions from first to last
     * inclusive (first 3 and last 5 give 3), and it bounds the child scan in autoPlayVideo.
     */
    private int firstVisibleItem, lastVisibleItem, visibleCount;

    @Override
    protected int layoutId() {
        return R.layout.fragment_home_short_video;
    }

    //判断页面是否可见的变量
    private boolean isShow = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard is needed because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so handlers can run as long as the fragment
        // instance lives.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isShow is read by the follow-event handler to decide whether a full list redraw can be
        // deferred.
        isShow = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isShow = false;
        // Pauses the shared player whenever the fragment leaves the foreground.
        GSYVideoManager.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SomethingNewFavourEvent event) {
        try {
            for (int i = 0; i < adapter.getData().size(); i++) {
                ListBean.DataDtoBean dataDtoBean = adapter.getData().get(i).getDataDto();
                if (dataDtoBean.getId() == event.getId()) {
                    dataDtoBean.setPointNum(event.getFavourNum());
                    dataDtoBean.setIsPoint(event.getIsPoint());
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SomethingNewFocusEvent event) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            ListBean listBean = adapter.getData().get(i);
            if (listBean.getDataDto().getUserId() == event.getUserId()) {
                listBean.getDataDto().setFollow(event.isFollow());
            }
        }

        //页面不可见或者没有播放视频的时候刷新页面。
        if (GSYVideoManager.instance().isPlaying() && isShow) {
            //什么都不干。
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SomethingNewRefreshEvent event) {
        // Reloads from the start only when isUserLook is set.
        if (isUserLook) {
            lazyLoad();
        }
    }

    /**
     * 自动播放视频
     *
     * @param recyclerView
     */
    private void autoPlayVideo(RecyclerView recyclerView) {
        try {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Scans attached children by child index, where index 0 is the first attached row, not
            // adapter position 0. A player counts as fully visible only when its local visible
            // rect runs from 0 to its full height. For example, a 600 px player with rect 0..600
            // qualifies, while one clipped to 0..450 does not. The loop stops at the first fully
            // visible player whether or not it is started, so at most one player starts per idle.
            for (int i = 0; i < visibleCount; i++) {
                if (layoutManager != null && layoutManager.getChildAt(i) != null
                        && layoutManager.getChildAt(i).findViewById(R.id.video_item_player) != null) {
                    GSYVideoPlayer gsyVideoPlayer = (GSYVideoPlayer) layoutManager.getChildAt(i).findViewById(R.id.video_item_player);
                    Rect rect = new Rect();
                    gsyVideoPlayer.getLocalVisibleRect(rect);
                    int videoViewHeight = gsyVideoPlayer.getHeight();
                    if (rect.top == 0 && rect.bottom == videoViewHeight) {
                        // Only a player that is idle or in error is started; a player that is
                        // already playing or paused is left alone.
                        if (gsyVideoPlayer.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_NORMAL
                                || gsyVideoPlayer.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_ERROR) {
                            //如果当前处于WIFI状态，或者用户开启了4G播放视频时，自动播放视频
                            if (isWifi() || DateUtils.isPlayVideo4G()) {
                                // Clicking the start button runs the player's own start path, just
                                // as a user tap would.
                                gsyVideoPlayer.getStartButton().performClick();
                            }
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*判断网络状态*/
    private boolean isWifi() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, getActiveNetworkInfo returns null, so this returns false and
        // autoplay then depends only on the 4G setting.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @Override
    protected void processingLogic() {
        manager = new LinearLayoutManager(context);
        rvVideo.setLayoutManager(manager);
        adapter = new ShortVideoAdapter();
        rvVideo.setAdapter(adapter);
        adapter.setOnPraiseFollowClickListener(this);
        // Binding load-more to rvVideo makes the adapter call onLoadMoreRequested when the list
        // reaches its end.
        adapter.setOnLoadMoreListener(this, rvVideo);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores repeated taps on the same view that come too quickly.
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                //判断点击事件
                if (reportView == null) {
                    reportView = new ReportView(getActivity(), HomeShortVideoFragment.this);
                }
                // One ReportView instance is reused and re-shown for whichever item was tapped.
                reportView.show(rvVideo, (ListBean) adapter.getData().get(position), 0);
            }
        });

        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.color_refresh));
        swipeRefreshLayout.setOnRefreshListener(this);

        rvVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // Autoplay is checked only once scrolling settles, never during a drag or a
                    // fling.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //静止状态
                        autoPlayVideo(recyclerView);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //拖动状态
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //惯性滚动状态
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recomputed on every scroll event, so both the autoplay scan and the release
                // check use the current window.
                firstVisibleItem = manager.findFirstVisibleItemPosition();
                lastVisibleItem = manager.findLastVisibleItemPosition();
                // The release check reads this window. For example, if the play position is 2 and
                // positions 5..8 are visible, every video is released. Only playback tagged
                // "lookVideo" is checked.
                visibleCount = lastVisibleItem - firstVisibleItem + 1;


                //大于等于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("lookVideo") && (position < firstVisibleItem
                            || position > lastVisibleItem)) {
                        //滑出屏幕上方或下方时释放视频
                        GSYVideoManager.releaseAllVideos();
                    }
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        //加载数据。
        //刚进入页面的时候需要刷新状态条。
        swipeRefreshLayout.setRefreshing(true);
        // Always starts from offset "0" and replaces all rows, so earlier pages are dropped.
        OkHttpTools.getShorVideo("0", 4, 0, new NewSomethingCallBack<List<ListBean>>() {
            @Override
            public void onSuccess(List<ListBean> listBeans, String offsetValue) {
                // Hides any earlier error view, because the retry path reuses this same request.
                llError.setVisibility(View.GONE);
                offset = offsetValue;
                // The empty view is inflated once; later loads keep the one already installed.
                if (adapter.getEmptyViewCount() == 0) {
                    View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view_focus, null);
                    ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("视频都已经看完了");
                    adapter.setEmptyView(emptyView);
                }

                adapter.setNewData(listBeans);
                swipeRefreshLayout.setRefreshing(false);

                // Scrolls to the top only when rows came back; an empty result just shows the
                // empty view.
                if (listBeans.size() > 0) {
                    //如果获取到的数量大于0，将recycler移到最前
                    rvVideo.scrollToPosition(0);
                }
                // Fades out the progress overlay that error() makes visible before retrying.
                AnimUtils.alphaDismiss(llProgressBar);
            }

            @Override
            public void onError() {
                // Leaves the views untouched if processingLogic has not yet created the adapter.
                if (adapter == null) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                llError.setVisibility(View.VISIBLE);
                AnimUtils.alphaDismiss(llProgressBar);
            }

            @Override
            public void onFailed() {
                if (adapter == null) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                llError.setVisibility(View.VISIBLE);
                AnimUtils.alphaDismiss(llProgressBar);
            }
        });
    }

    @OnClick(R.id.tv_error_retry)
    void error(View view) {
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        // Shows the overlay again; each lazyLoad outcome fades it out.
        llProgressBar.setVisibility(View.VISIBLE);
        lazyLoad();
    }

    @Override
    public void onLoadMoreRequested() {
        // Appends the next page after the stored offset. An empty page ends load-more for good, a
        // non-empty page re-arms it, and either failure marks the load-more view as failed.
        OkHttpTools.getShorVideo(offset, 4, 0, new NewSomethingCallBack<List<ListBean>>() {
            @Override
            public void onSuccess(List<ListBean> listBeans, String offsetValue) {
                // The offset is advanced even when the page is empty.
                offset = offsetValue;
                adapter.addData(listBeans);
                if (listBeans.size() == 0) {
                    adapter.loadMoreEnd();
                } else {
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

    @Override
    public void onRefresh() {
        // Reloads from offset "0" like lazyLoad, but only stops the refresh spinner on failure. It
        // shows no error view, progress overlay or scroll to the top.
        OkHttpTools.getShorVideo("0", 4, 0, new NewSomethingCallBack<List<ListBean>>() {
            @Override
            public void onSuccess(List<ListBean> listBeans, String offsetValue) {
                offset = offsetValue;
                adapter.setNewData(listBeans);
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
    public void onFollowClick(final int userId) {
        // On success, adds one to the stored "key_follow_count" and posts two events.
        // NotifySelfCenterAttntionEvent is for the profile count, and SomethingNewFocusEvent is
        // also received by this fragment, which updates the follow flag on that user's rows.
        // Errors are ignored.
        OkHttpTools.addFollow(userId, new MyStringCallBack() {
            @Override
            public void onSuccess(Object success) {
                int attentionNum = SharedPrefUtil.getInt(getContext(), "key_follow_count", 0);
                SharedPrefUtil.putInt(getContext(), "key_follow_count", ++attentionNum);
                EventBus.getDefault().post(new NotifySelfCenterAttntionEvent());
                EventBus.getDefault().post(new SomethingNewFocusEvent(true, userId));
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
    public void onUnFollowClick(final int userId) {

        // Unfollows through a direct POST with the userId and the AES-encoded secret. Only a
        // parsed response with success true decrements "key_follow_count" and posts the same two
        // events as a follow, with follow false.
        OkHttpTools.post().url("https://www.appserver.example/api/v2/relation/followcancel")
                .addParams("userId", userId + "")
                .addParams("secret", AES.encode())
                .build().execute(new SimpleStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                    if (emptyEntityBean.success) {
                        int attentionNum = SharedPrefUtil.getInt(context, "key_follow_count", 0);
                        SharedPrefUtil.putInt(context, "key_follow_count", --attentionNum);
                        EventBus.getDefault().post(new NotifySelfCenterAttntionEvent());
                        EventBus.getDefault().post(new SomethingNewFocusEvent(false, userId));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A response that cannot be parsed is reported to CrashReport as well as
                    // printed.
                    CrashReport.postCatchedException(e);
                }
            }
        });
    }

    /**
     * 点赞
     *
     * @param dataDtoBean
     */
    @Override
    public void onPraiseClick(final ListBean.DataDtoBean dataDtoBean) {
        // The response is ignored. This fragment changes like counts only when a
        // SomethingNewFavourEvent arrives.
        OkHttpTools.shareFavour(dataDtoBean.getId(), new MyStringCallBack() {
            @Override
            public void onSuccess(Object Success) {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * 评论
     *
     * @param itemId
     */
    @Override
    public void onCommentClick(final int itemId) {
        // An id of -1 stands for no usable item, so nothing opens.
        if (itemId == -1) {
            return;
        }
        // Opens the video screen for this item with the comment flag set.
        Intent intent = new Intent(getActivity(), LookVideoActivity.class);
        intent.putExtra("VIDEO_LIST_ITEM_ID", itemId);
        intent.putExtra("isComment", true);
        startActivity(intent);
    }

    /**
     * 删除新鲜事
     *
     * @param somethingId
     * @param itemType
     */
    @Override
    public void onDelete(final int position, final int somethingId, final int itemType) {
        // The delete request runs only after the dialog's OK button is pressed. Cancel and request
        // failures do nothing.
        new NewBottomDialog(getContext(), "删除新鲜事", "确定删除该新鲜事?", "删除", "取消", new OkAndCancelDialog.OkAndCancelDialogListener() {
            @Override
            public void onOkClick(View view) {
                OkHttpTools.deleteActivity(somethingId, itemType, new MyStringCallBack() {
                    @Override
                    public void onSuccess(Object success) {
                        // All players are released before the row is removed, so playback does
                        // not stay tied to it.
                        GSYVideoManager.releaseAllVideos();
                        ToastUtil.showToast(getActivity(), "删除成功");
                        // Removes the row at the position captured when the delete was tapped.
                        adapter.remove(position);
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
            public void onCancelClick(View view) {

            }
        }).show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pauses playback when a pager hides this page; showing it again does not resume playback
        // here.
        if (!isVisibleToUser) { // 相当于Fragment的onPause
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (requestCode == 9999 && data != null) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            if (localMedia != null && localMedia.size() > 0) {
                final LocalMedia media = localMedia.get(0);
                // The dialog's ring progress bar is looked up once, along with the label, and
                // cached in progressBar.
                if (loadDialog == null) {
                    loadDialog = new LoadDialog(getActivity());
                    TextView textView = (TextView) loadDialog.getCustomView().findViewById(R.id.tv_dialog_load);
                    progressBar = (RingProgressBar) loadDialog.getCustomView().findViewById(R.id.progress_bar_1);
                    textView.setText("正在上传照片...");
                }
                loadDialog.show();

                try {
                    //添加图片
                    final File file = new File(media.getCompressPath());
                    // Uploads the picture as "mFile" with type "report". The local path and the
                    // server-assigned name then go to reportView.
                    OkHttpTools.post().url("https://www.appserver.example/api/v2/static/uploadFile/img")
                            .addParams("type", "report")
                            .addParams("secret", AES.encode())
                            .addFile("mFile", file.getName(), file)
                            .build().execute(new SimpleStringCallback() {

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                ImgUploadBean imgUploadBean = new Gson().fromJson(response, ImgUploadBean.class);
                                // An error code of 0 counts as success; any other value shows the
                                // retry toast.
                                if (imgUploadBean.getError() == 0) {
                                    reportView.setReportImg(media.getCompressPath(), imgUploadBean.getName());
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
                            // Scales the fraction to a whole percentage, so a progress of 0.374
                            // becomes 37.
                            progressBar.setProgress((int) (100 * progress));
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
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
