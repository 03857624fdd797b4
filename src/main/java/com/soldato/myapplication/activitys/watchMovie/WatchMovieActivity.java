/*
 * Runs a room where users watch a movie together. It fetches the room details for the intent's
 * roomId and plays the current program in a GSY player, starting from the server's elapsed
 * playback position. It switches between two tab and ViewPager pairs: an unmatched pair with the
 * matching and play details pages, and a matched pair with the chat and play details pages. Those
 * switches are driven by WatchMovieStateEvent posts, some of which this activity posts to itself.
 * The last state number is kept, so the leave dialog can decide whether to just finish or to quit
 * the chat room first. When a program completes, the details are fetched again with isNext set,
 * which resets the player and hands the new data to NextMovieEvent subscribers instead of
 * rebuilding the pager.
 */
package com.soldato.myapplication.activitys.watchMovie;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.eventbus_bean.ClosePlayMusicEvent;
import com.soldato.myapplication.beans.eventbus_bean.FinishWatchMovieEvent;
import com.soldato.myapplication.beans.eventbus_bean.NextMovieEvent;
import com.soldato.myapplication.beans.eventbus_bean.QuitCharRoomEvent;
import com.soldato.myapplication.beans.eventbus_bean.RemoveWatchMovieEvent;
import com.soldato.myapplication.beans.eventbus_bean.WatchMovieStateEvent;
import com.soldato.myapplication.beans.network_callback_beans.watchMovie.WatchMovieRoomBean;
import com.soldato.myapplication.dialog.LeaveDialog;
import com.soldato.myapplication.fragments.watchMovie.WatchMovieChatFragment;
import com.soldato.myapplication.fragments.watchMovie.WatchMovieMatchingFragment;
import com.soldato.myapplication.fragments.watchMovie.WatchMoviePlayDetailsFragment;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.utils.ImageLoader;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.RongCloudUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.video.LandLayoutVideo;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 一起看电影页面
 */
public class WatchMovieActivity extends AppCompatActivity {

