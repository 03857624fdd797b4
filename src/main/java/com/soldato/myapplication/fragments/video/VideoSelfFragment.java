/*
 * Shows one user's profile page, with a header image, that user's posts in a paged list and a
 * bottom action bar, for the user id held in mId. It is built to sit inside LookVideoActivity's
 * pager. EventBus events point the page at another user, patch the cached SelfBean, drop posts or
 * reload the header images; the fragment registers in onCreate and unregisters in onDestroy. The
 * base-class hooks run in a fixed order: processingLogic wires the pull-to-refresh listener and
 * the sign check, and lazyLoad then fetches data through initData. initView draws the page from
 * selfCenterBean, so it runs only after a successful fetch. Picked images come back through
 * onActivityResult, which uploads report images, backgrounds and avatars, and the last two then
 * broadcast FinishLoginEvent to redraw.
 */
package com.soldato.myapplication.fragments.video;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.video.LookVideoActivity;
import com.soldato.myapplication.adapters.SelfCenterAdapter;
import com.soldato.myapplication.beans.eventbus_bean.EditPersonalDataEvent;
import com.soldato.myapplication.beans.eventbus_bean.FinishLoginEvent;
import com.soldato.myapplication.beans.eventbus_bean.NotifySelfCenterAttntionEvent;
import com.soldato.myapplication.beans.eventbus_bean.RefreshSelfCenterEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewFocusEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewRefreshEvent;
import com.soldato.myapplication.beans.network_callback_beans.BaseEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.common.ImgUploadBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.SelfBean;
import com.soldato.myapplication.dialog.LoadDialog;
import com.soldato.myapplication.dialog.NewBottomDialog;
import com.soldato.myapplication.dialog.OkAndCancelDialog;
import com.soldato.myapplication.fragments.BaseLazyLoadFragment;
import com.soldato.myapplication.popupwindow.ReportView;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.DisplayUtil;
import com.soldato.myapplication.utils.ImageLoader;
import com.soldato.myapplication.utils.LogUtil;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.MyInterface.SelfCenterCallBack;
import com.soldato.myapplication.utils.ObjectUtils;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.RongCloudUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.StringUtils;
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
 * The base fragment calls layoutId for the layout, processingLogic once for setup and lazyLoad to
 * fetch. Everything below keys off mId, the profile owner, which starts at 0 until a
 * RefreshSelfCenterEvent supplies a real id.
 */
public class VideoSelfFragment extends BaseLazyLoadFragment{

    /**
     * initView's scroll listener swaps this arrow between the white and black icons as the header
     * scrolls under the title bar.
     */
    @BindView(R.id.iv_toolbar_back)
    ImageView ivBack;
    @BindView(R.id.rv_self_center)
    RecyclerView rvSelfCenter;


    @BindView(R.id.iv_self_center_bottom_fucus)
    ImageView ivSelfCenterBottomFucus;
    @BindView(R.id.tv_self_center_bottom_focus)
    TextView tvSelfCenterBottomFocus;
    @BindView(R.id.tv_self_center_bottom_report)
    TextView tvSelfCenterBottomReport;
    @BindView(R.id.iv_self_center_bottom_report)
    ImageView ivSelfCenterBottomReport;
    @BindView(R.id.tv_self_center_bottom_chat)
    TextView tvSelfCenterBottomChat;
    @BindView(R.id.iv_self_center_bottom_chat)
    ImageView ivSelfCenterBottomChat;
    @BindView(R.id.rl_self_center_bottom_focus)
    RelativeLayout rlSelfCenterBottomFocus;
    @BindView(R.id.rl_self_center_bottom_report)
    RelativeLayout rlSelfCenterBottomReport;
    @BindView(R.id.rl_self_center_bottom_chat)
    RelativeLayout rlSelfCenterBottomChat;
    /**
     * This bar holds follow, report and chat, and initView shows it only when mId is not the
     * signed-in user.
     */
    @BindView(R.id.ll_self_center_bottom)
    LinearLayout llSelfCenterBottom;
    /**
     * This loading indicator is hidden when initData succeeds and shown again when
     * RefreshSelfCenterEvent points the page at a new user.
     */
    @BindView(R.id.ll_progress_bar)
    LinearLayout llProgressBar;
    @BindView(R.id.iv_self_center_head_avatar)
    ImageView ivAvatar;
    /**
     * Bound to ll_container and shown when loading fails; tapping it runs empty(), which hides it
     * and retries initData.
     */
    @BindView(R.id.ll_container)
    LinearLayout llEmpty;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Header image that gets the user's background, or a drawable fallback; onHeaderMoving scales
     * it while the header is dragged.
     */
    @BindView(R.id.parallax)
    ImageView parallax;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * Shown instead of the profile when getSelfCenter fails with status 11501; tapping it runs
     * blackBack.
     */
    @BindView(R.id.ll_black)
    RelativeLayout rlBlack;
    /**
     * Toggled together with llSelfCenterBottom everywhere the bar is shown or hidden.
     */
    @BindView(R.id.v_bottom)
    View vBottom;

