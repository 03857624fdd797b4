/*
 * Shows videos as a vertical pager with one full-screen video per page, and plays, pages, caches
 * and reports them. A fragment is built either from a list the caller already holds plus a start
 * position, which turns paging off, or from a video id, in which case lazyLoad fetches the first
 * page and onPlay or the adapter's load-more hook fetch more through loadMore. A scroll listener
 * keeps visibleItem on the page under view. Most event handlers, every click handler and the fling
 * listener read it to find the current video. Horizontal flings either open the poster's centre or
 * post a tab-change event, and the ids of seen videos are sent when the view is destroyed.
 */
package com.soldato.myapplication.fragments.video;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.adapters.LookVideoAdapter;
import com.soldato.myapplication.beans.eventbus_bean.ChangeNewSomethingTabEvent;
import com.soldato.myapplication.beans.eventbus_bean.ChooseEmoticonEvent;
import com.soldato.myapplication.beans.eventbus_bean.PauseOrPlayMusicEvent;
import com.soldato.myapplication.beans.eventbus_bean.RefreshSelfCenterEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewFocusEvent;
import com.soldato.myapplication.beans.eventbus_bean.VideoCommentEvent;
import com.soldato.myapplication.beans.eventbus_bean.VideoPlayPauseEvent;
import com.soldato.myapplication.beans.network_callback_beans.VideoProgressBean;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.LookVideoBean;
import com.soldato.myapplication.dialog.VideoLoadDialog;
import com.soldato.myapplication.dialog.VideoShareDialog;
import com.soldato.myapplication.fragments.BaseLazyLoadFragment;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.VideoCacheUtils;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.soldato.myapplication.widget.CustomVideoLoadMoreView;
import com.soldato.myapplication.widget.VideoCommentView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LookVideoFragment extends BaseLazyLoadFragment {
    @BindView(R.id.rv_video)
    RecyclerView rvVideo;
    @BindView(R.id.iv_up)
    ImageView ivUp;
    @BindView(R.id.rl_up_more)
    RelativeLayout rlMore;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private LookVideoAdapter adapter;
    /**
     * Adapter position of the page under view. It starts at 0, is set to the start position in
     * lazyLoad, and otherwise changes only when a scroll settles on a different fully visible
     * item.
     */
    private int visibleItem = 0;
    private LinearLayoutManager layoutManager;
    private GestureDetector mDetector;
    /**
     * True when the videos came from the fragment arguments. Then loadMore returns at once and the
     * load-more listener ends paging.
     */
    private boolean isSelf = false;
    private VideoCommentView videoCommentView;
    /**
     * Backing list for the adapter. lazyLoad replaces it with the argument list or the first
     * fetched page and passes that same object to setNewData, so later addAll calls in loadMore
     * change the adapter's data too.
     */
    private List<ListBean> allVideoList = new ArrayList<>();
    /**
     * Ids of every fetched video, in fetch order, sent as a JSON array with each page request.
     */
    private List<Integer> videoIds = new ArrayList<>();
    /**
     * Ids of videos whose progress was already reported while scrolling. The contains check keeps
     * duplicates out, and the whole list is sent again when the view is destroyed.
     */
    private List<Integer> seenIds = new ArrayList<>();
    private VideoLoadDialog loadDialog;
    /**
     * The first page's videos after the first one, at most five, handed to the cache utility after
     * the first fetch.
     */
    private List<ListBean> cacheVideList = new ArrayList<>();
    private VideoCacheUtils instance = VideoCacheUtils.instance();
    /**
     * Stops a second page request from starting while one runs. It is set before the request and
     * cleared in every callback.
     */
    private boolean isLoading = false;
    /**
     * Set when a page comes back empty. From then on onPlay and the load-more listener stop
     * asking.
     */
    private boolean isNoMoreData;
    /**
     * Paging cursor from the server. "0" asks for the first page, and each successful response
     * replaces it.
     */
    private String offset = "0";
    /**
     * Read from IS_VIDEO. When it is false the back button shows, and page changes post
     * RefreshSelfCenterEvent.
     */
    private boolean isVideo;

    /**
     * Builds a fragment over videos the caller already holds, starting at position. lazyLoad
     * recognises this form by a non-null VIDEO_LIST_ITEM and does no network paging. The cast
     * throws if the list object is not Serializable.
     */
    public static LookVideoFragment newInstance(List<ListBean> list, int position, boolean isVideo) {
        Bundle args = new Bundle();
        args.putSerializable("VIDEO_LIST_ITEM", (Serializable) list);//传递实例集合
        args.putInt("VIDEO_LIST_ITEM_POSITION", position);//默认点进来哪个视频
        args.putBoolean("IS_VIDEO", isVideo);//设置是否是视频tab
        LookVideoFragment fragment = new LookVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a fragment that fetches its own videos. lazyLoad sends id with the first request, and
     * a true isComment opens the comment panel on the first fetched video.
     */
    public static LookVideoFragment newInstance(int id, boolean isVideo, boolean isComment) {
        Bundle args = new Bundle();
        args.putInt("VIDEO_LIST_ITEM_ID", id);//自己和好友播放视频进来，参数为视频ID
        args.putBoolean("IS_VIDEO", isVideo);//设置是否是视频tab
        args.putBoolean("isComment", isComment);
        LookVideoFragment fragment = new LookVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime rather than only while its view exists, so
        // the handlers below also run for events posted while it is off screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When a pager hides this fragment, the shared player is paused. Becoming visible again
        // does not resume it here.
        if (!isVisibleToUser) {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    /*****************************************
     *  EventBus
     ***************************************/

    //关注事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SomethingNewFocusEvent event) {
        try {
            // Follow state belongs to a user, so every video by that user is updated, and then
            // only the visible page is redrawn. Both lists are walked because they may be
            // different objects. When they are the same list, the second loop just writes the same
            // value again.
            if (adapter == null || adapter.getData().size() == 0) {
                return;
            }
            for (int i = 0; i < adapter.getData().size(); i++) {
                ListBean bean = adapter.getData().get(i);
                if (event.getUserId() == bean.getDataDto().getUserId()) {
                    bean.getDataDto().setFollow(event.isFollow());
                }
            }
            for (int i = 0; i < allVideoList.size(); i++) {
                ListBean bean = allVideoList.get(i);
                if (event.getUserId() == bean.getDataDto().getUserId()) {
                    bean.getDataDto().setFollow(event.isFollow());
                }
            }
            // Errors such as a visibleItem past the data end up in the catch below.
            BaseViewHolder holder = (BaseViewHolder) rvVideo.findViewHolderForAdapterPosition(visibleItem);
            ListBean bean = adapter.getData().get(visibleItem);
            adapter.initFollowNum(holder, bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //评论中选择表情
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void onMessageEvent(ChooseEmoticonEvent event) {
        try {
            // The event is forwarded only when the comment view exists and isUserLook is true;
            // otherwise it is dropped.
            if (videoCommentView != null && isUserLook)
                videoCommentView.setImage(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //播放 暂停视频
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoPlayPauseEvent event) {
        try {
            if (event.isPlay()) {
                // A visibleItem of -1 falls back to the first page.
                adapter.autoPlay((BaseViewHolder) rvVideo.findViewHolderForAdapterPosition(visibleItem == -1 ? 0 : visibleItem));
            } else {
                GSYVideoManager.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 刷新评论数量
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoCommentEvent event) {
        try {
            // The comment panel is bound to adapter.getData().get(visibleItem) when opened, so the
            // new count is written to that same bean and redrawn on its holder.
            ListBean bean = adapter.getData().get(visibleItem);
            bean.getDataDto().setCommentNum(event.getCommentNum());
            adapter.initCommentNum((BaseViewHolder) rvVideo.findViewHolderForAdapterPosition(visibleItem), bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*****************************************
     *  方法
     ***************************************/
    private void loadMore() {
        //自己视频不做加载更多，没有offset
        if (isSelf) {
            return;
        }
        // Set before the call, so onPlay and the load-more listener skip duplicate requests until
        // a callback clears it.
        isLoading = true;
        // Sends the current offset and the JSON array of every loaded id, with an empty
        // single-video id.
        OkHttpTools.getVideoList(offset, new Gson().toJson(videoIds), "", new MyStringCallBack<LookVideoBean>() {
            @Override
            public void onSuccess(LookVideoBean entityBean) {
                // A null list counts as empty, which marks the end of the data.
                List<ListBean> list = entityBean.getList() == null ? new ArrayList<ListBean>() : entityBean.getList();
                offset = entityBean.getOffset();
                isNoMoreData = list.size() == 0;
                int start = allVideoList.size();
                allVideoList.addAll(list);
                // Identity check: when the adapter shows allVideoList itself, addAll has already
                // changed its data, so only an insert notice is needed, shifted past header rows.
                // For example, with 10 loaded, 5 new and no header, this calls
                // notifyItemRangeInserted(10, 5).
                if (adapter != null && adapter.getData() == allVideoList && list.size() > 0) {
                    adapter.notifyItemRangeInserted(adapter.getHeaderLayoutCount() + start, list.size());
                }
                for (int i = 0; i < list.size(); i++) {
                    int id = list.get(i).getDataDto().getId();
                    videoIds.add(id);
                }
                isLoading = false;
                //适配器数据刷新
                if (adapter != null) {
                    // Tells the adapter's footer whether to end paging or accept the next request.
                    if (isNoMoreData)
                        adapter.loadMoreEnd();
                    else
                        adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError() {
                // A failed request leaves offset and both lists unchanged, so the next attempt
                // asks for the same page again.
                if (adapter != null) {
                    adapter.loadMoreFail();
                }
                isLoading = false;
            }

            @Override
            public void onFailed() {
                if (adapter != null) {
                    adapter.loadMoreFail();
                }
                isLoading = false;
            }
        });
    }

    @Override
    protected void processingLogic() {
        // Builds the views, adapter and listeners. lazyLoad uses adapter and rvVideo from here, so
        // it must run after this method.
        isVideo = getArguments().getBoolean("IS_VIDEO", false);
        //其他tab直接进来的，显示返回键
        ivBack.setVisibility(isVideo ? View.GONE : View.VISIBLE);
        //上滑引导，滑动过一次后不再显示
        boolean flag = SharedPrefUtil.getBoolean(context, "VIDEO_UP", true);
        // The swipe-up guide shows by default and stays hidden once the stored VIDEO_UP flag is
        // false, which the scroll listener writes on the first scroll.
        if (!flag && rlMore != null && rlMore.getVisibility() != View.GONE) {
            rlMore.setVisibility(View.GONE);
        }
        // The comment panel is created once per view and holds this fragment; onActivityResult
        // forwards to it.
        videoCommentView = new VideoCommentView(getActivity(), this);
        layoutManager = new LinearLayoutManager(context);
        rvVideo.setLayoutManager(layoutManager);
        adapter = new LookVideoAdapter(getActivity()) {
            @Override
            public void onFollowClick(ListBean bean) {
                // Visitors send no follow request.
                if (!PermissionUtil.isVisitor(LookVideoFragment.this.getContext())) {
                    ListBean.DataDtoBean dataDto = bean.getDataDto();
                    follow(dataDto.getUserId());
                }
            }

            @Override
            public void onPlay(int currentVideoIndex) {
                // Prefetches when fewer than seven videos remain from the one starting to play.
                // With 20 loaded, index 14 gives 20 - 14 = 6 and calls loadMore, while index 13
                // gives 7 and does not.
                try {
                    if (allVideoList == null) {
                        return;
                    }
                    //视频加载更多
                    if (allVideoList.size() - currentVideoIndex < 7 && !isSelf && !isNoMoreData && !isLoading) {
                        loadMore();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // All three cases act on visibleItem rather than the position passed in, so they target
        // the page under view.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_message://评论
                        if (videoCommentView == null) {
                            return;
                        }
                        // The panel is shown first and then bound to the current video's comments.
                        videoCommentView.show();
                        ListBean bean = (ListBean) adapter.getData().get(visibleItem);
                        videoCommentView.setRvComment(bean);
                        break;
                    case R.id.rl_head://头像
                        // Visitors cannot open a user's centre.
                        if (!PermissionUtil.isVisitor(context)) {
                            Intent intent = new Intent(context, SelfCenterActivity.class);
                            ListBean bean1 = (ListBean) adapter.getData().get(visibleItem);
                            intent.putExtra("id", bean1.getDataDto().getUserId());
                            startActivity(intent);
                        }
                        break;
                    case R.id.ll_share:
                        VideoShareDialog shareDialog = new VideoShareDialog(getActivity(), (ListBean) adapter.getData().get(visibleItem));
                        shareDialog.show();
                        break;
                }
            }
        });
        rvVideo.setAdapter(adapter);
        adapter.setLoadMoreView(new CustomVideoLoadMoreView());
        // For a preloaded list this ends paging at once. Otherwise it applies the same isLoading
        // and isNoMoreData guards as onPlay.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //自己视频不做处理
                if (isSelf) {
                    adapter.loadMoreEnd();
                    return;
                }
                //防止二次调用
                if (isLoading || isNoMoreData) {
                    return;
                }
                loadMore();
            }
        }, rvVideo);
        // Snaps each fling to one whole item, so a single video fills the page.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rvVideo);
        // Touches go to the gesture detector first. When it reports a horizontal fling the
        // RecyclerView intercepts the gesture, so child views do not handle it.
        rvVideo.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // mDetector is assigned at the end of processingLogic, before any touch can
                // arrive.
                return mDetector.onTouchEvent(e);
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
        rvVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //记录用户上下滑动
                if (rlMore != null && rlMore.getVisibility() != View.GONE) {
                    // Any scroll state change, not only idle, dismisses the guide and stores
                    // VIDEO_UP as false for later launches.
                    rlMore.setVisibility(View.GONE);
                    SharedPrefUtil.putBoolean(context, "VIDEO_UP", false);
                }
                //滚动完成后,获取当前正在播放的item
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                try {
                    // With the snap helper, an idle list shows one page fully, so the last
                    // completely visible position is the current page. A -1 means no item is fully
                    // visible.
                    int currentItem = layoutManager.findLastCompletelyVisibleItemPosition();

                    if (visibleItem == currentItem || currentItem == -1) {
                        return;
                    }
                    visibleItem = currentItem;
                    // Positions at or past the data size, such as the load-more footer, have no
                    // bean and are skipped, even though visibleItem has already moved there.
                    if (visibleItem >= adapter.getData().size()) {
                        return;
                    }
                    BaseViewHolder holder = (BaseViewHolder) rvVideo.findViewHolderForAdapterPosition(visibleItem);
                    ListBean bean = adapter.getData().get(visibleItem);
                    // Starts the new page's video from its source URL and refreshes its follow
                    // state.
                    adapter.autoPlay(holder, bean.getVideo().getSourceUrl());
                    adapter.initFollowNum(holder, bean);
                    int videoId = bean.getDataDto().getId();
                    int userId = bean.getDataDto().getUserId();
                    if (!isVideo) {//自己中心，左滑过来的，左滑即刷新中心内容
                        EventBus.getDefault().post(new RefreshSelfCenterEvent(userId, videoId));
                    }
                    //观看记录
                    if (!seenIds.contains(videoId)) {
                        // Progress is reported only the first time a video settles in view, and
                        // the report covers the whole front part of allVideoList up to this page,
                        // not just this video.
                        seenIds.add(videoId);
                        // With visibleItem 3, items 0–3 are reported, the last page too.
                        lookVideoIds(allVideoList.subList(0, visibleItem + 1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mDetector = new GestureDetector(context, new MyOnGestureListener());
    }

    @OnClick(R.id.iv_back)
    void back() {
        // Closes the host activity, not only this fragment.
        context.finish();
    }

    private void follow(int userId) {
        // Posts the user id with an encoded secret parameter. On success it increments the locally
        // stored follow count and posts SomethingNewFocusEvent, which this fragment's own handler
        // also receives to update its follow flags.
        OkHttpTools.post().url("https://www.app-host.example/api/v2/relation/follow")
                .addParams("userId", userId + "")
                .addParams("secret", AES.encode())
                .build().execute(new SimpleStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    // Parse and other errors are sent to the crash reporter instead of being
                    // thrown.
                    EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                    if (bean.success) {
                        SharedPrefUtil.putInt(context, "key_follow_count", SharedPrefUtil.getInt(context, "key_follow_count", 0) + 1);
                        EventBus.getDefault().post(new SomethingNewFocusEvent(true, userId));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the comment panel.
        videoCommentView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        // Sends every seen id as one JSON array before the view is torn down. seenIds keeps its
        // entries afterwards.
        OkHttpTools.getVideoSeen(new Gson().toJson(seenIds));
        super.onDestroyView();
    }

    /**
     * Only onFling acts. The other callbacks return false, so taps and scrolls are left to the
     * list.
     */
    private class MyOnGestureListener implements GestureDetector.OnGestureListener {
        /**
         * Both thresholds are in pixels. A fling counts as horizontal when it moves more than 50
         * along x and less than 50 along y.
         */
        private static final float FLIP_DISTANCE = 50;
        private static final float FLIP_DISTANCE_Y = 50;

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        /**
         * Example: a fling from (300, 500) to (200, 520) has an x difference of 100 > 50 and a y
         * difference of 20 < 50, so it takes the leftward branch.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            //向左手势
            if (e1.getX() - e2.getX() > FLIP_DISTANCE && Math.abs(e1.getY() - e2.getY()) < FLIP_DISTANCE_Y) {
                // For visitors the fling is still consumed, but nothing opens.
                if (!PermissionUtil.isVisitor(context)) {
                    Intent intent = new Intent(context, SelfCenterActivity.class);
                    // An empty list, or a visibleItem at or past the data size, leaves the fling
                    // unconsumed before any bean is read.
                    if(adapter==null||adapter.getData().size()==0||adapter.getData().size()<=visibleItem){
                        return false;
                    }
                    ListBean.DataDtoBean dataDto = adapter.getData().get(visibleItem).getDataDto();
                    // Passes the poster's id together with the current video's id, with isVideo
                    // set.
                    intent.putExtra("id", dataDto.getUserId());
                    intent.putExtra("isVideo", true);
                    intent.putExtra("somethingId", dataDto.getId());
                    startActivity(intent);
                    context.overridePendingTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit);
                }
                return true;
            } else if (e2.getX() - e1.getX() > FLIP_DISTANCE && Math.abs(e1.getY() - e2.getY()) < FLIP_DISTANCE_Y) {
                // A rightward fling posts ChangeNewSomethingTabEvent.
                EventBus.getDefault().post(new ChangeNewSomethingTabEvent());
                return true;
            }
            return false;
        }
    }

    /*****************************************
     *  优化相关
     ***************************************/
    @Override
    protected void lazyLoad() {
        try {
            EventBus.getDefault().post(new PauseOrPlayMusicEvent(false));
            // The dialog is dismissed on every path: at once for a preloaded list, otherwise in
            // each network callback.
            loadDialog = new VideoLoadDialog(getActivity());
            loadDialog.show();
            Bundle arguments = getArguments();
            // This is null when the fragment was built by the id factory, and that decides which
            // branch below runs.
            allVideoList = (List<ListBean>) arguments.getSerializable("VIDEO_LIST_ITEM");

            if (allVideoList != null) {//左滑过来
                isSelf = true;
                // The adapter receives allVideoList itself, so its data and this field stay the
                // same object.
                adapter.setNewData(allVideoList);
                loadDialog.dismiss();
                int position = arguments.getInt("VIDEO_LIST_ITEM_POSITION", 0);
                rvVideo.scrollToPosition(position);
                visibleItem = position;
                // For a nonzero start the holder exists only after the scroll is laid out, so
                // playback is tried 500 ms later and skipped if the view or holder is gone by
                // then.
                if (position != 0) {
                    //解决初始化延时播放视频
                    rvVideo.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (rvVideo == null) {
                                        return;
                                    }
                                    BaseViewHolder holder = (BaseViewHolder) rvVideo.findViewHolderForAdapterPosition(position);
                                    if (holder == null) {
                                        return;
                                    }
                                    adapter.autoPlay(holder);
                                }
                            });
                        }
                    }, 500);
                }
                if (!isVideo) {//自己中心，左滑过来的，从默认位置开始
                    // position must lie inside the list; otherwise this throws into the outer
                    // catch.
                    ListBean.DataDtoBean dataDto = allVideoList.get(position).getDataDto();
                    EventBus.getDefault().post(new RefreshSelfCenterEvent(dataDto.getUserId(), dataDto.getId()));
                }
            } else {//非左滑过来
                isSelf = false;
                // -1 means no specific video and is sent as an empty string.
                int videoId = arguments.getInt("VIDEO_LIST_ITEM_ID", -1);
                offset = "0";
                OkHttpTools.getVideoList("0", "", videoId == -1 ? "" : videoId + "", new MyStringCallBack<LookVideoBean>() {
                    @Override
                    public void onSuccess(LookVideoBean entityBean) {
                        // A null list is treated as empty. The early return below then leaves the
                        // adapter without data.
                        if (entityBean.getList() == null) {
                            List<ListBean> datas = new ArrayList<>();
                            allVideoList = datas;
                        } else {
                            allVideoList = entityBean.getList();
                        }
                        // Ids are recorded so that each later page request carries them.
                        offset = entityBean.getOffset();
                        for (int i = 0; i < allVideoList.size(); i++) {
                            int id = allVideoList.get(i).getDataDto().getId();
                            videoIds.add(id);
                        }
                        loadDialog.dismiss();
                        if (allVideoList.size() == 0) {
                            return;
                        }
                        if (!isVideo) {//非视频tab，默认数据第一个开始
                            ListBean.DataDtoBean dataDto = allVideoList.get(0).getDataDto();
                            EventBus.getDefault().post(new RefreshSelfCenterEvent(dataDto.getUserId(), dataDto.getId()));
                        }
                        adapter.setNewData(allVideoList);
                        //获取前六个视频
                        int cacheIndex = allVideoList.size() <= 6 ? allVideoList.size() : 6;
                        // cacheIndex is between 1 and 6 here, since the empty case returned.
                        // subList(1, cacheIndex) skips the first video. With 4 videos, items 1–3
                        // are cached and setCacheIndex gets 3; with 10, items 1–5 are cached and
                        // it gets 5.
                        cacheVideList.addAll(allVideoList.subList(1, cacheIndex));
                        adapter.setCacheIndex(cacheIndex - 1);
                        cacheVideo();

                        //需要时直接打开第一个视频的评论
                        if (getArguments().getBoolean("isComment") && videoCommentView != null && allVideoList.size() > 0) {
                            videoCommentView.show();
                            ListBean bean = adapter.getData().get(0);
                            videoCommentView.setRvComment(bean);
                        }

                    }

                    @Override
                    public void onError() {
                        if (loadDialog != null) {
                            // Failures only close the dialog. The list stays empty and offset
                            // stays "0".
                            loadDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailed() {
                        if (loadDialog != null) {
                            loadDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cacheVideo() {
        // Each bean goes to the cache with its index inside cacheVideList, not its feed position,
        // so the feed's second video gets index 0.
        for (int i = 0; i < cacheVideList.size(); i++) {
            ListBean bean = cacheVideList.get(i);
            instance.cacheVideo(bean, i);
        }
    }

    private void lookVideoIds(List<ListBean> subList) {
        // Pairs each video id with the progress value on its video and sends all pairs as one JSON
        // array.
        List<VideoProgressBean> list = new ArrayList<>();
        for (int i = 0; i < subList.size(); i++) {
            ListBean bean = subList.get(i);
            list.add(new VideoProgressBean(bean.getDataDto().getId(), bean.getVideo().getProgress()));
        }
        OkHttpTools.lookVideoIds(new Gson().toJson(list));
    }

    /*****************************************
     *  系统
     ***************************************/
    @Override
    protected int layoutId() {
        // The binding ids rv_video, iv_up, rl_up_more and iv_back must exist in this layout.
        return R.layout.fragment_look_video;
    }
}