    /**
     * Inline player. While fullscreen, a separate player is returned by getFullWindowPlayer, so
     * lifecycle calls go through getCurPlay instead of this field.
     */
    @BindView(R.id.detail_player)
    LandLayoutVideo detailPlayer;
    /**
     * Pager for the waiting and matching phase; it and the pager below are shown or hidden
     * together with their tab rows by the state events.
     */
    @BindView(R.id.container_unmatch)
    ViewPager mViewPagerUnmatch;
    @BindView(R.id.container_match_succeed)
    ViewPager mViewPagerMatchSucceed;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.tabs_match_succeed)
    TabLayout tabMatchSucceedLayout;

    /**
     * Tab and pager sync listeners are kept as fields so the matched pair can be detached again
     * when the state drops back to 0 or 1.
     */
    private TabLayout.TabLayoutOnPageChangeListener changeListener;
    private TabLayout.ViewPagerOnTabSelectedListener selectedListener;
    private TabLayout.TabLayoutOnPageChangeListener changeMatchSucceedListener;
    private TabLayout.ViewPagerOnTabSelectedListener selectedMatchSucceedListener;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private SectionsPagerAdapter mSectionsMatchSucceedPagerAdapter;
    /**
     * One shared back button handler. It is set again after leaving fullscreen so the back button
     * keeps opening the leave dialog.
     */
    private FinishActivityListener listener = new FinishActivityListener();
    private OrientationUtils orientationUtils;
    private LeaveDialog leaveDialog;

    /**
     * Becomes true once the player reports onPrepared; rotation handling in onConfigurationChanged
     * waits for it.
     */
    private boolean isPlay;
    /**
     * True from showing the leave dialog until it is dismissed by either button.
     */
    private boolean isShowDialog;
    private boolean isRandom;

    /**
     * Last state received from WatchMovieStateEvent: 0 and 1 waiting, 3 chat room joined, 4 match
     * succeeded, 5 back to matching. switchStatusQuit reads it.
     */
    private int state;
    /**
     * Chat room id; an empty string means no room is joined. getFragments splits it on "-" and
     * uses the first two parts, so a joined id must contain a hyphen.
     */
    private String chrmId = "";

    /**
     * Guards finish so repeated FinishWatchMovieEvent posts only finish once.
     */
    private boolean isFinish = false;//是否结束本页面

    private boolean isPause;
    private WatchMovieRoomBean bean;

    /**
     * Defaults to -1 when the intent carries no roomId.
     */
    private int roomId;//房间id
    /**
     * Defaults to -1 when absent, which is treated like any non-zero source: the list page is not
     * reopened on finish.
     */
    private int type;//进入房间的来源，0 表示来自观影列表
    /**
     * Set when a program completes and the next one is loaded, so initData updates existing pages
     * instead of building new ones.
     */
    private boolean isNext = false;//是否切换了下一节目

    /***
     * 利用eventbus改变跟matchingfragment交互的方式
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WatchMovieStateEvent event) {
        // The state is stored before the switch, so values the switch ignores, such as 2, still
        // decide how switchStatusQuit behaves.
        state = event.getState();
        switch (event.getState()) {
            case 0:
            case 1:
                // A null or empty annotation falls back to the default waiting label on both tab
                // rows.
                if (TextUtils.isEmpty(event.getStrAnnotation())) {
                    tabLayout.getTabAt(0).setText("等待中");
                    tabMatchSucceedLayout.getTabAt(0).setText("等待中");
                } else {
                    tabLayout.getTabAt(0).setText(event.getStrAnnotation());
                    tabMatchSucceedLayout.getTabAt(0).setText(event.getStrAnnotation());
                }
                mViewPagerUnmatch.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                mViewPagerMatchSucceed.setVisibility(View.GONE);
                tabMatchSucceedLayout.setVisibility(View.GONE);

                // Detaches and drops the matched pager's listeners and adapter so the next state 3
                // builds a fresh set instead of adding duplicate listeners.
                mViewPagerMatchSucceed.removeOnPageChangeListener(changeMatchSucceedListener);
                tabMatchSucceedLayout.removeOnTabSelectedListener(selectedMatchSucceedListener);
                changeMatchSucceedListener = null;
                selectedMatchSucceedListener = null;
                mSectionsMatchSucceedPagerAdapter = null;
                mViewPagerMatchSucceed.removeAllViews();
                break;
            case 3://进入聊天室
                chrmId = event.getChrmId();
                StaticConstant.watchMovieChatRoomId = event.getChrmId();
                // An empty id posts state 0, which comes back to this method and restores the
                // waiting layout.
                if (!TextUtils.isEmpty(chrmId)) {
                    Objects.requireNonNull(tabLayout.getTabAt(0)).setText(event.getStrAnnotation());
                    Objects.requireNonNull(tabMatchSucceedLayout.getTabAt(0)).setText(event.getStrAnnotation());

                    changeMatchSucceedListener = new TabLayout.TabLayoutOnPageChangeListener(tabMatchSucceedLayout);
                    selectedMatchSucceedListener = new TabLayout.ViewPagerOnTabSelectedListener(mViewPagerMatchSucceed);
                    // getFragments also joins the chat room as a side effect, so the join happens
                    // here and not at state 4.
                    mSectionsMatchSucceedPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), getFragments());
                    mViewPagerMatchSucceed.setAdapter(mSectionsMatchSucceedPagerAdapter);
                    mViewPagerMatchSucceed.addOnPageChangeListener(changeMatchSucceedListener);
                    tabMatchSucceedLayout.addOnTabSelectedListener(selectedMatchSucceedListener);
                } else {
                    EventBus.getDefault().post(new WatchMovieStateEvent(0, null, null));
                    ToastUtil.showToast(this, "进入聊天室失败，请重试");
                }
                break;
            // The matched pager built in state 3 only becomes visible here.
            case 4://匹配成功
                mViewPagerUnmatch.setVisibility(View.GONE);
                tabLayout.setVisibility(View.GONE);
                mViewPagerMatchSucceed.setVisibility(View.VISIBLE);
                tabMatchSucceedLayout.setVisibility(View.VISIBLE);
                break;
            // Unlike states 0 and 1, this keeps the matched pager's adapter and listeners attached
            // and only swaps visibility and labels.
            case 5://退出匹配成功回到匹配状态
                tabLayout.getTabAt(0).setText("等待中");
                tabMatchSucceedLayout.getTabAt(0).setText("等待中");
                mViewPagerUnmatch.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                mViewPagerMatchSucceed.setVisibility(View.GONE);
                tabMatchSucceedLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 防止用户点击多次的处理
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishWatchMovieEvent event) {
        // Posts from the callback, the dialog and the server callbacks can arrive together; only
        // the first with isFinish set finishes the page.
        if (event.isFinish() && !isFinish) {
            isFinish = true;
            // Entry from the movie list (type 0) reopens the list before this page closes.
            if (type == 0) {
                Intent intent = new Intent(this, WatchMovieListActivity.class);
                startActivity(intent);
            }
            finish();
        }
    }

    /***
     * 退出聊天室处理
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(QuitCharRoomEvent event) {
        // A voluntary quit opens the dialog without finishing, so confirming while in a chat state
        // leaves the room and returns to the waiting state.
        if (event.isVoluntaryWithdrawal()) {//是自己主动退出聊天室
            showLeaveDialog(false);
        } else {//是对方退出了聊天室
            // Only a quit whose sender id equals the current chrmId resets the page to waiting,
            // with the departure note as the tab label.
            if (TextUtils.equals(event.getSenderUserId(), chrmId)) {
                EventBus.getDefault().post(new WatchMovieStateEvent(0, null, "对方已离开(°ー°〃)"));
            }
        }
    }


    /**
     * 通知本界面移除记录
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RemoveWatchMovieEvent event) {
        // Sends whatever chrmId holds at this moment to the removal call.
        removeWatchMovie();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_movie);
        // Registration happens before initData and before any posts, so every state event sent
        // from here on reaches this activity.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        //沉浸
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(Color.parseColor("#657786"));
        }

        initData();
        // Tells other subscribers to stop music playback once this page opens.
        EventBus.getDefault().post(new ClosePlayMusicEvent());
    }

    /***
     * 业务数据
     */
    private void initData() {
        // Each call reads the intent again, so a repeat fetch after a program ends uses the same
        // room and flags.
        roomId = getIntent().getIntExtra("roomId", -1);
        type = getIntent().getIntExtra("type", -1);
        isRandom = getIntent().getBooleanExtra("random", false);
        OkHttpTools.getWatchMovieDetails(roomId, new MyStringCallBack() {
            @Override
            public void onSuccess(Object response) {
                bean = (WatchMovieRoomBean) response;
                if (bean.isSuccess()) {
                    // A play program with zero durations and empty fields means the server has
                    // nothing current. If any listed program is still flagged as playing, the
                    // details are fetched again at once; otherwise the room has finished and the
                    // page closes.
                    if (bean.getPlayProgram().getDuration() == 0 &&
                            bean.getPlayProgram().getPlayDuration() == 0 &&
                            TextUtils.isEmpty(bean.getPlayProgram().getImgUrl()) &&
                            TextUtils.isEmpty(bean.getPlayProgram().getProgramName()) &&
                            TextUtils.isEmpty(bean.getPlayProgram().getVideoUrl())) {
                        boolean isPlay = true; //列表没有标记播放，说明全部播完
                        for (int i = 0; i < bean.getProgramList().size(); i++) {
                            if (bean.getProgramList().get(i).isPlay()) {
                                isPlay = false;
                                initData();
                                break;
                            }
                        }
                        if (isPlay) {
                            ToastUtil.showToast(WatchMovieActivity.this, "来晚了，节目已经播完");
                            EventBus.getDefault().post(new FinishWatchMovieEvent(true));
                        }
                        return;
                    }
                    // The player is set up first. initView runs only on the first load, and on
                    // later loads NextMovieEvent passes the new bean to the existing fragments.
                    initVideo();

                    if (!isNext) {//没有切换下一节目，才去初始化界布
                        initView();
                    } else {
                        EventBus.getDefault().post(new NextMovieEvent(bean));//发广播去切换房间数据
                    }
                } else {
                    ToastUtil.showToast(WatchMovieActivity.this, "获取房间详情失败，请重试！");
                }
            }

            @Override
            public void onError() {
                ToastUtil.showToast(WatchMovieActivity.this, "获取房间详情失败，请重试！");
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(WatchMovieActivity.this, "获取房间详情失败，请重试！");
            }
        });
    }

    /***
     * 视图数据
     */
    private void initView() {
        // Builds the unmatched pair: the matching page gets roomId and the random flag as
        // arguments, and the play details page sits in the second tab.
        changeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        selectedListener = new TabLayout.ViewPagerOnTabSelectedListener(mViewPagerUnmatch);

        ArrayList<Fragment> fragments = new ArrayList<>();

        WatchMovieMatchingFragment watchMovieMatchingFragment = new WatchMovieMatchingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("roomId", roomId);
        bundle.putBoolean("random", isRandom);
        watchMovieMatchingFragment.setArguments(bundle);
        fragments.add(watchMovieMatchingFragment);

        fragments.add(new WatchMoviePlayDetailsFragment());

        mViewPagerUnmatch.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        mViewPagerMatchSucceed.setVisibility(View.GONE);
        tabMatchSucceedLayout.setVisibility(View.GONE);

        // FragmentPagerAdapter keeps fragments by position in the support FragmentManager, so tab
        // index 0 maps to the matching page and 1 to details.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPagerUnmatch.setAdapter(mSectionsPagerAdapter);
        mViewPagerUnmatch.addOnPageChangeListener(changeListener);
        tabLayout.addOnTabSelectedListener(selectedListener);
    }


    protected boolean mNeedShowWifiTip = true;

    /**
     * 初始化视频播放器
     */
    private void initVideo() {
        //增加封面
        final ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader imageLoader = new ImageLoader(this);
        // Cover image shown as the player thumbnail until playback starts.
        imageLoader.loadImage(bean.getPlayProgram().getImgUrl(), imageView);

        //显示标题和返回键
        resolveNormalVideoUI();
        //外部辅助的旋转，帮助全屏
        if (orientationUtils != null) {
            // On a repeat load the old orientation helper's listener is released first, so only
            // one helper reacts to rotation.
            orientationUtils.releaseListener();
        }
        orientationUtils = new OrientationUtils(this, detailPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        if (isNext) {
            detailPlayer.setNeedShowWifiTip(false);//切换到下一个视频时不显示非wifi播放的提示
        }

        // The server's play position is multiplied by 1000 to get milliseconds; for example, 90
        // becomes 90000, so a late joiner starts 90 seconds in.
        detailPlayer.setSeekOnStart(bean.getPlayProgram().getPlayDuration() * 1000);//设置视频播放起始位置（毫秒）

        detailPlayer.setPlayPosition(bean.getPlayProgram().getPlayDuration() * 1000);//设置开始播放时间（毫秒）

        detailPlayer.setEnlargeImageRes(R.mipmap.ic_screen_toggle_all);//设置进入全屏图标
        detailPlayer.setShrinkImageRes(R.mipmap.ic_screen_toggle_small);//设置退出全屏图标

        detailPlayer.setThumbPlay(true);
        detailPlayer.setHideKey(false);//是否隐藏虚拟按键

        detailPlayer.setRotateViewAuto(false);//旋转是否随系统

        detailPlayer.setNeedLockFull(true);//是否需要全屏锁定屏幕功能

        detailPlayer.setStartAfterPrepared(true);//准备完成后就开始播放

        //增加封面 imageView
        detailPlayer.setThumbImageView(imageView);

        // Passes the video URL, false for the cache flag, and the program name as the title.
        detailPlayer.setUp(bean.getPlayProgram().getVideoUrl(), false, bean.getPlayProgram().getProgramName());

        //设置播放过程中的回调
        detailPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                Debuger.printfError("***** onPrepared **** " + objects[0]);          //title
                Debuger.printfError("***** onPrepared **** " + objects[1]);          //当前非全屏player
                super.onPrepared(url, objects);
                //开始播放了才能旋转和全屏
                orientationUtils.setEnable(true);
                // isPlay gates rotation handling in onConfigurationChanged.
                isPlay = true;
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                Debuger.printfError("***** onEnterFullscreen **** " + objects[0]);//title
                Debuger.printfError("***** onEnterFullscreen **** " + objects[1]);//当前全屏player

            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                detailPlayer.setHideKey(false);

                // Finds the entry flagged as playing. If it is not the last one, the next program
                // is loaded; for example, with 3 entries, index 1 triggers a reload but index 2
                // does not. If nothing is flagged, nothing happens either.
                for (int i = 0; i < bean.getProgramList().size(); i++) {
                    if (bean.getProgramList().get(i).isPlay()) {//找到当前播放节目
                        if (i != bean.getProgramList().size() - 1) {
                            //不是最后一个节目，切换到下一节目
                            isNext = true;
                            initData();
                        }
                        break;
                    }
                }
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);
                Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);

                //退出沉浸模式
                if (Build.VERSION.SDK_INT >= 21) {
                    getWindow().setStatusBarColor(Color.parseColor("#657786"));
                }
                getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);

                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
                detailPlayer.getBackButton().setOnClickListener(listener);
            }
        });

        //锁屏功能
        detailPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // Locking the fullscreen view disables automatic rotation, and unlocking enables
                // it again.
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });

        detailPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // Progress is only logged; playback position is not synced back to the server
                // here.
                Debuger.printfLog(" progress " + progress + " secProgress " + secProgress + " currentPosition " + currentPosition + " duration " + duration);
            }
        });

        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();

                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                detailPlayer.startWindowFullscreen(WatchMovieActivity.this, true, true);

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                assert imm != null;
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        detailPlayer.getBackButton().setOnClickListener(listener);

        // Playback starts right after setup, and setStartAfterPrepared above makes it play as soon
        // as it is prepared.
        detailPlayer.startPlayVideo();
    }

    @Override
    public void onBackPressed() {
        // Returns from the fullscreen window if one is open; only otherwise does the default back
        // handling run.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Pauses whichever player is current, fullscreen or inline, and marks the page paused so
        // rotation is ignored.
        getCurPlay().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        getCurPlay().onVideoResume(false);
        super.onResume();
        isPause = false;

    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and releases the current player and the orientation listener.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The player is released whether or not it ever reached onPrepared.
        getCurPlay().release();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    private void resolveNormalVideoUI() {
        //增加title
        detailPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        detailPlayer.getBackButton().setVisibility(View.VISIBLE);
    }

    /**
     * Prefers the fullscreen player when one exists, otherwise the inline player.
     */
    private GSYVideoPlayer getCurPlay() {
        if (detailPlayer.getFullWindowPlayer() != null) {
            return detailPlayer.getFullWindowPlayer();
        }
        return detailPlayer;
    }


    /**
     * 把Fragment封装到集合中，方便在Adapter中处理
     *
     * @return
     */
    private ArrayList<Fragment> getFragments() {

        // Joins the chat room named by chrmId. On failure it shows a toast and posts state 0 to
        // reset the page; success needs no action.
        RongIMClient.getInstance().joinExistChatRoom(chrmId, 0, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtil.showToast(WatchMovieActivity.this, "进入聊天室失败，请重试");
                EventBus.getDefault().post(new WatchMovieStateEvent(0, null, null));
            }
        });

        // 聊天界面每次打开时，刷新用户信息
        RongCloudUtil.updateUserInfo(chrmId.split("-")[0] + "," + chrmId.split("-")[1], this);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new WatchMovieChatFragment());
        fragments.add(new WatchMoviePlayDetailsFragment());
        return fragments;
    }

    /**
     * Serves a fixed fragment list, with the list position serving as the tab index and its size
     * as the page count.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;

        public SectionsPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Returns null until the first details fetch succeeds.
     */
    public WatchMovieRoomBean getBean() {
        return bean;
    }

    /***
     * 点击退出房间dialog
     *
     * @param isFinishActivity 是否退出房间
     */
    private void showLeaveDialog(final boolean isFinishActivity) {
        // A new dialog is built on every call; "stay" only dismisses it, and "leave" dismisses it
        // and then acts on the current state.
        isShowDialog = true;
        leaveDialog = new LeaveDialog(this);
        leaveDialog.setNoOnclickListener("点错了", new LeaveDialog.NoOnclickListener() {
            @Override
            public void onNoClick() {
                leaveDialog.dismiss();
            }
        });
        leaveDialog.setYesOnclickListener("坚持离开", new LeaveDialog.YesOnclickListener() {
            @Override
            public void onYesClick() {
                leaveDialog.dismiss();
                switchStatusQuit(isFinishActivity);
            }
        });
        leaveDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                isShowDialog = false;
            }
        });
        leaveDialog.setTitle("缘分来之不易，现在退出将会影响您的下次匹配");
        leaveDialog.show();
    }

    /**
     * States 0, 1 and 5 have no chat room, so the page just finishes. States 2 to 4 leave the chat
     * room and remove the record. Any other state ignores the confirmation.
     */
    private void switchStatusQuit(boolean isFinishActivity) {
        switch (state) {
            case 0: //离开匹配，则为正常
            case 1: //未匹配成功，则为正常
            case 5:
                EventBus.getDefault().post(new FinishWatchMovieEvent(true));
                break;
            case 2:
            case 3:
            case 4://已经进入聊天状态，则为离开聊天室通知后台
                quitCharRoom(isFinishActivity);
                removeWatchMovie();
                break;
            default:
                break;
        }
    }

    /***
     * 离开聊天室
     */
    private void quitCharRoom(boolean isFinishActivity) {
        // With no chat room id nothing is sent or posted, so confirming in a chat state leaves the
        // page as it is.
        if (!TextUtils.isEmpty(this.chrmId)) {
            //通知后台离开房间
            OkHttpTools.destroyWatchMovie(chrmId, new MyStringCallBack() {
                @Override
                public void onSuccess(Object response) {
                    if (isFinishActivity) {
                        EventBus.getDefault().post(new FinishWatchMovieEvent(true));
                    } else {
                        EventBus.getDefault().post(new WatchMovieStateEvent(0, null, null));
                    }
                }

                @Override
                public void onError() {
                    if (isFinishActivity) {
                        EventBus.getDefault().post(new FinishWatchMovieEvent(true));
                    }
                }

                @Override
                public void onFailed() {
                    if (isFinishActivity) {
                        EventBus.getDefault().post(new FinishWatchMovieEvent(true));
                    }
                }
            });
            // Leaves the chat room alongside the server call; its result is not acted on.
            RongIMClient.getInstance().quitChatRoom(this.chrmId, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
            // The id is cleared right away, before either async callback returns.
            chrmId = "";
            StaticConstant.watchMovieChatRoomId = "";
        }
    }

    /***
     * 监听返回键：全屏时退出全屏，否则弹出离开房间的提示
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back while fullscreen only exits fullscreen. Otherwise the key is consumed and the
            // leave dialog opens, so back never closes the page directly.
            if (detailPlayer.isIfCurrentIsFullscreen()) { //如果此时是全屏状态则关闭全屏。
                detailPlayer.exitFullScreen();//退出全屏播放！
                return true;
            }
            showLeaveDialog(true);
            return true;
        } else {
            // 如果不是back键正常响应
            return super.onKeyDown(keyCode, event);
        }
    }

    /***
     * 通知后台移除记录
     */
    private void removeWatchMovie() {
        // Asks the server to remove the record for the current chrmId; every outcome is ignored.
        OkHttpTools.removeWatchMovie(chrmId, new MyStringCallBack() {
            @Override
            public void onSuccess(Object response) {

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
     * Click handler for the player's back button: opens the leave dialog in finishing mode.
     */
    private class FinishActivityListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            showLeaveDialog(true);
        }
    }
}