    /**
     * The scroll listener sets this strip to transparent or to the status-bar colour, in step with
     * rlTitle.
     */
    @BindView(R.id.view_status)
    RelativeLayout viewStatus;
    @BindView(R.id.rl_self_container)
    RelativeLayout rlSelfContainer;


    /**
     * Cache for getNavigationBarHeight, where 0 means not read yet; initView refreshes it at its
     * end.
     */
    private int navigationBarHeight = 0;


    /**
     * Stays null until the first getSelfCenter success. The event handlers, click handlers and
     * getMoreData all dereference it, so they assume a profile is already loaded.
     */
    private SelfBean selfCenterBean;
    /**
     * Created once, on the first initView; later reloads reuse it through setNewData rather than
     * building a new adapter.
     */
    private SelfCenterAdapter selfCenterAdapter;

    /**
     * The page to ask for next. -1 means "take it from selfCenterBean", and every initData success
     * resets it to -1. When it is 0, getMoreData ends paging.
     */
    private int nextPage=-1;
    /**
     * Sent to getSelfCenter with mId; only RefreshSelfCenterEvent changes it from its default of
     * 0.
     */
    private int somethingId =0;


    /**
     * onScrolled refreshes these three on every scroll. visibleCount is last minus first, so items
     * 2 through 5 on screen give 3.
     */
    private int lastVisibleItem;
    private int firstVisibleItem;
    private int visibleCount;




    /**
     * Created on the first report click and reused after that; the report image upload in
     * onActivityResult passes its result to it.
     */
    private ReportView reportView;

    /**
     * Last image upload response. The inner update callbacks use the URL of their own upload.
     */
    private ImgUploadBean iub;
    /**
     * Created on the first report image upload, with its label and progress ring set up once;
     * later uploads show the same dialog again.
     */
    private LoadDialog loadDialog;
    /**
     * The ring inside loadDialog, filled by the upload's inProgress callback.
     */
    private RingProgressBar progressBar;
    /**
     * The picked, compressed image that upLoadBackground or upLoadAvatar sends; it must be set
     * before either one is called.
     */
    private File mImageFile;

    /**
     * Set by checkSign to true only when the server answers "1"; it picks which chat target format
     * the chat button uses.
     */
    private boolean isYunYing = false;
    /**
     * The signed-in user, read from preferences in initToolbar; it forms part of the chat target
     * when isYunYing is true.
     */
    private int userId;
    /**
     * The user whose profile is shown. It is passed to every profile, follow, report, chat and
     * paging request.
     */
    private int mId;

    /**
     * Request code for a screen that can return SELF_CENTER_RESULT with a "seltCenterPosition"
     * extra naming a post to drop from the list.
     */
    public static final int SELF_CENTER_REQUEST = 169;
    public static final int SELF_CENTER_RESULT = 170;

    private ImageLoader imageLoader;

    @Override
    protected int layoutId() {
        return R.layout.fragment_video_self;
    }

