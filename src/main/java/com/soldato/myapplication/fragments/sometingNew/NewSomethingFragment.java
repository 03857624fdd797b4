/*
 * Shows a paged feed of posts for one tab, chosen by the searchType argument, and keeps the
 * in-memory list in step with EventBus events sent from other screens. processingLogic builds the
 * adapter, scroll listener, animators and reply dialog, so it has to run before requestData,
 * initData or any handler that touches homeAdapter; EventBus registration lasts from onCreate to
 * onDestroy. Every list request goes through getActivityList, whose mode constant decides whether
 * the response replaces the data or appends a page with an ad slot. Comments and replies are
 * posted through the reply dialog, optionally with an uploaded image, and the affected row is
 * rebound in place with convertShareComment.
 */
package com.soldato.myapplication.fragments.sometingNew;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.App;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.publish.PublishActivity;
import com.soldato.myapplication.activitys.topicToday.TodayTopicActivity;
import com.soldato.myapplication.adapters.SomethingNewAdapter;
import com.soldato.myapplication.beans.eventbus_bean.ChangeSomethingTabEvent;
import com.soldato.myapplication.beans.eventbus_bean.ChangeTeamTabEvent;
import com.soldato.myapplication.beans.eventbus_bean.ChooseEmoticonEvent;
import com.soldato.myapplication.beans.eventbus_bean.NewSomethingCommitEvent;
import com.soldato.myapplication.beans.eventbus_bean.NewSomethingDeleteCommentEvent;
import com.soldato.myapplication.beans.eventbus_bean.NotifyAddTeamEvent;
import com.soldato.myapplication.beans.eventbus_bean.PublishSomethingEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingDetailsDeleteEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewFavourEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewFocusEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewRefreshEvent;
import com.soldato.myapplication.beans.eventbus_bean.UnreadMessageChangeEvent;
import com.soldato.myapplication.beans.network_callback_beans.common.ImgUploadBean;
import com.soldato.myapplication.beans.network_callback_beans.home.CommentBackBean;
import com.soldato.myapplication.beans.network_callback_beans.home.HomeBannerBean;
import com.soldato.myapplication.beans.network_callback_beans.home.HomeBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
import com.soldato.myapplication.dialog.LoadDialog;
import com.soldato.myapplication.dialog.NewBottomDialog;
import com.soldato.myapplication.dialog.NewSomethingHomePublishDialog;
import com.soldato.myapplication.dialog.NewSomethingHomeReplyDialog;
import com.soldato.myapplication.dialog.OkAndCancelDialog;
import com.soldato.myapplication.fragments.BanwaiFragment;
import com.soldato.myapplication.global.UrlConstants;
import com.soldato.myapplication.popupwindow.ReportView;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.AnimUtils;
import com.soldato.myapplication.utils.AntiShakeUtils;
import com.soldato.myapplication.utils.DateUtils;
import com.soldato.myapplication.utils.GlideImageLoader;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.MyInterface.NewSomethingCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.TTAdManagerHolder;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.VideoSharedPrefUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.soldato.myapplication.widget.CustomLoadMoreView;
import com.soldato.myapplication.widget.DeleteCopyPopWindow;
import com.soldato.myapplication.widget.ScrollLinearLayoutManager;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the listener for child-view clicks, pull-to-refresh, load-more and the adapter's comment
 * gestures, so user actions on the list arrive at methods of this class and share its fields.
 */
public class NewSomethingFragment extends BanwaiFragment implements BaseQuickAdapter.OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, SomethingNewAdapter.CommentListener {
    /**
     * Request modes passed to getActivityList and echoed to getListError: INIT replaces the data
     * and clears the loading and error views, REFRESH replaces the data after a pull, LOAD_MORE
     * appends the next page.
     */
    private static final int GET_ACTIVITY_INIT = 0;
    private static final int GET_ACTIVITY_REFRESH = 1;
    private static final int GET_ACTIVITY_LOAD_MORE = 2;
    @BindView(R.id.rv_home_container)
    RecyclerView rvHomeContainer;
    @BindView(R.id.srl_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_progress_bar)
    LinearLayout llProgressBar;
    @BindView(R.id.ll_network_error)
    View llSomethingNewNetworkLinkFailed;
    @BindView(R.id.iv_fragment_home_publish)
    ImageView ivFragmentHomePublish;
    /**
     * Created in processingLogic; the EventBus handlers and request callbacks read it without a
     * null check, so they depend on that setup having run.
     */
    private SomethingNewAdapter homeAdapter;
    private NewSomethingHomePublishDialog newSomethingHomePublishDialog;
    private NewSomethingHomeReplyDialog replyDialog;
    /**
     * Start time of the last accepted INIT or REFRESH request; initData and onRefresh drop a new
     * request that comes within 3000 ms of it, while changeTabData sets it without checking.
     */
    private long timeMillis;
    /**
     * Filled by onScrolled from the layout manager; visibleCount bounds the children that
     * autoPlayVideo inspects when scrolling stops.
     */
    private int lastVisibleItem, firstVisibleItem, visibleCount;
    private ScrollLinearLayoutManager manager;
    /**
     * isRunning is true while either publish-button animator plays and blocks starting another;
     * isHide records whether the button ended in the hidden, translated position.
     */
    private boolean isRunning = false, isHide = false;
    private ObjectAnimator transYtoBottom, transYtoTop;
    /**
     * Tab selector read from the fragment arguments and sent with every list request. Value 0 also
     * gets the banner header and the all-posts empty layout, 2 gets the attention empty layout,
     * and 3 keeps its type when a ChangeSomethingTabEvent arrives.
     */
    private int searchType = 0;
    /**
     * Cursor for the next page, taken from each successful INIT, REFRESH or non-empty LOAD_MORE
     * response; the string "0" makes onLoadMoreRequested end loading instead of requesting.
     */
    private String offset = "0";
    public static NewSomethingFragment newInstance() {
        return new NewSomethingFragment();
    }
    /**
     * Long-press popup for a comment, built once in onLongComment and reused with fresh status for
     * each press.
     */
    private DeleteCopyPopWindow homeCopyPopWindow;
    private Banner banner;
    /**
     * The inflated banner layout, kept so getBannerData can add it back as a header after an empty
     * banner response removed it.
     */
    private View bannerHeader;
    private List<String> banners;
    /**
     * Last banner response; banner clicks index its hot list with the clicked position, so it must
     * match the images handed to the banner.
     */
    private HomeBannerBean bannerBean;
    /**
     * Stays null unless the stored first-run counter is at least 1; load-more pages then skip ad
     * loading.
     */
    private TTAdNative mTTAdNative;
    /**
     * commentImg is the server-side name sent with a comment or reply, compressPath the local path
     * shown in the dialog and stored in the new comment bean; an emoticon sets both to the same
     * string, and both are emptied after a posted comment is rebound or clearImg runs.
     */
    private String commentImg = "";
    private String compressPath = "";
    private LoadDialog loadDialog;
    private RingProgressBar progressBar;
    /**
     * Pixel size of the picked comment image, copied into the new comment's image info; an
     * emoticon resets both to 0.
     */
    private int height = 0;
    private int width = 0;
    private boolean isEmoticon = false;
    /**
     * Set from setUserVisibleHint and by onResume and onPause; gates reloads from a
     * SomethingNewRefreshEvent without search types and the skipped redraw in the follow handler.
     */
    private boolean isVisibleToUser;
    private ReportView reportView;
    /**
     * Counts load-more pages; page % 3 picks the ad placement in getActivityList. It starts at 1,
     * so the first extra page gets an ad near its top, the second at its end, the third none, and
     * then the cycle repeats.
     */
    private int page = 1;//广告页数
    @Override
    protected int layoutId() {
        return R.layout.fragment_something_new_item;
    }

