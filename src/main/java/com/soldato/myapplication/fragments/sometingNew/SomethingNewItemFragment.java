/*
 * Shows one tab of a feed of posts, with the tab picked by the "searchType" argument: 0 all, 1
 * school, 2 followed, 3 team, per the field note. On first view creation it builds the adapter,
 * shows any page cached in shared preferences, then auto-refreshes from offset 0, and load-more
 * continues from the offset the latest response carried. getActivityList passes a mode (init,
 * refresh or load more) to showList or getListError, which decide whether data replaces or appends
 * and which loading UI to close. EventBus handlers, registered for the fragment's whole lifetime,
 * patch rows in place after comments, likes, follows, publishing or deletion elsewhere. Scrolling
 * slides the publish button out of view or back, and releases a video that has scrolled off
 * screen.
 */
package com.soldato.myapplication.fragments.sometingNew;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.publish.PublishActivity;
import com.soldato.myapplication.activitys.topicToday.TopicTodayActivity;
import com.soldato.myapplication.adapters.HomeAdapter;
import com.soldato.myapplication.beans.eventbus_bean.NotifyVideoSeekEvent;
import com.soldato.myapplication.beans.eventbus_bean.PauseOrPlayMusicEvent;
import com.soldato.myapplication.beans.eventbus_bean.RefreshLogoutSomethingEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewCommentEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewFavourEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewFocusEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewPublishEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewRefreshEvent;
import com.soldato.myapplication.beans.network_callback_beans.home.HomeBannerBean;
import com.soldato.myapplication.beans.network_callback_beans.home.HomeBean;
import com.soldato.myapplication.utils.AnimUtils;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.VideoSharedPrefUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the SmartRefreshLayout's refresh and load-more listener; initView registers it for both.
 */
public class SomethingNewItemFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {
    //0 全部，1 本校，2 关注，3 团队
    private int searchType = 0;
    /**
     * Request modes passed through getActivityList; showList and getListError compare against the
     * literals 0, 1 and 2, so these values must stay in step with them.
     */
    private static final int GET_ACTIVITY_INIT = 0;
    private static final int GET_ACTIVITY_REFRESH = 1;
    private static final int GET_ACTIVITY_LOAD_MORE = 2;
    private LinearLayoutManager manager;
    /**
     * Latest page, from cache or network; each response replaces it, so onLoadMore always
     * continues from the newest page's offset.
     */
    private HomeBean homeBean;
    private View rootView;
    private Unbinder unbinder;
    /**
     * Adapter positions of the first and last visible rows, updated on every scroll callback.
     */
    private int lastVisibleItem;
    private int firstVisibleItem;
    private int visibleCount;
    /**
     * Kept so a banner click can map a page index back to its view id.
     */
    private HomeBannerBean bannerBean;
    private HomeAdapter homeAdapter;
    private ConvenientBanner banner;
    /**
     * The same list instance is handed to the banner in setPages and later refilled in place, so
     * it must be cleared and refilled, not replaced.
     */
    private List<String> banners;
    /**
     * Set by setUserVisibleHint; decides whether a refresh event shows the pull animation or
     * reloads silently.
     */
    private boolean isVisibleToUser;

    /**
     * Sets no arguments; onCreateView reads "searchType" from getArguments(), so callers must
     * attach a Bundle before the fragment is shown.
     */
    public static SomethingNewItemFragment newInstance() {
        return new SomethingNewItemFragment();
    }