    /**
     * Applies edited profile fields to the cached user, but only when the event's id matches mId.
     * It changes only the bean, not the views on screen, and it assumes selfCenterBean is already
     * loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EditPersonalDataEvent event) {
        if (mId==event.getId()){
            selfCenterBean.getUser().setNickname(event.getNickname());
            selfCenterBean.getUser().setSex(event.getSex());
            selfCenterBean.getUser().setEmotion(event.getEmotion());
            selfCenterBean.getUser().setGrade(event.getGrade());
            selfCenterBean.getUser().setLabel(event.getLabel());
            selfCenterBean.getUser().setSchoolName(event.getSchoolName());
            selfCenterBean.getUser().setStar(event.getStar());
            selfCenterBean.getUser().setSignature(event.getSign());
            selfCenterBean.getUser().setMajor(event.getMajor());


            // The sex value is also saved under key_sex, so other screens that read that
            // preference see the edit.
            SharedPrefUtil.putInt(context, "key_sex",event.getSex());
        }
    }
    /**
     * Marks the shown user as followed in the bean and then sets the bottom label from that flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifySelfCenterAttntionEvent event) {
        selfCenterBean.setIsFollow(true);
        if (!selfCenterBean.isIsFollow()) {
            tvSelfCenterBottomFocus.setText("关注");
        } else {
            tvSelfCenterBottomFocus.setText("已关注");
        }
    }

    /**
     * Points this page at another user. The new mId and somethingId are stored for the next
     * initData, and the sign check runs again for the new id. The views may not be bound yet, so
     * the visibility changes are skipped when any of the three is null. isLoad is the base class's
     * flag and is cleared here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshSelfCenterEvent event) {
        isLoad = false;
        mId = event.getUserId();
        somethingId = event.getSomethingId();
        checkSign();
        if (llProgressBar==null ||llSelfCenterBottom==null||vBottom ==null  ){
            return;
        }
        llProgressBar.setVisibility(View.VISIBLE);
        llSelfCenterBottom.setVisibility(View.GONE);
        vBottom.setVisibility(View.GONE);
    }

    /**
     * A position of -1 means the post is not in this list. Otherwise the item at that index is
     * removed and the whole list is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SomethingNewRefreshEvent event) {
        if (event.getPosition()!=-1){
            selfCenterAdapter.getData().remove(event.getPosition());
            selfCenterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Posted after a background or avatar update has been saved to preferences, and it pushes the
     * new images into the page. It does nothing until the adapter exists. An empty stored
     * background leaves the current header image in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishLoginEvent event) {
        String background = SharedPrefUtil.getString(context, "key_background", "");
        String avatar = SharedPrefUtil.getString(context, "key_avatar", "");


        if (selfCenterAdapter != null) {
            if (!background.equals("")) {
                imageLoader.loadImage(background, parallax);
            }
            selfCenterAdapter.setAvatar(avatar);

        }

    }

    /**
     * Sets up the image loader, the pull-to-refresh listener and the sign check. It runs before
     * lazyLoad, so imageLoader exists by the time initData's callbacks use it.
     */
    @Override
    protected void processingLogic() {
        imageLoader = new ImageLoader(this);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener(){
            // A pull to refresh changes no data here; the listener is used for its load-more and
            // header-drag callbacks.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // SmartRefreshLayout closes the load-more state after a 2000 ms delay; the list's
                // own paging goes through the adapter's load-more listener instead.
                refreshlayout.finishLoadMore(2000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // The drag callback can arrive after the views are unbound, so it returns early
                // when parallax is null.
                if (parallax == null) {
                    return;
                }
                // The scale follows the drag fraction: percent 0.5 scales the header to 1.5 times
                // its size, and percent 0 brings it back to 1.
                parallax.setScaleX(1 + percent);
                parallax.setScaleY(1 + percent);

            }
        });
        // Reads the viewer id and starts the first sign check.
        initToolbar();

    }

    @Override
    protected void lazyLoad() {
        llSelfCenterBottom.setVisibility(View.GONE);
        vBottom.setVisibility(View.GONE);
        initData();
    }


    /**
     * userId is the signed-in viewer from preferences. checkSign uses mId as it is at this moment,
     * which stays 0 until a RefreshSelfCenterEvent sets it and checks again.
     */
    private void initToolbar() {
        userId = SharedPrefUtil.getInt(context, "user_id", 0);

        checkSign();

    }

    /**
     * Sends mId as a string. The success payload is cast to String, and only "1" sets isYunYing,
     * so any other answer clears it. Error and failure leave the previous value in place. The call
     * is asynchronous, so a chat tap made before the answer arrives uses the old flag.
     */
    private void checkSign() {
        OkHttpTools.signCheck(mId + "", new MyStringCallBack() {
            @Override
            public void onSuccess(Object o) {
                String b = (String) o;
                isYunYing = b.equals("1");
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
     * Registering in onCreate lets events reach the fragment before its views are bound, which is
     * why the RefreshSelfCenterEvent handler checks its views for null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    // 获取个人信息
    private void initData() {

        // Fetches the profile and the first page for mId, using page 0 and somethingId. On success
        // the bean is replaced and nextPage is reset to -1, so paging restarts from the new bean's
        // nextPage. The spinner is then hidden and initView draws the page.
        OkHttpTools.getSelfCenter(mId, 0, somethingId, new SelfCenterCallBack() {
            @Override
            public void onSuccess(Object o) {
                selfCenterBean = (SelfBean) o;
                nextPage = -1;
                llProgressBar.setVisibility(View.GONE);
                initView();
            }

            @Override
            public void onError() {
                llEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailed(String status) {
                // Status 11501 gets its own screen, rlBlack with a fixed avatar; every other
                // failure status shows the retry view.
                if (status.equals("11501")) {
                    rlBlack.setVisibility(View.VISIBLE);
                    imageLoader.loadCenterImage("https://files.app-server.example/avatar/avatar.png?x-oss-process=style/p_100", ivAvatar);
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                }

            }
        });
    }



    /**
     * Draws the header, follow label, title and list from selfCenterBean. It is called after each
     * initData success, so it must work both the first time and on reloads.
     */
    private void initView() {
        // Declared as Object because it holds either the user's background URL or a drawable id,
        // and imageLoader.loadImage takes either one.
        Object background;
        if (StringUtils.isNotEmpty(selfCenterBean.getUser().getBackground())) {
            background = selfCenterBean.getUser().getBackground();
        } else {
            background = R.drawable.shape_home_mine;
        }

        imageLoader.loadImage(background, parallax);

        if (!selfCenterBean.isIsFollow()) {
            tvSelfCenterBottomFocus.setText("关注");
        } else {
            tvSelfCenterBottomFocus.setText("已关注");
        }

        final LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The children are recycled when the manager is detached, so a detached list does not keep
        // its item views.
        manager.setRecycleChildrenOnDetach(true);
        tvTitle.setText(selfCenterBean.getUser().getNickname());
        // The manager, scroll listener and adapter are attached only the first time. Later loads
        // go to the else branch, which updates the owner id and bean, removes footers, swaps in
        // the new list and then scrolls back to the top.
        if (rvSelfCenter.getAdapter() == null) {
            rvSelfCenter.setLayoutManager(manager);

            rvSelfCenter.addOnScrollListener(new RecyclerView.OnScrollListener() {
                private float bottom;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:

                            break;

                    }

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Child 0 is the first laid-out row, which is the header only while adapter
                    // position 0 is on screen.
                    bottom = recyclerView.getLayoutManager().getChildAt(0).getBottom();
                    RecyclerView.LayoutManager lm = rvSelfCenter.getLayoutManager();
                    int firstPos = rvSelfCenter.getChildAdapterPosition(lm.getChildAt(0));
                    // The title bar is themed only while the header is the top row. If the 73dp
                    // threshold converts to 219px and the header's bottom is at 400px, the bar
                    // stays transparent with a white arrow. Once the bottom scrolls to 150px, the
                    // bar turns white with a black title and arrow.
                    if (firstPos == 0) {
                        bottom = lm.getChildAt(0).getBottom();
                        if (bottom > DisplayUtil.dip2px(context, 73)) {
                            // A colour of 0 is fully transparent ARGB, so the bar background and
                            // the title text both vanish over the header image.
                            viewStatus.setBackgroundColor(0);
                            rlTitle.setBackgroundColor(0);
                            tvTitle.setTextColor(0);
                            ivBack.setImageResource(R.mipmap.back_white);

                        } else {
                            viewStatus.setBackgroundColor(getResources().getColor(R.color.android5_0_status_bar));
                            rlTitle.setBackgroundColor(getResources().getColor(R.color.white));
                            tvTitle.setTextColor(getResources().getColor(R.color.home_text_black));
                            ivBack.setImageResource(R.mipmap.back_black);
                        }
                    }

                    firstVisibleItem = manager.findFirstVisibleItemPosition();
                    lastVisibleItem = manager.findLastVisibleItemPosition();
                    visibleCount = lastVisibleItem - firstVisibleItem;
                }
            });

            // Each override below handles a post action from the adapter. The owner check inside
            // them reads mId at click time, so after a retarget they act for the current user.
            selfCenterAdapter = new SelfCenterAdapter(true, getActivity(),selfCenterBean, rvSelfCenter, imageLoader,mId, DisplayUtil.dip2px(context, 48)) {
                @Override
                public void onItemLongClick(final int id, final int type) {
                    // Only the owner of the profile gets the delete dialog; a long press on anyone
                    // else's post does nothing.
                    boolean mySelf = PermissionUtil.isMySelf(VideoSelfFragment.this.context, VideoSelfFragment.this.mId);
                    if (mySelf) {
                        new NewBottomDialog(VideoSelfFragment.this.context, "删除新鲜事", "确定删除该新鲜事?", "删除", "取消", new OkAndCancelDialog.OkAndCancelDialogListener() {
                            @Override
                            public void onOkClick(View v) {
                                // Sends the post id, its type and an AES.encode() secret to the
                                // delete endpoint. On success the whole page is reloaded through
                                // initData rather than removing the row locally. Parse errors are
                                // caught and reported to the crash reporter.
                                OkHttpTools.post()
                                        .url("https://www.app-server.example/api/v2/activity/del")
                                        .addParams("id", id + "")
                                        .addParams("type", type + "")
                                        .addParams("secret", AES.encode())
                                        .build().execute(new SimpleStringCallback() {
                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            LogUtil.logi("SelfCenterActivity --> ACTIVITY_DELETE --> response :" + response);
                                            Gson gson = new Gson();
                                            EmptyEntityBean eeb = gson.fromJson(response, EmptyEntityBean.class);
                                            if (eeb.isSuccess()) {

                                                VideoSelfFragment.this.initData();

                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            CrashReport.postCatchedException(e);
                                        }
                                    }
                                });

                            }

                            @Override
                            public void onCancelClick(View v) {

                            }
                        }).show();
                    }
                }

                // Turns the post's top status into a request. Statuses 0, 3, 4 and 5 ask to pin,
                // with request status 1 and the apply prompt. Statuses 1 and 2 ask to cancel, with
                // request status 2 and the cancel prompt. Any other status keeps status 0 and an
                // empty message.
                @Override
                public void onStickClick(final ListBean item) {
                    int status = 0;
                    String msg = "";
                    switch (item.getTopStatus()) {
                        case 0:
                        case 3:
                        case 4:
                        case 5:
                            msg = "申请置顶，审核通过后将全站推荐，每24小时可使用一次~";
                            status = 1;
                            break;
                        case 1:
                        case 2:
                            msg = "是否取消置顶申请？";
                            status = 2;
                            break;
                    }
                    // The anonymous click listener can only capture a final local, so the chosen
                    // status is copied here.
                    final int finalStatus = status;
                    new AlertDialog.Builder(VideoSelfFragment.this.context).setMessage(msg)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Sends the post's data id with the chosen status. On success
                                    // the server's message is shown and the page reloads so the
                                    // new top status appears. Error and failure both show the same
                                    // retry toast.
                                    OkHttpTools.getSelfTopApply(item.getDataDto().getId(), finalStatus, new MyStringCallBack<BaseEntityBean>() {
                                        @Override
                                        public void onSuccess(BaseEntityBean bean) {
                                            ToastUtil.showToast(VideoSelfFragment.this.context, bean.getMessage());
                                            VideoSelfFragment.this.initData();
                                        }

                                        @Override
                                        public void onError() {
                                            ToastUtil.showToast(VideoSelfFragment.this.context, "申请失败，请稍后重试");
                                        }

                                        @Override
                                        public void onFailed() {
                                            ToastUtil.showToast(VideoSelfFragment.this.context, "申请失败，请稍后重试");
                                        }
                                    });
                                }
                            })
                            .setNegativeButton("取消", null).show();
                }

                @Override
                public void onDelete(final int id,final int type) {
                    boolean mySelf = PermissionUtil.isMySelf(VideoSelfFragment.this.context, VideoSelfFragment.this.mId);
                    if (mySelf) {
                        new NewBottomDialog(VideoSelfFragment.this.context, "删除新鲜事", "确定删除该新鲜事?", "删除", "取消", new OkAndCancelDialog.OkAndCancelDialogListener() {
                            @Override
                            public void onOkClick(View v) {
                                OkHttpTools.post()
                                        .url("https://www.app-server.example/api/v2/activity/del")
                                        .addParams("id", id + "")
                                        .addParams("type", type + "")
                                        .addParams("secret", AES.encode())
                                        .build().execute(new SimpleStringCallback() {
                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            LogUtil.logi("SelfCenterActivity --> ACTIVITY_DELETE --> response :" + response);
                                            Gson gson = new Gson();
                                            EmptyEntityBean eeb = gson.fromJson(response, EmptyEntityBean.class);
                                            if (eeb.isSuccess()) {

                                                VideoSelfFragment.this.initData();

                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            CrashReport.postCatchedException(e);
                                        }
                                    }
                                });

                            }

                            @Override
                            public void onCancelClick(View v) {

                            }
                        }).show();
                    }
                }
            };
            // When the adapter reaches the end of the list it asks for more, and getMoreData
            // fetches the next page.
            selfCenterAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    getMoreData();

                }
            });
            rvSelfCenter.setAdapter(selfCenterAdapter);
            CustomLoadMoreView loadMoreView = new CustomLoadMoreView();
            // The custom load-more footer is set on the adapter after it is attached to the
            // RecyclerView.
            selfCenterAdapter.setLoadMoreView(loadMoreView);
        } else {
            ((SelfCenterAdapter) rvSelfCenter.getAdapter()).isMine(mId);
            ((SelfCenterAdapter) rvSelfCenter.getAdapter()).refreshData(selfCenterBean);
            ((SelfCenterAdapter) rvSelfCenter.getAdapter()).removeAllFooterView();
            ((SelfCenterAdapter) rvSelfCenter.getAdapter()).setNewData(selfCenterBean.getList());
            // On a reload the list jumps back to the header, so the title bar theming starts again
            // from the top.
            rvSelfCenter.scrollToPosition(0);
        }
        // The profile container appears only after the first successful load.
        rlSelfContainer.setVisibility(View.VISIBLE);
        // Viewers of someone else's profile get the follow, report and chat bar; the owner's own
        // page hides it.
        if (!PermissionUtil.isMySelf(context, mId)) {
            llSelfCenterBottom.setVisibility(View.VISIBLE);
            vBottom.setVisibility(View.VISIBLE);
        } else {
            llSelfCenterBottom.setVisibility(View.GONE);
            vBottom.setVisibility(View.GONE);
        }
        // Refreshes the cached navigation bar height after the page is drawn.
        navigationBarHeight=getNavigationBarHeight();

    }

    /**
     * The first call after a load takes the page number from the bean, and later calls use the
     * nextPage each response returns. The request is sent even when nextPage is 0, but its result
     * is then dropped and paging ends. For example, if the bean says 2, page 2 is requested; a
     * response giving 0 makes the next call end loading. A null list also ends paging, and an
     * error or failure marks the load as failed so it can be retried.
     */
    private void getMoreData() {
        if(nextPage==-1) {
            nextPage = selfCenterBean.getNextPage();
        }
        OkHttpTools.selfCenterLoadMore(mId,nextPage, new MyStringCallBack() {
            @Override
            public void onSuccess(Object o) {
                SelfBean bean= (SelfBean) o;
                if(nextPage==0){
                    ((SelfCenterAdapter)rvSelfCenter.getAdapter()).loadMoreEnd();
                }else if (ObjectUtils.isNotNull(bean.getList())) {
                    ((SelfCenterAdapter) rvSelfCenter.getAdapter()).addData(bean.getList());
                    ((SelfCenterAdapter) rvSelfCenter.getAdapter()).loadMoreComplete();
                    nextPage = bean.getNextPage();
                } else {
                    ((SelfCenterAdapter) rvSelfCenter.getAdapter()).loadMoreEnd();
                }
            }

            @Override
            public void onError() {
                ((SelfCenterAdapter) rvSelfCenter.getAdapter()).loadMoreFail();


            }

            @Override
            public void onFailed() {
                ((SelfCenterAdapter) rvSelfCenter.getAdapter()).loadMoreFail();

            }
        });
    }

    /**
     * Visitors get no action from any of the three buttons. For everyone else, the follow button
     * sends follow or unfollow depending on the cached flag and updates the state only after the
     * server reports success.
     */
    @OnClick({R.id.rl_self_center_bottom_focus, R.id.rl_self_center_bottom_report, R.id.rl_self_center_bottom_chat})
    public void onClick(View v) {
        if (PermissionUtil.isVisitor(context)) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_self_center_bottom_focus:
                if (!selfCenterBean.isIsFollow()) {
                    // Sends the user id and a secret to the follow endpoint; the label, the bean
                    // and the posts change only when the response parses as a success.
                    OkHttpTools.post()
                            .url("https://www.app-server.example/api/v2/relation/follow")
                            .addParams("userId", mId + "")
                            .addParams("secret", AES.encode())
                            .build().execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogUtil.logi("SelfCenterActivity --> USER_FOLLOW --> response :" + response);
                                Gson gson = new Gson();
                                EmptyEntityBean eeb = gson.fromJson(response, EmptyEntityBean.class);
                                if (eeb.isSuccess()) {
                                    selfCenterBean.setIsFollow(true);
                                    tvSelfCenterBottomFocus.setText("已关注");

                                    // Keeps the cached following count in step with the server, so
                                    // a stored 5 becomes 6.
                                    SharedPrefUtil.putInt(context, "key_follow_count", SharedPrefUtil.getInt(context, "key_follow_count", 0) + 1);

                                    // Other screens listening for SomethingNewFocusEvent learn
                                    // that mId is now followed.
                                    EventBus.getDefault().post(new SomethingNewFocusEvent(true,mId));

                                    // Every loaded post carries its own follow flag, so each one
                                    // is updated to match the new state.
                                    for (int i = 0; i < selfCenterAdapter.getData().size(); i++) {
                                        selfCenterAdapter.getData().get(i).getDataDto().setFollow(true);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
                } else {
                    // Unfollowing mirrors the follow branch: it uses the cancel endpoint, clears
                    // the flag, lowers the stored count by one and posts a false event.
                    OkHttpTools.post()
                            .url("https://www.app-server.example/api/v2/relation/followcancel")
                            .addParams("userId", mId + "")
                            .addParams("secret", AES.encode())
                            .build().execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogUtil.logi("SelfCenterActivity --> USER_CANCEL_FOLLOW --> response :" + response);
                                Gson gson = new Gson();
                                EmptyEntityBean eeb = gson.fromJson(response, EmptyEntityBean.class);
                                if (eeb.isSuccess()) {
                                    selfCenterBean.setIsFollow(false);
                                    tvSelfCenterBottomFocus.setText("关注");

                                    SharedPrefUtil.putInt(context, "key_follow_count", SharedPrefUtil.getInt(context, "key_follow_count", 0) - 1);

                                    EventBus.getDefault().post(new SomethingNewFocusEvent(false,mId));

                                    for (int i=0;i<selfCenterAdapter.getData().size();i++) {
                                        selfCenterAdapter.getData().get(i).getDataDto().setFollow(false);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });

                }


                break;
            case R.id.rl_self_center_bottom_report:
                // The report popup is built once with the host activity and this fragment, then
                // anchored to the list for mId.
                if (reportView == null) {
                    reportView = new ReportView(getActivity(),this);
                }
                reportView.show(rvSelfCenter, 1, mId);
                break;
            case R.id.rl_self_center_bottom_chat:
                // The chat target depends on isYunYing. With userId 12 and mId 34 it is "a12-34"
                // when the flag is true, and just "34" otherwise. The nickname and avatar come
                // from the loaded bean.
                if (isYunYing) {
                    RongCloudUtil.startPrivateChat(context, "a" + userId + "-" + mId, selfCenterBean.getUser().getNickname(), selfCenterBean.getUser().getAvatar());
                } else {
                    RongCloudUtil.startPrivateChat(context, mId + "", selfCenterBean.getUser().getNickname(), selfCenterBean.getUser().getAvatar());
                }
                break;
        }
    }

    @OnClick(R.id.ll_container)
    void empty() {

        llEmpty.setVisibility(View.GONE);
        initData();
    }

    @OnClick({R.id.v_back, R.id.rl_black})
    void blackBack(){
        ((LookVideoActivity) context).viewpager.setCurrentItem(0);
    }

    @OnClick(R.id.iv_toolbar_back)
    void back() {
        getActivity().finish();
    }

    /**
     * Dispatches picker and screen results by request code. 9999 uploads a report image,
     * SELF_CENTER_REQUEST drops a post, 189 sets a new background and 188 sets a new avatar.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 9999:
                if (data != null) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {

                        // Only the first picked item is used, and the file sent is its compressed
                        // copy.
                        LocalMedia media = selectList.get(0);
                        // The dialog, its label and its progress ring are built only once; later
                        // uploads reuse them.
                        if (loadDialog==null){
                            loadDialog = new LoadDialog(getActivity());
                            View customView = loadDialog.getCustomView();
                            TextView tvDialogLoad = (TextView) customView.findViewById(R.id.tv_dialog_load);
                            progressBar = (RingProgressBar) customView.findViewById(R.id.progress_bar_1);
                            tvDialogLoad.setText("正在上传照片...");
                        }

                        loadDialog.show();
                        try {
                            // Building the File and request is wrapped in a try, so a failure
                            // here, such as a null compressed path, still closes the dialog and
                            // shows the failure toast.
                            File file = new File(media.getCompressPath());
                            OkHttpTools.post()
                                    .url("https://www.app-server.example/api/v2/static/uploadFile/img")
                                    .addParams("type", "report")
                                    .addParams("secret", AES.encode())
                                    .addFile("mFile", file.getName(), file)
                                    .build()
                                    .execute(new SimpleStringCallback() {
                                        @Override
                                        public void onResponse(String response, int id) {
                                            try {
                                                Gson gson = new Gson();
                                                ImgUploadBean img = gson.fromJson(response, ImgUploadBean.class);
                                                // An error code of 0 means the upload succeeded. The
                                                // report popup then gets both the local path, for
                                                // preview, and the name the server assigned.
                                                if (img.getError() == 0) {
                                                    reportView.setReportImg(media.getCompressPath(), img.getName());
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
                                            // The upload fraction is converted to a whole percent
                                            // for the ring, so 0.42 becomes 42.
                                            int i = (int) (progress * 100);
                                            progressBar.setProgress(i);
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
                break;
            // A post is dropped only when the result code matches and the position extra is not
            // -1. getIntExtra is then called on data, so that result must carry an Intent.
            case SELF_CENTER_REQUEST:
                if(SELF_CENTER_RESULT == resultCode
                        && data.getIntExtra("seltCenterPosition",-1)!= -1) {
                    int position = data.getIntExtra("seltCenterPosition",-1);
                    selfCenterAdapter.getData().remove(position);
                    // When the last post is removed, the adapter switches to its empty view before
                    // the redraw.
                    if(selfCenterAdapter.getData().size() == 0)
                        selfCenterAdapter.initEmptyView();
                    selfCenterAdapter.notifyDataSetChanged();
                }
                break;
            case 189:
                // A new background takes the first picked image. It is used only if it was
                // compressed; it is shown in the header at once and then uploaded.
                List<LocalMedia> selectbgList = PictureSelector.obtainMultipleResult(data);
                if (selectbgList.size() > 0) {
                    LocalMedia bgMedia = selectbgList.get(0);
                    if (bgMedia.isCompressed()) {
                        mImageFile = new File(selectbgList.get(0).getCompressPath());
                        imageLoader.loadImage(selectbgList.get(0).getCompressPath(), parallax);
                        upLoadBackground();
                    }
                }

                break;
            case 188:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // A new avatar is used only if the first image was compressed and the list adapter
                // exists, because the preview goes into the adapter's header.
                if (selectList.size() > 0 && selectList.get(0).isCompressed()) {
                    if (rvSelfCenter.getAdapter() != null) {
                        mImageFile = new File(selectList.get(0).getCompressPath());
                        ((SelfCenterAdapter) rvSelfCenter.getAdapter()).setAvatar(selectList.get(0).getCompressPath());

                        upLoadAvatar();
                    }
                }
                break;
        }
    }

    /**
     * Uploads in two steps. The file is first sent as type "background"; the returned name is then
     * sent to the background update endpoint. Only after both succeed is the URL saved under
     * key_background and FinishLoginEvent posted, and that event's handler loads the image into
     * the header. A non-zero upload error shows a toast and stops.
     */
    private void upLoadBackground() {
        OkHttpTools.post()
                .url("https://www.app-server.example/api/v2/static/uploadFile/img")
                .addParams("type", "background")
                .addParams("secret", AES.encode())
                .addFile("mFile", mImageFile.getName(), mImageFile)
                .build()
                .execute(new SimpleStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtil.logi("SelfCenterActivity --> IMG_UPLOAD --> response :" + response);
                            Gson gson = new Gson();
                            iub = gson.fromJson(response, ImgUploadBean.class);
                            if (iub.getError() == 0) {
                                final String bgUrl = iub.getUrl();
                                OkHttpTools.post()
                                        .url("https://www.app-server.example/api/v2/ucenter/backgroundupdate")
                                        .addParams("background", iub.getName())
                                        .addParams("secret", AES.encode())
                                        .build().execute(new SimpleStringCallback() {
                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            LogUtil.logi("SelfCenterActivity --> USER_BACKGROUND_UPDATE --> response :" + response);
                                            Gson gson = new Gson();
                                            EmptyEntityBean eeb = gson.fromJson(response, EmptyEntityBean.class);
                                            if (eeb.isSuccess()) {

                                                // This is the preference that the FinishLoginEvent
                                                // handler reads back just after.
                                                SharedPrefUtil.putString(context, "key_background", bgUrl);

                                                EventBus.getDefault().post(new FinishLoginEvent());

                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            CrashReport.postCatchedException(e);
                                        }
                                    }
                                });

                            } else {
                                ToastUtil.showToast(context, "貌似出了点问题...");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }
                    }
                });
    }

    /**
     * Follows the same two steps as upLoadBackground, but with type "avatar" and the avatar update
     * endpoint. Success stores the URL under key_avatar, and FinishLoginEvent then passes it to
     * the adapter's setAvatar.
     */
    private void upLoadAvatar() {
        OkHttpTools.post()
                .url("https://www.app-server.example/api/v2/static/uploadFile/img")
                .addParams("type", "avatar")
                .addParams("secret", AES.encode())
                .addFile("mFile", mImageFile.getName(), mImageFile)
                .build()
                .execute(new SimpleStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtil.logi("SelfCenterActivity --> IMG_UPLOAD --> response :" + response);
                            Gson gson = new Gson();
                            iub = gson.fromJson(response, ImgUploadBean.class);
                            if (iub.getError() == 0) {
                                final String avatarUrl = iub.getUrl();
                                OkHttpTools.post()
                                        .url("https://www.app-server.example/api/v2/ucenter/avatarUpdate")
                                        .addParams("avatar", iub.getName())
                                        .addParams("secret", AES.encode())
                                        .build().execute(new SimpleStringCallback() {
                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            LogUtil.logi("SelfCenterActivity --> USER_AVATAR_UPDATE --> response :" + response);
                                            Gson gson = new Gson();
                                            EmptyEntityBean eeb = gson.fromJson(response, EmptyEntityBean.class);
                                            if (eeb.isSuccess()) {

                                                SharedPrefUtil.putString(context, "key_avatar", avatarUrl);

                                                EventBus.getDefault().post(new FinishLoginEvent());

                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            CrashReport.postCatchedException(e);
                                        }
                                    }
                                });

                            } else {
                                ToastUtil.showToast(context, "貌似出了点问题...");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }

                    }
                });
    }


    /**
     * When viewing someone else's profile, any hearts counted in the adapter's clickNum are sent
     * for mId in one request, and its result is ignored. A count of 0, or no adapter, sends
     * nothing. All video players are then released and the event subscription is removed.
     */
    @Override
    public void onDestroy() {
        if (!PermissionUtil.isMySelf(context,mId)) {
            if (null!=selfCenterAdapter&&selfCenterAdapter.clickNum!=0){
                OkHttpTools.addHeart(mId, selfCenterAdapter.clickNum, new MyStringCallBack() {
                    @Override
                    public void onSuccess(Object o) {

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
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * The real display height includes the system bars, while getSize gives the usable area. For
     * example, 2340 against 2214 differs, so this returns true.
     */
    public boolean isNavigationBarShow(){
        Display display=context.getWindowManager().getDefaultDisplay();

        Point size=new Point();
        Point realSize=new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        return realSize.y!=size.y;
    }

    /**
     * Returns 0 whenever the bar is not shown. Otherwise it reads the platform's
     * navigation_bar_height dimension once and reuses the cached value on later calls.
     */
    public int getNavigationBarHeight(){
        if(!isNavigationBarShow()){
            return 0;
        }
        if(navigationBarHeight==0){
            Resources resources=getResources();
            int resourceId=resources.getIdentifier("navigation_bar_height","dimen","android");
            navigationBarHeight=resources.getDimensionPixelSize(resourceId);
        }

        return navigationBarHeight;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses video playback handled by GSYVideoManager when the fragment pauses, and onDestroy
        // releases it fully.
        GSYVideoManager.onPause();

    }

}