    @Override
    protected void initView(View view) {

    }

    /**
     * Registration happens before the view exists, so events can reach the handlers from here
     * until onDestroy unregisters.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rebinds the comment area of one row after a comment is posted elsewhere; events marked as
     * other are ignored, and any exception is only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewSomethingCommitEvent event) {
        try {
            //刷新评论
            if (!event.isOther()) {
                int position = event.getPosition();
                // count is the header layout count, 1 while the banner header is attached, and is
                // added to data indexes to get adapter positions.
                int count = 0;
                if (homeAdapter.getHeaderLayoutCount() > 0) {
                    count = homeAdapter.getHeaderLayoutCount();
                }
                //刷新指定的新活动
                if (event.isNotifyHome()) {
                    // Replaces every item whose id matches with the event's bean and keeps the
                    // last match's data index; e.g. a match at index 4 with the banner present
                    // rebinds adapter position 5.
                    for (int i = 0; i < homeAdapter.getData().size(); i++) {
                        if (homeAdapter.getData().get(i).getDataDto().getId() == event.getSomethingId()) {
                            homeAdapter.getData().set(i, event.getShareBean());
                            position = i;
                        }
                    }
                    BaseViewHolder defaultViewHolder = (BaseViewHolder) rvHomeContainer.findViewHolderForAdapterPosition(position + count);
                    homeAdapter.convertShareComment(defaultViewHolder, event.getShareBean());
                } else {
                    // For a reply while a header is attached, the event position is used
                    // unchanged; otherwise the header count is added, so position 4 becomes 5 with
                    // the banner.
                    if (event.isReply() && count != 0) {
                        position = position;
                    } else {
                        position = position + count;
                    }
                    BaseViewHolder defaultViewHolder = (BaseViewHolder) rvHomeContainer.findViewHolderForAdapterPosition(position);
                    homeAdapter.convertShareComment(defaultViewHolder, event.getShareBean());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the event position directly as the adapter position, with no header adjustment, and
     * rebinds that row's comments from the event bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewSomethingDeleteCommentEvent event) {
        BaseViewHolder defaultViewHolder = (BaseViewHolder) rvHomeContainer.findViewHolderForAdapterPosition(event.getPosition());
        homeAdapter.convertShareComment(defaultViewHolder, event.getBean());
    }
    /**
     * A tab-3 fragment keeps its type; others switch to the event's type and reload through
     * changeTabData, which bypasses the 3000 ms throttle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeSomethingTabEvent event) {
        if (searchType == 3) {
            return;
        }
        searchType = event.getType();
        changeTabData();
    }
    /**
     * An emoticon needs no upload, so its string fills both the preview path and the server image
     * name, the size is zeroed, and isEmoticon is passed with the next addComment or addReply;
     * replyDialog is the one built in processingLogic.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void onMessageEvent(ChooseEmoticonEvent event) {
        compressPath = event.getEmoticon();
        commentImg = event.getEmoticon();
        height = 0;
        width = 0;
        isEmoticon = true;
        replyDialog.setIvCamera(compressPath);
    }

    /**
     * Marks matching posts as joined; an event whose search type equals this fragment's own is
     * skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyAddTeamEvent event) {
        try {
            if (event.getSearchType() == searchType) {
                return;
            }
            // There is no break, so duplicate ids are all updated: signup count plus one, join
            // flag 1, and a member entry with the stored avatar appended.
            for (int i = 0; i < homeAdapter.getData().size(); i++) {
                if (homeAdapter.getData().get(i).getDataDto().getId() == event.getSomethingId()) {
                    ListBean.DataDtoBean dataDto = homeAdapter.getData().get(i).getDataDto();
                    dataDto.setCurrentSignup(dataDto.getCurrentSignup() + 1);
                    dataDto.setIsJoin(1);
                    dataDto.getMemberList().add(new ListBean.DataDtoBean.TeamMemberBean(SharedPrefUtil.getString(getContext(), "key_avatar", "")));
                }
            }
            homeAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Inserts the published items at data index 0, ahead of the type 16 entry that loads place
     * first, and scrolls to the top. Position 0 reaches tabs 0 and 1; any other position also
     * reaches tab 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PublishSomethingEvent event) {
        if (event.getPosition() == 0) {
            if (searchType == 0 || searchType == 1) {
                homeAdapter.addData(0, event.getList());
                rvHomeContainer.scrollToPosition(0);
            }
        } else {
            if (searchType == 0 || searchType == 3 || searchType == 1) {
                homeAdapter.addData(0, event.getList());
                rvHomeContainer.scrollToPosition(0);
            }
        }
    }
    /**
     * Id sent with the next list request; set by a targeted SomethingNewRefreshEvent and reset to
     * 0 by any successful list response, so it is sent once.
     */
    private int lastCreateId = 0;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SomethingNewRefreshEvent event) {
        // A position other than -1 is one more than the data index: position 3 removes data item
        // 2.
        if (event.getPosition() != -1) {
            homeAdapter.getData().remove(event.getPosition() - 1);
            homeAdapter.notifyDataSetChanged();
        } else {
            // Without search types only a visible fragment reloads; with them, a fragment whose
            // searchType is listed stores the event's id in lastCreateId and reloads, both going
            // through initData's 3000 ms throttle.
            if (event.getSearchType() == null) {
                if (isVisibleToUser) {
                    initData();
                }
            } else {
                for (int i : event.getSearchType()) {
                    if (searchType == i) {
                        lastCreateId = event.getSomethingId();
                        initData();
                    }
                }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SomethingDetailsDeleteEvent event) {
        // Scans from the end and removes the last item with the id, then redraws the whole list
        // even when nothing matched.
        for (int i = homeAdapter.getData().size() - 1; i >= 0; i--) {
            if (homeAdapter.getData().get(i).getDataDto().getId() == event.getSomethingId()) {
                homeAdapter.getData().remove(i);
                break;
            }
        }
        homeAdapter.notifyDataSetChanged();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SomethingNewFavourEvent event) {
        try {
            // Only the first post with the id gets the new like count and like flag.
            for (int i = 0; i < homeAdapter.getData().size(); i++) {
                ListBean.DataDtoBean dataDto = homeAdapter.getData().get(i).getDataDto();
                if (dataDto.getId() == event.getId()) {
                    dataDto.setPointNum(event.getFavourNum());
                    dataDto.setIsPoint(event.getIsPoint());
                    break;
                }
            }
            homeAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SomethingNewFocusEvent event) {
        // Every post by that user gets the follow flag, since one user can own several posts in
        // the list.
        for (int i = 0; i < homeAdapter.getData().size(); i++) {
            ListBean.DataDtoBean dataDto = homeAdapter.getData().get(i).getDataDto();
            if (dataDto.getUserId() == event.getUserId()) {
                dataDto.setFollow(event.isFollow());
            }
        }
        // While a video plays in the visible fragment the redraw is skipped; the updated flags
        // show when those rows are next bound.
        if (GSYVideoManager.instance().isPlaying() && isVisibleToUser) {
            return;
        }
        homeAdapter.notifyDataSetChanged();
    }


    @Override
    protected void processingLogic(Bundle savedInstanceState) {
        // Reads the tab type from the arguments, defaulting to 0.
        searchType = getArguments().getInt("searchType", 0);
        initAnim();
        if (SharedPrefUtil.getInt(context, "key_first_run", 0) >= 1) {
            mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        }
        // Hidden at start; tapping it shows the progress view and retries through initData, so a
        // tap within 3000 ms of the last request sends nothing.
        llSomethingNewNetworkLinkFailed.setVisibility(View.GONE);
        llSomethingNewNetworkLinkFailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llProgressBar.setVisibility(View.VISIBLE);
                initData();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.color_refresh));
        swipeRefreshLayout.setOnRefreshListener(this);
        // The custom manager exposes setCanScroll, which the reply dialog uses to hold the list
        // still while a comment or reply request is in flight.
        manager = new ScrollLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvHomeContainer.setLayoutManager(manager);
        homeAdapter = new SomethingNewAdapter(false);
        homeAdapter.setLoadMoreView(new CustomLoadMoreView());
        homeAdapter.setCommentListener(this);
        homeAdapter.setOnItemChildClickListener(this);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested as the list nears its
        // end; CustomLoadMoreView draws the footer states set by loadMoreComplete, loadMoreEnd and
        // loadMoreFail.
        homeAdapter.setOnLoadMoreListener(this, rvHomeContainer);
        rvHomeContainer.setAdapter(homeAdapter);
        // Only tab 0 gets the banner; the header is added before any data arrives, so the header
        // count is 1 until getBannerData finds no hot views.
        if (searchType == 0) {
            banners = new ArrayList<>();
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_meeting_you, null);
            banner = inflate.findViewById(R.id.banner);
            banner.setImageLoader(new GlideImageLoader());
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // jumpType 0 opens the topic screen for the hot view's id; any other value
                    // opens a browser on UrlConstants.GAME filled with the stored imei and user
                    // id.
                    HomeBannerBean.ViewHotsBean viewHotsBean = bannerBean.getViewHots().get(position);
                    if (viewHotsBean.getJumpType() == 0) {
                        Intent intent = new Intent(getActivity(), TodayTopicActivity.class);
                        intent.putExtra("viewsId", viewHotsBean.getViewId());
                        startActivity(intent);
                    } else {
                        Uri uri = Uri.parse(String.format(UrlConstants.GAME, SharedPrefUtil.getString(getActivity(), "key_imei", ""), SharedPrefUtil.getInt(getActivity(), "user_id", 0)));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }
            });
            bannerHeader = inflate;
            homeAdapter.addHeaderView(inflate);
        }
        rvHomeContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // Auto-play is checked only once the list comes to rest, not on every scroll
                    // frame.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        autoPlayVideo(recyclerView);
                        break;
                }
            }

            // A pull of more than 30 px shows the publish button and a push of more than 20 px
            // hides it; smaller movements do nothing, and isRunning stops a second animation
            // starting mid-way.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                /**
                 * 上滑动的时候隐藏，下拉的时候显示
                 */
                if (dy < -30) {
                    // 下拉时显示
                    if (isHide && !isRunning) {
                        transYtoTop.start();
                    }
                } else if (dy > 20) {
                    // 上滑时隐藏
                    if (!isHide && !isRunning) {
                        transYtoBottom.start();
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = manager.findFirstVisibleItemPosition();
                lastVisibleItem = manager.findLastVisibleItemPosition();
                // First 3 and last 6 give 3, so autoPlayVideo checks layout children 0 to 3.
                visibleCount = lastVisibleItem - firstVisibleItem;
                // A negative play position means no player is registered as playing. A "lookVideo"
                // player whose position has left the visible range is released unless it is full
                // screen.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int position = GSYVideoManager.instance().getPlayPosition();
                    if (GSYVideoManager.instance().getPlayTag().equals("lookVideo")) {
                        //旧的可视的第一个和最后一个的距离
                        if ((position < firstVisibleItem || position > lastVisibleItem)) {
                            //如果是小窗口就不需要处理
                            if (!GSYVideoManager.isFullState(getActivity())) {
                                GSYVideoManager.releaseAllVideos();
                            }
                        }
                    }
                }
            }
        });
        // The dialog subclass sends comments and replies and edits the local ListBean, so the row
        // can be rebound without reloading the page.
        replyDialog = new NewSomethingHomeReplyDialog(getActivity(), NewSomethingFragment.this) {
            @Override
            public void comment(final int position, String userId, final String content, String somethingId, String pId, ListBean shareBean) {
                // Scrolling stays frozen until onError, onFailed or the delayed rebind's finally
                // block turns it back on.
                manager.setCanScroll(false);
                OkHttpTools.addComment(userId, content, somethingId, pId, commentImg, isEmoticon, new MyStringCallBack<CommentBackBean>() {
                    @Override
                    public void onSuccess(CommentBackBean backBean) {
                        try {
                            // Builds the new top-level comment locally: level 1, the server's
                            // comment id and nickname, the stored user id and avatar, and the
                            // picked image path and size.
                            final ListBean.CommentListBean commitBean = new ListBean.CommentListBean();
                            commitBean.setContent(content);
                            commitBean.setCommentId(backBean.getId());
                            commitBean.setLevel(1);
                            commitBean.setUserId(SharedPrefUtil.getInt(App.applicationContext, "user_id", 0));
                            commitBean.setNickname(backBean.getNickname());
                            // pId must be an integer string; a parse failure lands in the catch
                            // below and the comment is not added to the row.
                            commitBean.setType(Integer.parseInt(pId));
                            commitBean.setAvatar(SharedPrefUtil.getString(context, "key_avatar", ""));
                            commitBean.setFiles(compressPath);
                            commitBean.setSourceImgs(compressPath);
                            List<ListBean.CommentListBean.ImageInfosBean> imageInfos = new ArrayList<>();
                            ListBean.CommentListBean.ImageInfosBean imageInfosBean = new ListBean.CommentListBean.ImageInfosBean();
                            imageInfosBean.setWidth(width);
                            imageInfosBean.setLength(height);
                            imageInfos.add(imageInfosBean);
                            commitBean.setImageInfos(imageInfos);
                            isEmoticon = false;
                            // New comments go first in the list, while replies in reply() are
                            // appended last.
                            shareBean.getCommentList().add(0, commitBean);
                            ListBean.DataDtoBean dataDto = shareBean.getDataDto();
                            dataDto.setCommentNum(dataDto.getCommentNum() + 1);
                            if (homeAdapter == null) {
                                return;
                            }
                            // The rebind runs 500 ms later; the image fields are cleared and the
                            // dialog emptied and dismissed only after it, inside the same try.
                            rvHomeContainer.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        BaseViewHolder defaultViewHolder = (BaseViewHolder) rvHomeContainer.findViewHolderForAdapterPosition(position);
                                        homeAdapter.convertShareComment(defaultViewHolder, shareBean);
                                        commentImg = "";
                                        compressPath = "";
                                        if (replyDialog != null) {
                                            replyDialog.clearEdittext();
                                            dismiss();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }finally {
                                        manager.setCanScroll(true);
                                    }
                                }
                            }, 500);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError() {
                        if (manager != null) {
                            manager.setCanScroll(true);
                        }
                    }

                    @Override
                    public void onFailed() {
                        if (manager != null) {
                            manager.setCanScroll(true);
                        }
                    }
                });
            }

            @Override
            public void reply(final int position, String userId, final String content, String returnUserId, final String somethingId, ListBean shareBean, ListBean.CommentListBean commitBean) {
                manager.setCanScroll(false);
                OkHttpTools.addReply(userId, content, returnUserId, somethingId, commentImg, isEmoticon, new MyStringCallBack<CommentBackBean>() {
                    @Override
                    public void onSuccess(CommentBackBean backBean) {
                        final ListBean.CommentListBean commitReplyBean = new ListBean.CommentListBean();
                        commitReplyBean.setContent(content);
                        commitReplyBean.setCommentId(commitBean.getCommentId());
                        commitReplyBean.setReplyId(backBean.getId());
                        commitReplyBean.setLevel(commitBean.getLevel() + 1);
                        commitReplyBean.setUserId(SharedPrefUtil.getInt(App.applicationContext, "user_id", 0));
                        commitReplyBean.setNickname(backBean.getNickname());
                        commitReplyBean.setAvatar(SharedPrefUtil.getString(context, "key_avatar", ""));
                        // returnUserId must be a numeric string, since it is parsed to set the
                        // entry's type.
                        commitReplyBean.setType(Integer.parseInt(returnUserId));
                        commitReplyBean.setToType(commitBean.getType());
                        commitReplyBean.setToUserId(commitBean.getUserId());
                        commitReplyBean.setToNickname(commitBean.getNickname());
                        commitReplyBean.setFiles(compressPath);
                        commitReplyBean.setSourceImgs(compressPath);
                        List<ListBean.CommentListBean.ImageInfosBean> imageInfos = new ArrayList<>();
                        ListBean.CommentListBean.ImageInfosBean imageInfosBean = new ListBean.CommentListBean.ImageInfosBean();
                        imageInfosBean.setWidth(width);
                        imageInfosBean.setLength(height);
                        imageInfos.add(imageInfosBean);
                        commitReplyBean.setImageInfos(imageInfos);
                        shareBean.getCommentList().add(commitReplyBean);
                        ListBean.DataDtoBean dataDto = shareBean.getDataDto();
                        dataDto.setCommentNum(dataDto.getCommentNum() + 1);
                        isEmoticon = false;
                        if (homeAdapter == null) {
                            return;
                        }
                        rvHomeContainer.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    BaseViewHolder defaultViewHolder = (BaseViewHolder) rvHomeContainer.findViewHolderForAdapterPosition(position);
                                    homeAdapter.convertShareComment(defaultViewHolder, shareBean);
                                    commentImg = "";
                                    compressPath = "";
                                    if (replyDialog != null) {
                                        replyDialog.clearEdittext();
                                        dismiss();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }finally {
                                    manager.setCanScroll(true);
                                }
                            }
                        }, 500);

                    }

                    @Override
                    public void onError() {
                        if (manager != null) {
                            manager.setCanScroll(true);
                        }
                    }

                    @Override
                    public void onFailed() {
                        if (manager != null) {
                            manager.setCanScroll(true);
                        }
                    }
                });
            }

            // Resets all three image fields so the next addComment or addReply is sent with an
            // empty image name and isEmoticon false.
            @Override
            public void clearImg() {
                commentImg = "";
                compressPath = "";
                isEmoticon = false;
            }
        };
    }

    /**
     * The first data load runs through initData, so it is subject to the same throttle.
     */
    @Override
    protected void requestData() {
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }
    /**
     * The spinner is turned on first and off again if the request is dropped: a call 1500 ms after
     * the last request is dropped, one 3100 ms after it goes out as INIT with offset "0".
     */
    private void initData() {
        swipeRefreshLayout.setRefreshing(true);
        //防止重复刷新
        if (System.currentTimeMillis() - timeMillis > 3000) {
            timeMillis = System.currentTimeMillis();
            getActivityList("0", GET_ACTIVITY_INIT);
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
    /**
     * Tab changes always reload, so this skips the throttle but still stamps timeMillis, which
     * blocks a pull-to-refresh for the next 3000 ms.
     */
    private void changeTabData() {
        swipeRefreshLayout.setRefreshing(true);
        timeMillis = System.currentTimeMillis();
        getActivityList("0", GET_ACTIVITY_INIT);
    }
    /**
     * Sends the list request for one offset and mode; the callback applies the result according to
     * getActivityType, and errors and failures go to getListError with the same mode.
     */
    private void getActivityList(String offset1, int getActivityType) {
        OkHttpTools.getSomething(offset1, searchType, lastCreateId, new NewSomethingCallBack<HomeBean>() {
            @Override
            public void onSuccess(HomeBean homeBean, String nextOffset) {
                // Any success clears lastCreateId, so an id from a refresh event is sent with one
                // request only.
                lastCreateId = 0;
                // The empty view is inflated once per adapter; tab 2 gets the attention layout and
                // every other tab the all-posts layout.
                if (homeAdapter.getEmptyViewCount() == 0) {
                    View emptyView = LayoutInflater.from(context).inflate(R.layout.item_something_all_empty, null);
                    switch (searchType) {
                        case 0:
                            emptyView = LayoutInflater.from(context).inflate(R.layout.item_something_all_empty, null);
                            break;
                        case 2:
                            emptyView = LayoutInflater.from(context).inflate(R.layout.item_something_attention_empty, null);
                            break;
                    }
                    homeAdapter.setEmptyView(emptyView);
                }
                if (getActivityType == GET_ACTIVITY_INIT) {
                    //homeAdapter中的数据刷新成最新的列表
                    if (homeAdapter != null) {
                        if (homeBean != null) {
                            NewSomethingFragment.this.offset = nextOffset;
                            List<ListBean> list = homeBean.getList();
                            // A non-empty first page gets a synthetic entry with id -1 and type 16
                            // inserted at index 0 before it reaches the adapter; an empty page
                            // gets none.
                            if (list.size() > 0) {
                                ListBean listBean = new ListBean();
                                ListBean.DataDtoBean dataDto = new ListBean.DataDtoBean();
                                dataDto.setId(-1);
                                listBean.setDataDto(dataDto);
                                listBean.setType(16);
                                list.add(0, listBean);
                            }
                            // Replaces the adapter data with the page and scrolls to the top; only
                            // this INIT path also hides the error and progress views and posts
                            // UnreadMessageChangeEvent.
                            homeAdapter.setNewData(homeBean.getList());
                            rvHomeContainer.scrollToPosition(0);
                        }
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    llSomethingNewNetworkLinkFailed.setVisibility(View.GONE);
                    //初始化成功则隐藏加载动画
                    AnimUtils.alphaDismiss(llProgressBar);
                    //初始化成功获取未读消息数量
                    EventBus.getDefault().post(new UnreadMessageChangeEvent());
                } else if (getActivityType == GET_ACTIVITY_REFRESH) {
                    // REFRESH also stores the next offset and adds the type 16 entry, but leaves
                    // the scroll position and the error and progress views untouched.
                    if (homeAdapter != null) {
                        if (homeBean != null) {
                            //如果手动刷新数据，就清除视频保存的点赞等数据
                            VideoSharedPrefUtil.clear(getContext());
                            NewSomethingFragment.this.offset = nextOffset;
                            List<ListBean> list = homeBean.getList();
                            if (list.size() > 0) {
                                ListBean listBean = new ListBean();
                                ListBean.DataDtoBean dataDto = new ListBean.DataDtoBean();
                                dataDto.setId(-1);
                                listBean.setDataDto(dataDto);
                                listBean.setType(16);
                                list.add(0, listBean);
                            }
                            homeAdapter.setNewData(homeBean.getList());
                        }
                    }
                    swipeRefreshLayout.setRefreshing(false);
                } else if (getActivityType == GET_ACTIVITY_LOAD_MORE) {
                    if (homeAdapter != null) {
                        // An empty or missing page ends loading and leaves offset unchanged.
                        if (homeBean.getList() != null && homeBean.getList().size() > 0) {
                            NewSomethingFragment.this.offset = nextOffset;
                            Log.e("TTNativeExpressAd",page % 3+":");
                            // Worked cycle: page 1 inserts an ad at index 6, after six items, page
                            // 2 appends one at the end, page 3 adds none, and page 4 starts again.
                            if (page % 3 == 0) {
                                homeAdapter.addData(homeBean.getList());
                                homeAdapter.loadMoreComplete();
                            } else if (page % 3 == 1 ) {//如果广告代码位为空的时候，则跳过，防止异常
                                // Without the ad client the page is added at once; the early
                                // return also skips page++, so page keeps its value.
                                if (mTTAdNative == null) {
                                    homeAdapter.addData(homeBean.getList());
                                    homeAdapter.loadMoreComplete();
                                    return;
                                }
                                loadAdList(homeBean.getList(), 5);
                            } else {//如果广告代码位为空的时候，则跳过，防止异常
                                if (mTTAdNative == null) {
                                    homeAdapter.addData(homeBean.getList());
                                    homeAdapter.loadMoreComplete();
                                    return;
                                }
                                loadAdList(homeBean.getList(), 0);
                            }
                            // page advances as soon as the ad request starts; the page's data is
                            // added later, in loadAdList's callback.
                            page++;
                        } else {
                            homeAdapter.loadMoreEnd();
                        }
                    }
                }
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
        // Tab 0 fetches the banner alongside any request with offset "0", that is INIT and
        // REFRESH, but not load-more pages.
        if (searchType == 0 && offset1.equals("0")) {
            getBannerData();
        }
    }

    /**
     * On success the image list is rebuilt from the hot views in order, so banner click positions
     * line up with bannerBean; errors and failures leave the current banner as it is.
     */
    private void getBannerData() {
        OkHttpTools.getSomethingBanner(new MyStringCallBack() {
            @Override
            public void onSuccess(Object o) {
                banners.clear();
                bannerBean = (HomeBannerBean) o;
                // With no hot views the header is removed, and the header count drops to 0 until
                // a later response with hot views adds it back.
                if (bannerBean.getViewHots().size() > 0) {
                    for (int i = 0; i < bannerBean.getViewHots().size(); i++) {
                        String hotImgUrl = bannerBean.getViewHots().get(i).getHotImgUrl();
                        banners.add(hotImgUrl);
                    }
                    // Re-adds the kept header only when none is attached, so the banner is not
                    // added twice.
                    if (homeAdapter.getHeaderLayoutCount() == 0 && bannerHeader != null) {
                        homeAdapter.addHeaderView(bannerHeader);
                    }
                    banner.setImages(banners);
                    banner.start();
                } else {
                    homeAdapter.removeAllHeaderView();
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

    /**
     * Puts the ad's rendered view into the given container once rendering succeeds, replacing
     * whatever the container held; the other callbacks do nothing, and the dislike callback is
     * attached too.
     */
    private void bindAdListener(TTNativeExpressAd ad, final FrameLayout mExpressContainer) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });
        bindDislike(ad);
    }

    /**
     * Registers the dislike callback against the current activity; all three outcomes are ignored.
     */
    private void bindDislike(TTNativeExpressAd ad) {
        ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRefuse() {

            }
        });
    }

    /**
     * Exceptions thrown while updating the views are printed and reported to the crash reporter
     * instead of propagating.
     */
    private void getListError(int getActivityType) {
        try {
        // Only the initial load shows the retry view. Refresh failures just stop the spinner, and
        // load-more failures also mark the footer as failed.
        if (getActivityType == GET_ACTIVITY_INIT) {
            if (llSomethingNewNetworkLinkFailed != null) {
                llSomethingNewNetworkLinkFailed.setVisibility(View.VISIBLE);
            }
            AnimUtils.alphaDismiss(llProgressBar);
        } else if (getActivityType == GET_ACTIVITY_REFRESH) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        } else if (getActivityType == GET_ACTIVITY_LOAD_MORE) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            if (homeAdapter != null) {
                homeAdapter.loadMoreFail();
            }
        }
        }catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Visitors, as judged by PermissionUtil, get no publish screen; is_team is true only for tab
     * 3.
     */
    @OnClick(R.id.iv_fragment_home_publish)
    public void onViewClicked() {
        if (!PermissionUtil.isVisitor(getActivity())) {
            Intent intent = new Intent(getActivity(), PublishActivity.class);
            intent.putExtra("is_team",searchType == 3);
            startActivityForResult(intent, 1200);
        }
    }

    /**
     * Three independent checks on the request code, each needing non-null data: the comment image
     * upload, images for the publish dialog, and the report image upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //普通评论
        if (requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
            // Only the first picked item is used; its width and height go into the comment's image
            // info.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                final LocalMedia localMedia = selectList.get(0);
                height = localMedia.getHeight();
                width =localMedia.getWidth();
                final String path;
                // A GIF is uploaded from its original path, any other image from its compressed
                // path.
                if (localMedia.getPath().endsWith(".gif")) {
                    path = localMedia.getPath();
                } else {
                    path = localMedia.getCompressPath();
                }
                // The load dialog and its progress bar are built once and shared with the report
                // upload below.
                if (loadDialog == null) {
                    loadDialog = new LoadDialog(getActivity());
                    View customView = loadDialog.getCustomView();
                    TextView tvLoad = (TextView) customView.findViewById(R.id.tv_dialog_load);
                    progressBar = customView.findViewById(R.id.progress_bar_1);
                    tvLoad.setText("正在上传照片...");
                }
                loadDialog.show();
                try {
                    File file = new File(path);
                    // Uploads the file as "mFile" with type "comment"; the response is parsed with
                    // Gson and error 0 counts as success.
                    OkHttpTools.post()
                            .url("https://www.upload-host.example/api/v2/static/uploadFile/img")
                            .addParams("type", "comment")
                            .addParams("secret", AES.encode())
                            .addFile("mFile", file.getName(), file)
                            .build()
                            .execute(new SimpleStringCallback() {
                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        Gson gson = new Gson();
                                        ImgUploadBean imgUploadBean = gson.fromJson(response, ImgUploadBean.class);
                                        if (imgUploadBean.getError() == 0) {
                                            // On success the local path becomes compressPath and
                                            // the preview, the server name becomes commentImg, and
                                            // isEmoticon is cleared so the next post is sent as a
                                            // photo.
                                            compressPath = path;
                                            replyDialog.setIvCamera(compressPath);
                                            commentImg = imgUploadBean.getName();
                                            isEmoticon = false;
                                            ToastUtil.showToast(context, "图片上传成功");
                                            loadDialog.dismiss();
                                        } else {
                                            loadDialog.dismiss();
                                            ToastUtil.showToast(context, "图片上传失败，请重试");
                                        }
                                    }catch (Exception e){
                                        loadDialog.dismiss();
                                        e.printStackTrace();
                                        CrashReport.postCatchedException(e);
                                    }
                                }

                                @Override
                                public void inProgress(float progress, long total, int id) {
                                    super.inProgress(progress, total, id);
                                    // progress runs from 0 to 1 and is scaled for the ring: 0.42
                                    // shows 42.
                                    progressBar.setProgress((int) (progress * 100));
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    loadDialog.dismiss();
                                    ToastUtil.showToast(context, "图片上传失败，请重试");
                                }
                            });
                }catch (Exception e){
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
            }
        }
        //发布动态
        if (requestCode == 12345 && data != null) {
            // Picked images go to the publish dialog only if it has been opened before; otherwise
            // they are dropped.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                if (newSomethingHomePublishDialog != null) {
                    newSomethingHomePublishDialog.addImg(selectList);
                }
            }
        }
        //举报图片
        if (requestCode == 9999 && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                // Same upload flow as the comment image but with type "report" and the compressed
                // path; the result goes to reportView, which is set when a share or report action
                // opened it.
                final LocalMedia localMedia = selectList.get(0);
                if (loadDialog == null) {
                    loadDialog = new LoadDialog(getActivity());
                    View customView = loadDialog.getCustomView();
                    TextView tvLoad = (TextView) customView.findViewById(R.id.tv_dialog_load);
                    progressBar = customView.findViewById(R.id.progress_bar_1);
                    tvLoad.setText("正在上传照片...");
                }
                loadDialog.show();
                try {
                    File file = new File(localMedia.getCompressPath());
                    OkHttpTools.post()
                            .url("https://www.upload-host.example/api/v2/static/uploadFile/img")
                            .addParams("type", "report")
                            .addParams("secret", AES.encode())
                            .addFile("mFile", file.getName(), file)
                            .build()
                            .execute(new SimpleStringCallback() {
                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        Gson gson = new Gson();
                                        ImgUploadBean imgUploadBean = gson.fromJson(response, ImgUploadBean.class);
                                        if (imgUploadBean.getError() == 0) {
                                            // reportView receives both the local path for display
                                            // and the server name.
                                            reportView.setReportImg(localMedia.getCompressPath(),imgUploadBean.getName());
                                            ToastUtil.showToast(context, "图片上传成功");
                                            loadDialog.dismiss();
                                        } else {
                                            loadDialog.dismiss();
                                            ToastUtil.showToast(context, "图片上传失败，请重试");
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        CrashReport.postCatchedException(e);
                                        loadDialog.dismiss();
                                        ToastUtil.showToast(context, "图片上传失败，请重试");
                                    }
                                }

                                @Override
                                public void inProgress(float progress, long total, int id) {
                                    super.inProgress(progress, total, id);
                                    progressBar.setProgress((int) (progress * 100));
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    loadDialog.dismiss();
                                    ToastUtil.showToast(context, "图片上传失败，请重试");
                                }
                            });
                }catch (Exception e){
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                    loadDialog.dismiss();
                    ToastUtil.showToast(context, "图片上传失败，请重试");
                }
            }
        }
    }
    //初始化y轴动画
    private void initAnim() {
        // Slides the publish button 500 px down over 200 ms; the listener marks it running at
        // start and hidden at end, and a cancel changes neither flag.
        transYtoBottom = ObjectAnimator.ofFloat(ivFragmentHomePublish, "translationY", 0, 500);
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
        // The reverse slide from 500 px back to 0, clearing isHide when it ends.
        transYtoTop = ObjectAnimator.ofFloat(ivFragmentHomePublish, "translationY", 500, 0);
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
    /**
     * Ignores rapid repeat clicks via AntiShakeUtils and positions greater than the data size,
     * then acts on the clicked child view's id.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        if (position > adapter.getData().size()) {
            return;
        }
        switch (view.getId()) {
            // Both share icons open the same ReportView, created once and anchored to the list,
            // with the clicked item and mode 0.
            case R.id.iv_team_share:
                if (reportView == null) {
                    reportView = new ReportView(getActivity(),this);
                }
                reportView.show(rvHomeContainer,(ListBean) adapter.getData().get(position),0);
                break;
            case R.id.iv_share:
                if (reportView == null) {
                    reportView = new ReportView(getActivity(),this);
                }
                reportView.show(rvHomeContainer,(ListBean) adapter.getData().get(position),0);
                break;
            case R.id.iv_delete:
            case R.id.iv_team_delete:
                // Deletion is offered only when the post's user id equals the stored user id;
                // confirming calls deleteActivity with the post id and type.
                final ListBean somethingTopBean = (ListBean) adapter.getData().get(position);
                if (somethingTopBean.getDataDto().getUserId() == SharedPrefUtil.getInt(getContext(), "user_id", 0)) {
                    NewBottomDialog newBottomDialog = new NewBottomDialog(getContext(), "删除新鲜事", "确定删除该新鲜事?", "删除", "取消", new OkAndCancelDialog.OkAndCancelDialogListener() {
                        @Override
                        public void onOkClick(View view) {
                            deleteActivity(somethingTopBean.getDataDto().getId(), somethingTopBean.getType());
                        }

                        @Override
                        public void onCancelClick(View view) {

                        }
                    });
                    newBottomDialog.show();
                }
                break;
            // The publish dialog is created once and reused, and visitors cannot open it.
            case R.id.tv_publish_something:
                if (!PermissionUtil.isVisitor(context)) {
                    if (newSomethingHomePublishDialog == null) {
                        newSomethingHomePublishDialog = new NewSomethingHomePublishDialog(getActivity(), this);
                    }
                    newSomethingHomePublishDialog.show();
                }
                break;
            // Posts the item's tag id so the team tab can switch to it.
            case R.id.rl_recommend:
                EventBus.getDefault().post(new ChangeTeamTabEvent(((ListBean)adapter.getData().get(position)).getDataDto().getTagId()));
                break;
        }
    }

    /**
     * On success stops all videos, removes the last item with that id and redraws; errors and
     * failures are silent and leave the list unchanged.
     */
    private void deleteActivity(final int id, int type) {
        OkHttpTools.deleteActivity(id, type, new MyStringCallBack() {
            @Override
            public void onSuccess(Object o) {
                GSYVideoManager.releaseAllVideos();
                ToastUtil.showToast(getActivity(), "删除成功");
                for (int i = homeAdapter.getData().size() - 1; i >= 0; i--) {
                    if (homeAdapter.getData().get(i).getDataDto().getId() == id) {
                        homeAdapter.getData().remove(i);
                        break;
                    }
                }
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
     * Visitors get nothing; otherwise the dialog is bound to the post and row position and shown
     * with the post author's nickname.
     */
    @Override
    public void addComment(ListBean shareBean, int position) {
        if (!PermissionUtil.isVisitor(context)) {
            if (replyDialog == null) {
                return;
            }
            replyDialog.initComment(shareBean, position);
            replyDialog.show(shareBean.getDataDto().getNickname());
        }
    }

    /**
     * Replying to one's own comment is silently refused; otherwise the dialog is bound to the
     * post, the comment and the row position, and titled with the comment author's nickname.
     */
    @Override
    public void replyComment(ListBean shareBean, int commitPosition, int position) {
        if (!PermissionUtil.isVisitor(context)) {
            ListBean.CommentListBean commitBean = shareBean.getCommentList().get(commitPosition);
            if (commitBean.getUserId() == SharedPrefUtil.getInt(context, "user_id", 0)) {
                return;
            }
            if (replyDialog == null) {
                return;
            }
            replyDialog.initReply(shareBean, commitBean, position, true);
            replyDialog.show(commitBean.getNickname());
        }
    }

    @Override
    public void onLongComment(int bottomPosition, int commitPostion, int width, int height, ListBean shareBean, ListBean.CommentListBean commitBean) {
        if (!PermissionUtil.isVisitor(context)) {
            //删除
            boolean isDelete = false;
            //举报
            boolean isReport = true;
            // Delete is allowed for one's own comment or any comment on one's own post, report
            // only for others' comments; another user's comment on my post offers both.
            if (commitBean.getUserId() == SharedPrefUtil.getInt(getContext(), "user_id", 0)) {
                isDelete = true;
                isReport = false;
            }
            if (shareBean.getDataDto().getUserId() == SharedPrefUtil.getInt(getContext(), "user_id", 0)) {
                isDelete = true;
            }
            if (homeCopyPopWindow == null) {
                // Built once; its delete action picks the comment id for level 1 and the reply id
                // for deeper levels, and its report action opens ReportView with 7 and the row
                // position.
                homeCopyPopWindow = new DeleteCopyPopWindow(getContext()) {
                    @Override
                    public void deleteClick(int position, int bottomPosition, ListBean shareBean, ListBean.CommentListBean commitBean) {
                        int id;
                        if (commitBean.getLevel() == 1) {
                            id = commitBean.getCommentId();
                        } else {
                            id = commitBean.getReplyId();
                        }
                        deleteComment(shareBean, commitBean, id, commitBean.getLevel(), position, bottomPosition);
                    }

                    @Override
                    public void reportClick(int bottomPosition) {
                       if (reportView == null) {
                           reportView = new ReportView(getActivity(),NewSomethingFragment.this);
                       }
                        reportView.show(rvHomeContainer,7,bottomPosition);
                    }
                };
            }

            homeCopyPopWindow.setStatus(commitBean.getContent(), isDelete, isReport, bottomPosition, commitPostion, shareBean, commitBean);
            // Shown at the press point, 50 px higher than the given height.
            homeCopyPopWindow.show(rvHomeContainer, width, height - 50);
        }
    }

    /**
     * onResume and onPause keep isVisibleToUser in step with the lifecycle; pausing also pauses
     * the shared video manager.
     */
    @Override
    public void onResume() {
        super.onResume();
        isVisibleToUser = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisibleToUser = false;
        GSYVideoManager.onPause();
    }

    /**
     * Only tab 0 has a banner; its auto-play runs between onStart and onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (banner == null) {
            return;
        }
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner == null) {
            return;
        }
        banner.stopAutoPlay();
    }

    /**
     * Deletes on the server and, on success, edits the local comment list and rebinds the row at
     * bottomPosition; errors and failures are silent.
     */
    private void deleteComment(ListBean shareBean, ListBean.CommentListBean commitBean, int id, int level, final int position, final int bottomPosition) {
        OkHttpTools.deleteComment(id, level, commitBean.getType(), new MyStringCallBack() {
            @Override
            public void onSuccess(Object o) {
                ToastUtil.showToast(getContext(), "删除成功");
                // Deleting a level 1 comment also drops every entry sharing its comment id, so its
                // replies go too: a comment with two replies lowers the count by 3.
                if (commitBean.getLevel() == 1) {
                    int count = 0;
                    List<ListBean.CommentListBean> commentList = shareBean.getCommentList();
                    for (int i = commentList.size() - 1; i >= 0; i--) {
                        if (commentList.get(i).getCommentId() == commitBean.getCommentId()) {
                            commentList.remove(i);
                            count++;
                        }
                    }
                    shareBean.getDataDto().setCommentNum(shareBean.getDataDto().getCommentNum() - count);
                } else {
                    // For a reply only the entry at position is removed and the count drops by 1.
                    shareBean.getCommentList().remove(position);
                    shareBean.getDataDto().setCommentNum(shareBean.getDataDto().getCommentNum() - 1);
                }
                BaseViewHolder defaultViewHolder = (BaseViewHolder) rvHomeContainer.findViewHolderForAdapterPosition(bottomPosition);
                homeAdapter.convertShareComment(defaultViewHolder, shareBean);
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
     * Pull-to-refresh uses the same 3000 ms throttle as initData; a dropped pull just stops the
     * spinner.
     */
    @Override
    public void onRefresh() {

        if (System.currentTimeMillis() - timeMillis > 3000) {
            timeMillis = System.currentTimeMillis();
            getActivityList("0", GET_ACTIVITY_REFRESH);
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
    @Override
    public void onLoadMoreRequested() {

        // "0" is the cursor value for no further page, including before any load has stored a real
        // one.
        if (offset.equals("0")) {
            homeAdapter.loadMoreEnd();
            return;
        }
        getActivityList(offset, GET_ACTIVITY_LOAD_MORE);
    }
    /**
     * Looks at attached children 0 to visibleCount and stops at the first whose player is fully on
     * screen. That player starts, by clicking its own start button, only when idle or in error and
     * on Wi-Fi or when DateUtils.isPlayVideo4G allows; either way no later player is tried.
     */
    private void autoPlayVideo(RecyclerView view) {
        RecyclerView.LayoutManager linearLayoutManager = view.getLayoutManager();
        // 一屏中的第一个view的位置 ，  一屏最多的view的个数 = lastPositon - firstPosition;
        for (int i = 0; i <= visibleCount; i++) {
            if (linearLayoutManager != null && linearLayoutManager.getChildAt(i) != null
                    && linearLayoutManager.getChildAt(i).findViewById(R.id.video_item_player) != null) {
                GSYVideoPlayer gsyVideoPlayer = linearLayoutManager.getChildAt(i)
                        .findViewById(R.id.video_item_player);
                // getLocalVisibleRect gives the on-screen part of the player; one cut off at the
                // top has top greater than 0, one cut off at the bottom has bottom less than its
                // height.
                Rect rect = new Rect();
                gsyVideoPlayer.getLocalVisibleRect(rect);
                int height = gsyVideoPlayer.getHeight();
                if (rect.top == 0 && rect.bottom == height) {
                    if (gsyVideoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_NORMAL
                            || gsyVideoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_ERROR) {
                        //在WiFi中就自动播放
                        if (isWifi() || DateUtils.isPlayVideo4G()) {
                            //自动播放
                            gsyVideoPlayer.getStartButton().performClick();
                            return;
                        }
                    }
                    return;
                }
            }
        }
    }

    /**
     * 判断是否是WiFi 连接
     */
    private boolean isWifi() {
        // True only when the active network is Wi-Fi; no active network counts as not Wi-Fi.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
    /**
     * Requests one express ad sized to the dp_360 dimension in pixels with height 0, and adds the
     * page to the adapter whether or not an ad arrives; an error adds the page without one.
     */
    private void loadAdList(final List<ListBean> list, final int position) {
        final float width = getResources().getDimensionPixelOffset(R.dimen.dp_360);
        final float height = 0;
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945489452")
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(width, height)
                .setAdCount(1)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("TTNativeExpressAd", code + message);
                if (homeAdapter != null) {
                    homeAdapter.addData(list);
                    homeAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (homeAdapter == null) {
                    return;
                }
                if (ads != null && ads.size() > 0) {
                    TTNativeExpressAd ad = ads.get(0);
                    Log.e("TTNativeExpressAd", ad.getImageMode() + "");
                    // Like the entry added on full loads it has id -1, but type 15, and it carries
                    // the ad object for the adapter.
                    ListBean listBean = new ListBean();
                    ListBean.DataDtoBean dataDto = new ListBean.DataDtoBean();
                    dataDto.setId(-1);
                    listBean.setDataDto(dataDto);
                    listBean.setType(15);
                    listBean.setAd(ad);
                    // Position 0 appends the ad; otherwise it goes to index position + 1 capped at
                    // the list size: position 5 on a 10-item page inserts at 6, on a 4-item page
                    // at 4.
                    if (position == 0) {
                        list.add(listBean);
                    } else {
                        // 数据不足时追加到末尾
                        list.add(Math.min(position + 1, list.size()), listBean);
                    }
                    homeAdapter.addData(list);
                    homeAdapter.loadMoreComplete();
                } else {
                    homeAdapter.addData(list);
                    homeAdapter.loadMoreComplete();
                }
            }
        });
    }
}