    /**
     * 评论变化后刷新对应条目
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SomethingNewCommentEvent event) {
        // Event positions are adapter positions, so the data index is the position minus the
        // header count; on the all tab with its one banner header, adapter position 3 maps to data
        // index 2. Any index or cast failure is caught and only printed.
        try {
            if (event.getSearchType() == searchType) {
                int index = 0;
                // The result is just the header count; with no headers the index stays 0.
                if (homeAdapter.getHeaderLayoutCount() > 0) {
                    index = homeAdapter.getHeaderLayoutCount();
                }
                if (event.isDetail()) {
                    // The id check ensures a position that has gone stale since the event was
                    // posted does not overwrite a different post.
                    if (homeAdapter.getData().get(event.getPosition() - index).getDataDto().getId() == event.getListBean().getDataDto().getId()) {
                        homeAdapter.getData().set(event.getPosition() - index, event.getListBean());
                        homeAdapter.notifyItemChanged(event.getPosition());
                    }

                } else {
                    // Returns null when that row is not laid out; any exception from the update is
                    // caught below.
                    BaseViewHolder viewHolder = (BaseViewHolder) rvHomeContainer.findViewHolderForAdapterPosition(event.getPosition());
                    homeAdapter.initComment(viewHolder, homeAdapter.getData().get(event.getPosition() - index));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SomethingNewFavourEvent event) {
        try {
            if (searchType == event.getSearchType()) {
                int index = 0;
                if (homeAdapter.getHeaderLayoutCount() > 0) {
                    index = homeAdapter.getHeaderLayoutCount();
                }
                // Like and count are written only when the post id still matches at that index.
                if (homeAdapter.getData().get(event.getPosition() - index).getDataDto().getId() == event.getId()) {
                    homeAdapter.getData().get(event.getPosition() - index).getDataDto().setPointNum(event.getFavourNum());
                    homeAdapter.getData().get(event.getPosition() - index).getDataDto().setIsPoint(event.getIsPoint());
                    homeAdapter.notifyItemChanged(event.getPosition());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SomethingNewFocusEvent event) {
        // Every post by the followed or unfollowed user is updated, since one user may have
        // several rows.
        for (int i = 0; i < homeAdapter.getData().size(); i++) {
            if (homeAdapter.getData().get(i).getDataDto().getUserId() == event.getUserId()) {
                homeAdapter.getData().get(i).getDataDto().setFollow(event.isFollow());
                homeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshLogoutSomethingEvent event) {
        // Reloads from offset 0 in init mode, so a failure shows the network error view.
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SomethingNewPublishEvent event) {
        // A post published from item 0 is inserted into the all and school tabs; otherwise the
        // team tab gets it too. The followed tab never receives a local insert. Index 0 is the
        // first data row, below any header.
        if (event.getCurrentItem() == 0) {
            if (searchType == 0 || searchType == 1) {
                homeAdapter.getData().add(0, event.getListBean());
                homeAdapter.notifyDataSetChanged();
            }
        } else {
            if (searchType == 0 || searchType == 3 || searchType == 1) {
                homeAdapter.getData().add(0, event.getListBean());
                homeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SomethingNewRefreshEvent event) {
        // -1 means no deletion; any other value names the row to remove.
        if (event.getPosition() != -1) {
            // The event position is treated as an adapter position. Subtracting the header count
            // gives the data index.
            homeAdapter.getData().remove(event.getPosition() - homeAdapter.getHeaderLayoutCount());
            homeAdapter.notifyDataSetChanged();
        } else {
            // A null type list targets only the tab currently visible.
            if (event.getSearchType() == null) {
                if (isVisibleToUser) {
                    smartRefreshLayout.autoRefresh();
                }
            } else {
                for (int type : event.getSearchType()
                        ) {
                    if (searchType == type) {
                        // The visible tab refreshes with the pull animation; a hidden tab reloads
                        // in init mode instead.
                        if (isVisibleToUser) {
                            smartRefreshLayout.autoRefresh();
                        } else {
                            initData();
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyVideoSeekEvent event) {
        try {
            // Rebinds that row after a seek elsewhere; a bad position is caught and printed.
            homeAdapter.notifyItemChanged(event.getPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so events arrive for the fragment's lifetime, not
        // only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //缓存 rootView，避免重复创建
        if (rootView == null) {
            // Inflated only once per fragment instance; later calls reuse the cached view and its
            // state.
            rootView = inflater.inflate(R.layout.fragment_something_new_item, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            assert getArguments() != null;
            // Missing key defaults to the all tab.
            searchType = getArguments().getInt("searchType", 0);
            // Runs after binding because the animators target the bound publish button.
            initAnim();
            initView();
            //初始化逻辑只在首次创建 rootView 时执行
        }
        // Rebinds on every call because onDestroyView unbinds; on the first call this binds a
        // second time.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView; the cached rootView itself is kept.
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored for the SomethingNewRefreshEvent handler.
        this.isVisibleToUser = isVisibleToUser;
    }

    @BindView(R.id.iv_fragment_home_publish)
    ImageView ivFragmentHomePublish;
    @BindView(R.id.rv_home_container)
    RecyclerView rvHomeContainer;
    @BindView(R.id.ll_progress_bar)
    LinearLayout llProgressBar;
    @BindView(R.id.ll_something_new_network_link_failed)
    LinearLayout llSomethingNewNetworkLinkFailed;
    @BindView(R.id.ll_something_empty)
    LinearLayout llSomethingEmpty;

    @BindView(R.id.home_swipeRefresh)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.tv_something_hiht)
    TextView tvSomethingHiht;

    private void initView() {
        // Both the error and empty views start hidden and retry the first page when tapped.
        llSomethingNewNetworkLinkFailed.setVisibility(View.GONE);
        llSomethingNewNetworkLinkFailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        llSomethingEmpty.setVisibility(View.GONE);
        llSomethingEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });



        // Load-more fires on reaching the bottom without a pull gesture.
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        // Adapter and layout manager are created only if absent.
        if (homeAdapter == null) {
            homeAdapter = new HomeAdapter(new ArrayList<HomeBean.ListBean>(), searchType);
            // Row delete taps go to deleteActivity, which removes the row only after the server
            // confirms.
            homeAdapter.setDeleteListener(new HomeAdapter.DeleteListener() {
                @Override
                public void delete(int position, int id, int itemType) {
                    deleteActivity(position, id, itemType);
                }
            });
        }
        if (manager == null) {
            manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        }
        // Only the all tab gets the banner header, so only there is the header count one.
        if (searchType == 0) {
            banners = new ArrayList<>();
            View header = LayoutInflater.from(getContext()).inflate(R.layout.item_meeting_you, null);
            AutoUtils.autoSize(header);

            banner = header.findViewById(R.id.banner_activity_fragment);
            // Pages turn every 3000 ms; the page list starts empty and is filled from cache or
            // network later.
            banner.startTurning(3000);
            banner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                @Override
                public LocalImageHolderView createHolder() {
                    return new LocalImageHolderView();
                }
            }, banners)//设置两个点图片作为翻页指示器,不设置则没有指示器
                    .setPageIndicator(new int[]{R.drawable.shape_circle_gray_808f9b, R.drawable.shape_circle_white_indicator})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(getActivity(), TopicTodayActivity.class);
                            // Banner pages were built from getViewHots() in order, so the page
                            // index is also the index into it.
                            intent.putExtra("viewsId", bannerBean.getViewHots().get(position).getViewId());
                            startActivity(intent);
                        }
                    });

            homeAdapter.addHeaderView(header);
        }

        rvHomeContainer.setLayoutManager(manager);
        rvHomeContainer.setAdapter(homeAdapter);
        rvHomeContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        break;
                }
            }

            /**
             * dy 小于 -30 时显示发布按钮，大于 20 时隐藏发布按钮。
             * @param recyclerView
             * @param dx
             * @param dy
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // isHide and isRunning ensure only one animation runs at a time and that each
                // direction plays only from the opposite state.
                if (dy < -30 && isHide && !isRunning) {
                    transYtoTop.start();
                } else if (dy > 20 && !isHide && !isRunning) {
                    transYtoBottom.start();
                }
                super.onScrolled(recyclerView, dx, dy);
                // Read after the button logic so the video check uses this frame's visible range.
                firstVisibleItem = manager.findFirstVisibleItemPosition();
                lastVisibleItem = manager.findLastVisibleItemPosition();
                // visibleCount is the number of visible rows. For example, rows 2 to 5 give 4.
                // autoPlayVideo iterates that many children.
                visibleCount = lastVisibleItem - firstVisibleItem + 1;
                //释放掉视频
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals(BaseQuickAdapter.TAG)
                            && (position < firstVisibleItem || position > lastVisibleItem)) {
                        //播放项已滑出可见区域
                        //是否全屏
                        if (!GSYVideoManager.isFullState(getActivity())) {
                            // Only when not fullscreen, so a fullscreen player keeps playing; the
                            // row is then rebound, with failures caught.
                            GSYVideoManager.releaseAllVideos();
                            try {
                                homeAdapter.notifyItemChanged(position);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
        switch (searchType) {
            case 0:
                // A cached page is shown at once in init mode, before the network refresh below
                // replaces it.
                if (SharedPrefUtil.getNewSomething("CACHE_NEW_SOMETHING_ALL", getContext()) != null) {
                    homeBean = SharedPrefUtil.getNewSomething("CACHE_NEW_SOMETHING_ALL", getContext());
                    showList(0);
                    // The cached banner is read only when a cached feed exists; its URLs refill
                    // the shared banners list.
                    bannerBean = SharedPrefUtil.getBanner(getContext());
                    assert bannerBean != null;
                    for (int i = 0; i < bannerBean.getViewHots().size(); i++) {
                        String imgUrl = bannerBean.getViewHots().get(i).getHotImgUrl();
                        banners.add(imgUrl);
                    }
                    banner.notifyDataSetChanged();
                }
                break;
            case 1:
                if (SharedPrefUtil.getNewSomething("CACHE_NEW_SOMETHING_SCHOLL", getContext()) != null) {
                    homeBean = SharedPrefUtil.getNewSomething("CACHE_NEW_SOMETHING_SCHOLL", getContext());
                    showList(0);
                }
                break;
            case 2:
                if (SharedPrefUtil.getNewSomething("CACHE_NEW_SOMETHING_ATTENTION", getContext()) != null) {
                    homeBean = SharedPrefUtil.getNewSomething("CACHE_NEW_SOMETHING_ATTENTION", getContext());
                    showList(0);
                }
                break;
            case 3:
                if (SharedPrefUtil.getNewSomething("CACHE_NEW_SOMETHING_TEAM", getContext()) != null) {
                    homeBean = SharedPrefUtil.getNewSomething("CACHE_NEW_SOMETHING_TEAM", getContext());
                    showList(0);
                }
                break;
            default:
                break;
        }
        // Triggers onRefresh, which requests offset 0 in refresh mode.
        smartRefreshLayout.autoRefresh();
    }

    private void initData() {
        // Init mode: on failure the network error view appears instead of a refresh error.
        getActivityList(0, GET_ACTIVITY_INIT);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With no page yet there is no offset to continue from, so load-more just ends.
        if (homeBean != null)
            getActivityList(homeBean.getOffset(), GET_ACTIVITY_LOAD_MORE);
        else
            refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Always restarts at offset 0; showList then replaces the whole list.
        getActivityList(0, GET_ACTIVITY_REFRESH);
    }

    /**
     * Loops over the first visibleCount children of the layout manager; these are child indexes,
     * not adapter positions.
     */
    private void autoPlayVideo(RecyclerView view) {
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        //可视区域完整显示视频时自动播放
        for (int i = 0; i < visibleCount; i++) {
            if (layoutManager != null && layoutManager.getChildAt(i) != null
                    && layoutManager.getChildAt(i).findViewById(R.id.video_item_player) != null) {
                GSYVideoPlayer homeGSYVideoPlayer = layoutManager.getChildAt(i).findViewById(R.id.video_item_player);
                Rect rect = new Rect();
                homeGSYVideoPlayer.getLocalVisibleRect(rect);
                int videoheight = homeGSYVideoPlayer.getHeight();
                // The player is fully visible only when its visible rect spans its full height;
                // with height 400, a rect of 0 to 400 qualifies, 0 to 250 does not.
                if (rect.top == 0 && rect.bottom == videoheight) {
                    // Starts only an idle or errored player, and only on Wi-Fi, then mutes it and
                    // posts an event to pause music. The loop stops at the first fully visible
                    // player even if it was not started.
                    if (homeGSYVideoPlayer.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_NORMAL ||
                            homeGSYVideoPlayer.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_ERROR) {
                        if (isWifi(Objects.requireNonNull(getContext()))) {
                            homeGSYVideoPlayer.getStartButton().performClick();
                            GSYVideoManager.instance().setNeedMute(true);
                            EventBus.getDefault().post(new PauseOrPlayMusicEvent(false));
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Removes every item whose itemType is 0, in place, from the list that showList then displays.
     */
    private void filtrationData(HomeBean bean) {
        List<HomeBean.ListBean> list = bean.getList();
        // Walks backwards so a removal never shifts an unvisited index: for types [1,0,0,2], i=3
        // keeps, i=2 and i=1 remove, leaving [1,2]. A forward walk would skip the second 0.
        for (int i = list.size() - 1; i >= 0; i--) {
            HomeBean.ListBean listBean = list.get(i);
            if (listBean.getItemType() == 0) {
                list.remove(i);
            }
        }
    }

    /**
     * 判断是否Wifi
     *
     * @param mContext 上下文
     * @return 是否Wifi
     */
    private static boolean isWifi(Context mContext) {
        // Looks only at the active network; no active network counts as not Wi-Fi.
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        @SuppressLint("MissingPermission")
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }


    /**
     * The mode is captured by the callbacks so the response is handled the way the caller
     * requested.
     */
    private void getActivityList(int offset, final int getActivityType) {
        OkHttpTools.getAllActivity(offset, searchType, new MyStringCallBack() {
            @Override
            public void onSuccess(Object response) {
                // The callback's Object is cast to HomeBean and replaces the stored page.
                homeBean = (HomeBean) response;
                showList(getActivityType);
            }

            @Override
            public void onError() {
                getListError(getActivityType);
            }

            @Override
            public void onFailed() {
                getListError(getActivityType);
            }
        });

        // The all tab refetches its banner on every feed request, load-more included; banner
        // errors are ignored and the old pages stay.
        if (searchType == 0) {
            OkHttpTools.getSomethingBanner(new MyStringCallBack() {
                @Override
                public void onSuccess(Object response) {
                    // Cleared and refilled in place because the banner holds this same list.
                    banners.clear();
                    bannerBean = (HomeBannerBean) response;
                    for (int i = 0; i < bannerBean.getViewHots().size(); i++) {
                        String imgUrl = bannerBean.getViewHots().get(i).getHotImgUrl();
                        banners.add(imgUrl);
                    }
                    banner.notifyDataSetChanged();
                }

                @Override
                public void onError() {

                }

                @Override
                public void onFailed() {

                }
            });
        }
    }

    /**
     * Mode 0 checks each view field for null before use; modes 1 and 2 use them directly.
     */
    private void showList(int getActivityType) {
        if (getActivityType == 0) {
            // An empty or null page shows the empty view instead of clearing the adapter.
            if (homeAdapter != null && homeBean.getList() != null && homeBean.getList().size() > 0) {
                filtrationData(homeBean);
                homeAdapter.setNewData(homeBean.getList());
                if (llSomethingEmpty != null) {
                    llSomethingEmpty.setVisibility(View.GONE);
                }
            } else if (llSomethingEmpty != null) {
                showEmpty();
            }
            if (llSomethingNewNetworkLinkFailed != null) {
                llSomethingNewNetworkLinkFailed.setVisibility(View.GONE);
                // The progress view fades out only inside this null check.
                AnimUtils.alphaDismiss(llProgressBar);
            }
        } else if (getActivityType == 1) {
            if (homeAdapter != null && homeBean.getList() != null && homeBean.getList().size() > 0) {
                // A non-empty refresh clears the stored video state and jumps back to the top.
                VideoSharedPrefUtil.clear(getContext());
                filtrationData(homeBean);
                homeAdapter.setNewData(homeBean.getList());
                rvHomeContainer.scrollToPosition(0);
                llSomethingEmpty.setVisibility(View.GONE);
            } else {
                showEmpty();
            }
            smartRefreshLayout.finishRefresh();
            // Re-enables load-more after an earlier finishLoadMoreWithNoMoreData.
            smartRefreshLayout.setNoMoreData(false);
        } else if (getActivityType == 2) {
            if (homeAdapter != null && homeBean.getList() != null && homeBean.getList().size() > 0) {
                filtrationData(homeBean);
                homeAdapter.addData(homeBean.getList());
                smartRefreshLayout.finishLoadMore();
            } else {
                // An empty page means the end of the feed; load-more stays disabled until the next
                // refresh.
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Only the followed and school tabs change the hint; other tabs keep the layout's text.
     */
    private void showEmpty() {
        llSomethingEmpty.setVisibility(View.VISIBLE);
        if (searchType == 2) {
            tvSomethingHiht.setText("你关注的小伙伴还没有发布新鲜事哦～");
        } else if (searchType == 1) {
            tvSomethingHiht.setText("本校的小伙伴还没有发布新鲜事哦～\n先来发布一条试试吧！");
        }
    }

    /**
     * Init failures show the retry view; refresh and load-more failures close their indicators in
     * the failed state. Exceptions are printed and reported through Bugly's CrashReport.
     */
    private void getListError(int getActivityType) {
        try {
            if (getActivityType == 0) {
                if (llSomethingNewNetworkLinkFailed != null) {
                    llSomethingNewNetworkLinkFailed.setVisibility(View.VISIBLE);
                }
                AnimUtils.alphaDismiss(llProgressBar);
            } else if (getActivityType == 1) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh(false);
                }
            } else if (getActivityType == 2) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishLoadMore(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * The row is removed only after the server reports success; on error or failure nothing
     * changes and the row stays.
     */
    private void deleteActivity(final int position, int id, int itemType) {
        OkHttpTools.deleteActivity(id, itemType, new MyStringCallBack() {
            @Override
            public void onSuccess(Object response) {
                ToastUtil.showToast(getActivity(), "删除成功");
                // The clicked adapter position is reduced by the header count to get the data
                // index.
                homeAdapter.getData().remove(position - homeAdapter.getHeaderLayoutCount());
                homeAdapter.notifyDataSetChanged();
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
     * Visitors get no response. The permission request is asynchronous, so PublishActivity starts
     * without waiting for the user's answer; is_team is true only on the team tab.
     */
    @OnClick(R.id.iv_fragment_home_publish)
    public void onViewClicked() {
        if (!PermissionUtil.isVisitor(getActivity())) {
            permissionCheck();
            Intent intent = new Intent(getActivity(), PublishActivity.class);
            intent.putExtra("is_team", searchType == 3);
            startActivityForResult(intent, 1200);
        }
    }

    //需要申请危险权限
    private final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Requested together in one dialog when any of them is missing.
     */
    private static final String[] permissionManifest = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Runtime permissions exist only from API 23; below that this does nothing.
     */
    private void permissionCheck() {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            boolean permissionState = true;
            for (String permission : permissionManifest) {
                if (ContextCompat.checkSelfPermission(Objects.requireNonNull(getActivity()), permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionState = false;
                }
            }
            if (!permissionState) {
                ActivityCompat.requestPermissions(Objects.requireNonNull(getActivity()), permissionManifest, PERMISSION_REQUEST_CODE);
            }
        }
    }

    /**
     * Slide the publish button 500 px down and back; isHide becomes true once it is down, and
     * isRunning covers the time an animation is playing.
     */
    private ObjectAnimator transYtoBottom;
    private ObjectAnimator transYtoTop;
    private boolean isRunning = false;
    private boolean isHide = false;

    private void initAnim() {
        // 200 ms slide with deceleration; state flags change in the listener, not when start() is
        // called.
        transYtoBottom = ObjectAnimator.ofFloat(ivFragmentHomePublish, "translationY", 0f, 500f);
        transYtoBottom.setDuration(200);
        transYtoBottom.setInterpolator(new DecelerateInterpolator());
        transYtoBottom.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isHide = true;
                isRunning = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // Mirror of the hide animation; it restores translation to 0 and clears isHide at the end.
        transYtoTop = ObjectAnimator.ofFloat(ivFragmentHomePublish, "translationY", 500f, 0f);
        transYtoTop.setDuration(200);
        transYtoTop.setInterpolator(new DecelerateInterpolator());
        transYtoTop.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isHide = false;
                isRunning = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases any player still held by the shared video manager when the fragment leaves its
        // activity.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * 广告页
     */
    public class LocalImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Uses the fragment's context, so requireNonNull throws if a page updates after the
            // fragment has detached. Missing or failing images show ic_empty.
            Glide.with(Objects.requireNonNull(getContext())).load(data).apply(new RequestOptions()
                    .placeholder(R.mipmap.ic_empty)
                    .error(R.mipmap.ic_empty)).into(imageView);
        }
    }

    static {
        // These are static fields, so the pull and release labels apply to every ClassicsHeader in
        // the process once this class loads.
        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉刷新";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放刷新";
    }
}
