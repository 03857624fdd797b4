/*
 * Shows one user's profile page: a parallax cover, a collapsing title bar and a paged list of that
 * user's posts, with follow, chat and report actions when the profile belongs to someone else.
 * onCreate reads the profile id from the intent and calls initData, whose server response fills
 * selfCenterBean and then drives initToolbar and initView. initView builds SelfCenterAdapter once
 * and afterwards only swaps its data, while getMoreData keeps paging through nextPage. EventBus
 * handlers on the main thread patch selfCenterBean and the adapter's items when other screens
 * change profile data, likes, follow state or post visibility. Picker results in onActivityResult
 * upload avatar, cover or report images in two steps, and the saved URLs come back through
 * FinishLoginEvent to redraw the page.
 */
package com.soldato.myapplication.activitys.leftMenu;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.adapters.SelfCenterAdapter;
import com.soldato.myapplication.beans.eventbus_bean.ChangeSelfFollowEvent;
import com.soldato.myapplication.beans.eventbus_bean.EditPersonalDataEvent;
import com.soldato.myapplication.beans.eventbus_bean.FinishLoginEvent;
import com.soldato.myapplication.beans.eventbus_bean.NotifySelfCenterAttntionEvent;
import com.soldato.myapplication.beans.eventbus_bean.PublishPermissionEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewFavourEvent;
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
import com.soldato.myapplication.popupwindow.PaySvipPopWindow;
import com.soldato.myapplication.popupwindow.ReportView;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.AnimUtils;
import com.soldato.myapplication.utils.AntiShakeUtils;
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
import com.soldato.myapplication.utils.StatusBarHeightUtils;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.soldato.myapplication.widget.CustomLoadMoreView;
import com.soldato.myapplication.widget.GradientHorizontalTextView;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自我简介页面
 */

public class SelfCenterActivity extends BaseAppCompatActivity {
    /**
     * Result code a child screen returns together with SELF_CENTER_REQUEST; onActivityResult only
     * removes a post when both codes match.
     */
    public static final int SELF_CENTER_RESULT = 170;
    public static final int SELF_CENTER_REQUEST = 169;

    @BindView(R.id.rv_self_center)
    RecyclerView rvSelfCenter;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Bound to ll_container and used as the error view: failed loads fade it in, and empty() fades
     * it out before retrying.
     */
    @BindView(R.id.ll_container)
    LinearLayout llEmpty;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivBack;
    @BindView(R.id.iv_self_center_head_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.parallax)
    ImageView parallax;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_user)
    RelativeLayout rlUser;
    /**
     * Overlay shown when a load fails with the message 11501; tapping it closes the page, and the
     * super-member pop-up is anchored on it.
     */
    @BindView(R.id.ll_black)
    RelativeLayout rlBlack;
    @BindView(R.id.iv_authentication)
    ImageView ivAuthentication;
    @BindView(R.id.iv_self_center_bottom_fucus)
    ImageView ivSelfCenterBottomFucus;
    @BindView(R.id.tv_self_center_bottom_focus)
    TextView tvSelfCenterBottomFocus;
    @BindView(R.id.rl_self_center_bottom_focus)
    RelativeLayout rlSelfCenterBottomFocus;
    @BindView(R.id.iv_self_center_bottom_chat)
    ImageView ivSelfCenterBottomChat;
    @BindView(R.id.tv_self_center_bottom_chat)
    TextView tvSelfCenterBottomChat;
    @BindView(R.id.rl_self_center_bottom_chat)
    RelativeLayout rlSelfCenterBottomChat;
    @BindView(R.id.iv_self_center_bottom_report)
    ImageView ivSelfCenterBottomReport;
    @BindView(R.id.tv_self_center_bottom_report)
    TextView tvSelfCenterBottomReport;
    @BindView(R.id.rl_self_center_bottom_report)
    RelativeLayout rlSelfCenterBottomReport;
    @BindView(R.id.iv_home_vertical_avatar)
    ImageView ivHomeVerticalAvatar;
    @BindView(R.id.iv_crown)
    ImageView ivCrown;
    @BindView(R.id.tv_home_vertical_nickname)
    TextView tvNickname;
    /**
     * Gradient copy of the nickname; initToolbar shows either this view or tvNickname depending on
     * the leaguer type.
     */
    @BindView(R.id.tv_home_vertical_nickname_color)
    GradientHorizontalTextView tvNicknameColor;
    @BindView(R.id.rl_self_container)
    RelativeLayout rlSelfContainer;
    @BindView(R.id.ll_progress_bar)
    LinearLayout llProgressBar;
    @BindView(R.id.view_status)
    RelativeLayout viewStatus;
    @BindView(R.id.ll_self_center_bottom)
    LinearLayout llSelfCenterBottom;
    @BindView(R.id.v_bottom)
    View vBottom;
    @BindView(R.id.fl_avatar)
    RelativeLayout flAvatar;

    /**
     * Latest full response from getSelfCenter. It is replaced on every reload and patched in place
     * by the event handlers, the follow callbacks and the upload callbacks, and it stays null
     * until the first load succeeds.
     */
    private SelfBean selfCenterBean;
    private ImageLoader imageLoader;
    /**
     * Id of the profile being shown, read from the id extra (0 when absent);
     * PermissionUtil.isMySelf compares it with the signed-in user to choose between owner and
     * visitor behaviour.
     */
    private int mId;
    /**
     * Picked image waiting for upload; onActivityResult sets it before calling upLoadAvatar or
     * upLoadBackground, and both of them read it, so it must be set first.
     */
    private File mImageFile;
    private LinearLayoutManager manager;
    /**
     * Visible range of the list, recomputed on every scroll callback.
     */
    private int visibleCount;
    private int firstVisibleItem;
    private int lastVisibleItem;
    /**
     * Created on the first report tap and then kept, so an image picked later under request 9999
     * is attached to the same report view.
     */
    private ReportView reportView;
    /**
     * Signed-in user's id from preferences; it goes into the chat conversation id and into the
     * chat user-info update after an avatar change.
     */
    private int userId;
    private LoadDialog loadDialog;
    /**
     * Progress ring inside loadDialog; it is looked up once, when the dialog is first built, and
     * then receives upload progress.
     */
    private RingProgressBar progressBar;
    /**
     * Only created when the isVideo extra is true; the item touch listener that initView adds
     * under the same condition is its only reader.
     */
    private GestureDetector mDetector;
    private SelfCenterAdapter selfCenterAdapter;
    /**
     * Last recorded navigation bar state; the global layout listener compares each new reading
     * against it so that only changes are reported to the adapter.
     */
    private boolean isShow = false;
    /**
     * Navigation bar height in pixels, cached once it has been read while the bar is visible, and
     * 0 until then.
     */
    private int navigationBarHeight = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EditPersonalDataEvent event) {
        // Profile fields are copied only when the event is about the user shown here; sex is also
        // cached under key_sex. The adapter is redrawn from the bean in either case.
        if (mId == event.getId()) {
            selfCenterBean.getUser().setNickname(event.getNickname());
            selfCenterBean.getUser().setSex(event.getSex());
            selfCenterBean.getUser().setEmotion(event.getEmotion());
            selfCenterBean.getUser().setGrade(event.getGrade());
            selfCenterBean.getUser().setLabel(event.getLabel());
            selfCenterBean.getUser().setSchoolName(event.getSchoolName());
            selfCenterBean.getUser().setStar(event.getStar());
            selfCenterBean.getUser().setSignature(event.getSign());
            selfCenterBean.getUser().setMajor(event.getMajor());
            SharedPrefUtil.putInt(SelfCenterActivity.this, "key_sex", event.getSex());
        }
        if (selfCenterAdapter != null) {
            selfCenterAdapter.refreshData(selfCenterBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifySelfCenterAttntionEvent event) {
        // Marks the user as followed and hides the follow button; the branch below then sets the
        // followed label and selected icon, so the hidden button matches the new state if it is
        // shown again.
        selfCenterBean.setIsFollow(true);
        rlSelfCenterBottomFocus.setVisibility(View.GONE);
        if (!selfCenterBean.isIsFollow()) {
            tvSelfCenterBottomFocus.setText("关注");
            ivSelfCenterBottomFucus.setSelected(false);
        } else {
            ivSelfCenterBottomFucus.setSelected(true);
            tvSelfCenterBottomFocus.setText("已关注");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeSelfFollowEvent event) {
        // Takes the follow state from another screen: following hides the bottom follow button,
        // unfollowing shows it again, and the label and icon are set to match.
        selfCenterBean.setIsFollow(event.isFollow());
        rlSelfCenterBottomFocus.setVisibility(event.isFollow() ? View.GONE : View.VISIBLE);
        if (!selfCenterBean.isIsFollow()) {
            tvSelfCenterBottomFocus.setText("关注");
            ivSelfCenterBottomFucus.setSelected(false);
        } else {
            ivSelfCenterBottomFucus.setSelected(true);
            tvSelfCenterBottomFocus.setText("已关注");
        }
    }

    /**
     * Applies a like change made elsewhere. Every loaded post whose id matches gets the new count
     * and liked flag, then the whole list is redrawn. Nothing happens before the adapter exists,
     * and any exception while walking the items is only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SomethingNewFavourEvent event) {
        //点赞和简介不同步处理
        try {
            if (selfCenterAdapter == null)
                return;

            for (int i = 0; i < selfCenterAdapter.getData().size(); i++) {
                ListBean listBean = selfCenterAdapter.getData().get(i);
                if (event.getId() == listBean.getDataDto().getId()) {
                    listBean.getDataDto().setPointNum(event.getFavourNum());
                    listBean.getDataDto().setIsPoint(event.getIsPoint());
                }
            }
            selfCenterAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a rightward fling into closing the page. Example: a fling from x=100 to x=170 with 20
     * px of vertical drift travels 70 > 50 across and 20 < 50 down, so back() runs and the event
     * is consumed; a leftward fling, or one drifting 60 px vertically, is ignored.
     */
    private class MyOnGestureListener implements GestureDetector.OnGestureListener {
        /**
         * Pixel threshold used both as the minimum horizontal travel and as the maximum vertical
         * drift.
         */
        private static final float FLIP_DISTANCE = 50;

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            // Returning false here and in the other callbacks leaves the touch to the list; only
            // onFling can claim it.
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            if (motionEvent1.getX() - motionEvent.getX() > FLIP_DISTANCE && Math.abs(motionEvent.getY() - motionEvent1.getY()) < FLIP_DISTANCE) {
                back();
                return true;
            }
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: views are bound before the status bar setup and the listeners, the
        // intent extras are read before initData, and the navigation bar state is captured before
        // the layout listener starts comparing against it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_center);
        ButterKnife.bind(this);
        fullScreen(this);
        StatusBarHeightUtils.getStatusBarHeightUtils().initStatusHeight(viewStatus);
        viewStatus.setBackgroundColor(Color.TRANSPARENT);
        mId = getIntent().getIntExtra("id", 0);
        imageLoader = new ImageLoader(this);

        // The fling-to-close gesture is only prepared for pages opened with isVideo set.
        if (getIntent().getBooleanExtra("isVideo", false)) {
            mDetector = new GestureDetector(this, new MyOnGestureListener());
        }

        userId = SharedPrefUtil.getInt(this, "user_id", 0);
        // Pulling down stretches the cover image and reloads the whole page. onLoadMore is left
        // empty because paging runs through the adapter's load-more listener.
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            // Pull percent at the moment the header first reaches its full height, and 0 while
            // none has been recorded; it is the baseline for scaling.
            float scale = 0;

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                //根据偏移量,缩放图片
                parallax.setTranslationY(offset);
                // Past the full header height, the cover scales by how far the pull has gone
                // beyond the baseline. Example: a baseline of 1.0 and a current percent of 1.25
                // give 1.25 + 1 - 1.0 = 1.25. The width is never scaled below 1, while the height
                // takes the raw value.
                if (offset >= headerHeight) {
                    if (scale == 0) {
                        scale = percent;
                    }
                    float newscale = percent + 1 - this.scale;
                    parallax.setScaleX(newscale < 1?1:newscale);
                    parallax.setScaleY(newscale);
                } else if (offset == 0) {
                    parallax.setScaleX(1);
                    parallax.setScaleY(1);
                    scale = 0;
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Full reload; initData's callbacks call finishRefresh to end the pull animation.
                initData();
            }
        });

        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        manager.setRecycleChildrenOnDetach(true);
        // Initial readings are taken before the listener is attached, so its first call only
        // reacts to a real change.
        isShow = isNavigationBarShow();
        navigationBarHeight = getNavigationBarHeight();
        // The first child of the content frame is the inflated layout; its global layout callbacks
        // are used to notice the navigation bar appearing or hiding.
        final View activityRootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The height stays 0 if the bar was hidden when the page opened, so it is read
                // again here.
                if (navigationBarHeight == 0) {
                    navigationBarHeight = getNavigationBarHeight();
                }
                boolean isshow = isNavigationBarShow();
                // Before the first load builds the adapter, the reading is dropped and isShow
                // keeps its old value, so a change is still reported once the adapter exists.
                if (selfCenterAdapter == null)
                    return;
                // Only a transition calls initHeaderHeight, passing the bar height and whether the
                // bar is now shown.
                if (isshow && !isShow) {//如果隐藏变为显示
                    isShow = true;
                    selfCenterAdapter.initHeaderHeight(navigationBarHeight, true);
                } else if (!isshow && isShow) {//如果显示变为隐藏
                    isShow = false;
                    selfCenterAdapter.initHeaderHeight(navigationBarHeight, false);
                }
            }
        });


        //加载数据
        initData();
    }

    @Override
    protected void fullScreen(Activity activity) {
        // Replaces the base class handling with dark status bar icons over a transparent status
        // bar, so the cover shows behind it.
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
    }

    /**
     * Fills the user row in the collapsed title bar (rlUser), which the scroll listener reveals
     * once the header scrolls up.
     */
    private void initToolbar(SelfBean.UserBean user) {
        Resources resources = getResources();
        //加载头像
        Glide.with(this)
                .load(user.getAvatar())
                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                .into(ivHomeVerticalAvatar);

        //用户认证部分
        ivAuthentication.setVisibility(user.isAuthentication() ? View.VISIBLE : View.GONE);

        //设置皇冠
        if (user.getLeaguerType() == 2 || user.getLeaguerType() == 3) {
            // Leaguer types 2 and 3 show a crown: the male one for sex 0 and the female one for
            // any other value.
            ivCrown.setVisibility(View.VISIBLE);
            if (user.getSex() == 0) {
                ivCrown.setImageResource(R.mipmap.ic_crown_man);
            } else {
                ivCrown.setImageResource(R.mipmap.ic_crown_woman);
            }
        } else {
            ivCrown.setVisibility(View.GONE);
        }

        //设置昵称颜色
        if (user.getLeaguerType() == 2 || user.getLeaguerType() == 3) {
            // Types 2 and 3 switch to the gradient nickname; type 1 uses red text and every other
            // type uses black text.
            tvNickname.setVisibility(View.GONE);
            tvNicknameColor.setVisibility(View.VISIBLE);
        } else if (user.getLeaguerType() == 1) {
            tvNickname.setVisibility(View.VISIBLE);
            tvNicknameColor.setVisibility(View.GONE);
            tvNickname.setTextColor(resources.getColor(R.color.red_FF182E));
        } else {
            tvNickname.setVisibility(View.VISIBLE);
            tvNicknameColor.setVisibility(View.GONE);
            tvNickname.setTextColor(resources.getColor(R.color.home_text_black));
        }
        // Both nickname views get the text, so whichever one is visible is current.
        tvNickname.setText(user.getNickname());
        tvNicknameColor.setText(user.getNickname());
    }

    /**
     * Loads page 0 of the profile and hands the result to the page. The somethingId extra (0 when
     * absent) is passed along as the unread id. Every callback ends the pull-to-refresh. Plain
     * errors fade in the empty view, while a failure message of 11501 shows the rlBlack overlay
     * with a fixed placeholder avatar instead.
     */
    private void initData() {
        int unreadId = getIntent().getIntExtra("somethingId", 0);
        OkHttpTools.getSelfCenter(mId, 0, unreadId, new SelfCenterCallBack() {
            @Override
            public void onSuccess(Object object) {
                selfCenterBean = (SelfBean) object;
                // Reset so that the next load-more takes its page number from this fresh response.
                nextPage = -1;
                AnimUtils.alphaDismiss(llProgressBar);
                SelfBean.UserBean user = selfCenterBean.getUser();
                initToolbar(user);
                initView();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError() {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                AnimUtils.alphaShow(llEmpty);
            }

            @Override
            public void onFailed(String message) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                if (message.equals("11501")) {
                    AnimUtils.alphaShow(rlBlack);
                    imageLoader.loadCenterImage("https://files.app.example/avatar/avatar.png?x-oss-process=style/p_100", ivAvatar);
                } else {
                    AnimUtils.alphaShow(llEmpty);
                }
            }
        });
    }


    private void initView() {
        SelfBean.UserBean user = selfCenterBean.getUser();
        if (getIntent().getBooleanExtra("chat", false)) {
            // When the page was opened from chat, the chat library's cached info for this id is
            // refreshed, and the remark is preferred over the nickname as the display name.
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(mId + "", TextUtils.isEmpty(user.getRemark()) ? user.getNickname() : user.getRemark(), Uri.parse(user.getAvatar())));
        }
        // An empty background leaves the cover as it is.
        if (!TextUtils.isEmpty(user.getBackground())) {
            imageLoader.loadImage(user.getBackground(), parallax);
        }

        // The bottom follow button is visible only while the user is not followed; its label and
        // icon are still set to match either state.
        if (!selfCenterBean.isIsFollow()) {
            rlSelfCenterBottomFocus.setVisibility(View.VISIBLE);
            tvSelfCenterBottomFocus.setText("关注");
            ivSelfCenterBottomFucus.setSelected(false);
        } else {
            rlSelfCenterBottomFocus.setVisibility(View.GONE);
            ivSelfCenterBottomFucus.setSelected(true);
            tvSelfCenterBottomFocus.setText("已关注");
        }

        tvTitle.setText(user.getNickname());
        // The edit label appears only on the signed-in user's own page; on other pages the scroll
        // listener puts a more icon on the same view.
        tvEdit.setText(PermissionUtil.isMySelf(this, mId) ? "编辑" : "");
        List<ListBean> list = selfCenterBean.getList();

        // An adapter already on the list means the page is being reloaded, so only the data is
        // swapped and no listeners are added a second time.
        if (rvSelfCenter.getAdapter() == null) {
            rvSelfCenter.setLayoutManager(manager);
            if (getIntent().getBooleanExtra("isVideo", false)) {
                // Every list touch goes to the fling detector; a recognised fling intercepts the
                // gesture, so the list stops scrolling and the page closes.
                rvSelfCenter.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                    @Override
                    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                        return mDetector.onTouchEvent(motionEvent);
                    }

                    @Override
                    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

                    }

                    @Override
                    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                    }
                });
            }

            // Switches the title bar between transparent over the cover and opaque white as the
            // first item scrolls.
            rvSelfCenter.addOnScrollListener(new RecyclerView.OnScrollListener() {
                private float bottom;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:// 停止滚动
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING: // 用户拖动滚动
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING: // 惯性滚动
                            break;
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    View topView = recyclerView.getLayoutManager().getChildAt(0);
                    bottom = topView.getBottom();

                    RecyclerView.LayoutManager layoutManager = rvSelfCenter.getLayoutManager();
                    //获取recyclerView的第一个item的adapter下标，若为0，则说明已滚动到顶部
                    int position = rvSelfCenter.getChildAdapterPosition(layoutManager.getChildAt(0));
                    // Only adjusts the bar while the first adapter item is still attached; once it
                    // has scrolled away, the last style applied stays in place.
                    if (position == 0) {
                        //获取第一个item的底部坐标
                        bottom = layoutManager.getChildAt(0).getBottom();
                        // With more than 73dp of the first item's bottom below the top, the bar is
                        // see-through with a white back icon and the user row hidden. At 73dp or
                        // less it turns opaque and shows the title and the user row. The
                        // right-hand view is plain for the owner and a more icon for others, white
                        // or black to match the bar.
                        if (bottom > DisplayUtil.dip2px(SelfCenterActivity.this, 73)) {
                            viewStatus.setBackgroundColor(Color.TRANSPARENT);
                            rlTitle.setBackgroundColor(Color.TRANSPARENT);
                            tvTitle.setTextColor(Color.TRANSPARENT);
                            tvEdit.setTextColor(Color.WHITE);
                            ivBack.setImageResource(R.mipmap.back_white);
                            rlUser.setVisibility(View.GONE);
                            tvEdit.setBackgroundResource(PermissionUtil.isMySelf(SelfCenterActivity.this,mId)?R.color.transparent:R.mipmap.icon_self_more);
                        } else {
                            viewStatus.setBackgroundColor(getResources().getColor(R.color.android5_0_status_bar));
                            rlTitle.setBackgroundColor(getResources().getColor(R.color.white));
                            tvTitle.setTextColor(getResources().getColor(R.color.home_text_black));
                            tvEdit.setTextColor(Color.parseColor("#2966FF"));
                            ivBack.setImageResource(R.mipmap.back_black);
                            rlUser.setVisibility(View.VISIBLE);
                            tvEdit.setBackgroundResource(PermissionUtil.isMySelf(SelfCenterActivity.this,mId)?R.color.transparent:R.mipmap.icon_self_more_black);
                        }
                    }


                    // Visible positions after this scroll; visibleCount is last minus first, so
                    // positions 2 and 6 give 4.
                    firstVisibleItem = manager.findFirstVisibleItemPosition();
                    lastVisibleItem = manager.findLastVisibleItemPosition();
                    visibleCount = lastVisibleItem - firstVisibleItem;
                }
            });
            selfCenterAdapter = new SelfCenterAdapter(SelfCenterActivity.this, selfCenterBean, rvSelfCenter, imageLoader, mId, DisplayUtil.dip2px(this, 48)) {
                // Long-press delete, offered only on the owner's page. Confirming posts the item's
                // id and type to the delete endpoint, and a success reply reloads the whole page
                // through initData; a parse error is printed and sent to the crash reporter.
                @Override
                public void onItemLongClick(int id, int type) {
                    if (!PermissionUtil.isMySelf(SelfCenterActivity.this, SelfCenterActivity.this.mId)) {
                        return;
                    }
                    new NewBottomDialog(SelfCenterActivity.this, "删除新鲜事", "", "删除", "取消", new OkAndCancelDialog.OkAndCancelDialogListener() {
                        @Override
                        public void onOkClick(View view) {
                            OkHttpTools.post().url("https://www.app.example/api/v2/activity/del")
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
                                            SelfCenterActivity.this.initData();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        CrashReport.postCatchedException(e);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onCancelClick(View view) {

                        }
                    }).show();
                }

                // Same owner check, dialog and delete request as the long-press path, reached from
                // the adapter's delete action.
                @Override
                public void onDelete(int id, int type) {
                    if (!PermissionUtil.isMySelf(SelfCenterActivity.this, SelfCenterActivity.this.mId)) {
                        return;
                    }
                    new NewBottomDialog(SelfCenterActivity.this, "删除新鲜事", "", "删除", "取消", new OkAndCancelDialog.OkAndCancelDialogListener() {
                        @Override
                        public void onOkClick(View view) {
                            OkHttpTools.post().url("https://www.app.example/api/v2/activity/del")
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
                                            SelfCenterActivity.this.initData();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        CrashReport.postCatchedException(e);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onCancelClick(View view) {

                        }
                    }).show();
                }

                // Pinning a post. Top statuses 1, 2 and 6 return without a dialog; 0, 3, 4 and 5
                // set finalStatus to 1, and any other value sets it to 0. With finalStatus only 0
                // or 1, onOkClick applies with type 3 and onCancelClick applies with type 1.
                // Success toasts the server message and reloads the page.
                @Override
                public void onStickClick(ListBean item) {
                    final int finalStatus;
                    switch (item.getTopStatus()) {
                        case 1:
                        case 2:
                        case 6:
                            return;
                        case 3:
                        case 4:
                        case 5:
                        case 0:
                            finalStatus = 1;
                            break;
                        default:
                            finalStatus = 0;
                            break;
                    }
                    new OkAndCancelDialog(SelfCenterActivity.this, "置顶", "获得评论、点赞越多，越可能自动登上首页推荐，超级会员可直接申请全站置顶", "主页置顶", "全站置顶", "关闭", new OkAndCancelDialog.OkAndCancelDialogListener() {
                        @Override
                        public void onOkClick(View view) {
                            OkHttpTools.getSelfTopApply(item.getDataDto().getId(), finalStatus == 2 ? 2 : 3, new MyStringCallBack<BaseEntityBean>() {
                                @Override
                                public void onSuccess(BaseEntityBean object) {
                                    ToastUtil.showToast(SelfCenterActivity.this, object.getMessage());
                                    SelfCenterActivity.this.initData();
                                }

                                @Override
                                public void onError() {
                                    ToastUtil.showToast(SelfCenterActivity.this, "申请失败，请稍后重试");
                                }

                                @Override
                                public void onFailed() {
                                    ToastUtil.showToast(SelfCenterActivity.this, "申请失败，请稍后重试");
                                }
                            });
                        }

                        @Override
                        public void onCancelClick(View view) {
                            // Members who are not super members get the purchase pop-up, opened
                            // with index 0, instead of a pin request.
                            if (!SharedPrefUtil.isSvip(SelfCenterActivity.this)) {
                                PaySvipPopWindow paySvipPopWindow = new PaySvipPopWindow(SelfCenterActivity.this);
                                paySvipPopWindow.show(SelfCenterActivity.this.rlBlack);
                                paySvipPopWindow.setIndex(0);
                            } else {
                                OkHttpTools.getSelfTopApply(item.getDataDto().getId(), finalStatus == 2 ? 2 : 1, new MyStringCallBack<BaseEntityBean>() {
                                    @Override
                                    public void onSuccess(BaseEntityBean object) {
                                        ToastUtil.showToast(SelfCenterActivity.this, object.getMessage());
                                        SelfCenterActivity.this.initData();
                                    }

                                    @Override
                                    public void onError() {
                                        ToastUtil.showToast(SelfCenterActivity.this, "申请失败，请稍后重试");
                                    }

                                    @Override
                                    public void onFailed() {
                                        ToastUtil.showToast(SelfCenterActivity.this, "申请失败，请稍后重试");
                                    }
                                });
                            }
                        }
                    }).show();
                }
            };

            // Paging is driven by the adapter's load-more callback, which calls getMoreData each
            // time the end of the list is reached.
            selfCenterAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    getMoreData();
                }
            }, rvSelfCenter);

            rvSelfCenter.setAdapter(selfCenterAdapter);
            // 设置加载更多样式
            selfCenterAdapter.setLoadMoreView(new CustomLoadMoreView());
        } else {
            ((SelfCenterAdapter) rvSelfCenter.getAdapter()).setNewData(list);
            ((SelfCenterAdapter) rvSelfCenter.getAdapter()).refreshData(selfCenterBean);
        }
        // Reveals the page content after a successful load.
        rlSelfContainer.setVisibility(View.VISIBLE);

        // The follow, chat and report bar is only shown on other users' pages, and this method
        // never hides it again.
        if (!PermissionUtil.isMySelf(this, mId)) {
            llSelfCenterBottom.setVisibility(View.VISIBLE);
            vBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Page to request next. A value of -1 means it has not yet been taken from the response:
     * initData and the refresh event reset it so that getMoreData reads it from selfCenterBean. A
     * value of 0 marks that no pages remain.
     */
    private int nextPage = -1;

    /**
     * Requests nextPage and appends the result. Example: a first response with next page 2 makes
     * the first call ask for page 2, and if that returns items with next page 3, they are appended
     * and 3 is kept. When nextPage is 0, the answer is discarded and loading ends. An empty or
     * null list also ends loading, and errors mark the load as failed so the adapter can offer a
     * retry.
     */
    private void getMoreData() {
        if (nextPage == -1) {
            nextPage = selfCenterBean.getNextPage();
        }
        OkHttpTools.selfCenterLoadMore(mId, nextPage, new MyStringCallBack() {
            @Override
            public void onSuccess(Object object) {
                SelfBean mSelfCenter = (SelfBean) object;
                if (nextPage == 0) {
                    ((SelfCenterAdapter) rvSelfCenter.getAdapter()).loadMoreEnd();
                } else {
                    if (ObjectUtils.isNotNull(mSelfCenter.getList())) {
                        ((SelfCenterAdapter) rvSelfCenter.getAdapter()).addData(mSelfCenter.getList());
                        ((SelfCenterAdapter) rvSelfCenter.getAdapter()).loadMoreComplete();
                        nextPage = mSelfCenter.getNextPage();
                    } else {
                        ((SelfCenterAdapter) rvSelfCenter.getAdapter()).loadMoreEnd();
                    }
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SomethingNewRefreshEvent event) {
        // Passes 0 as the unread id. Only the list is replaced; the toolbar and header are not
        // redrawn. Footers are removed first so the new data starts without a load-more footer.
        // Before the page has been built (no adapter yet) only the bean is kept.
        OkHttpTools.getSelfCenter(mId, 0, 0, new SelfCenterCallBack() {
            @Override
            public void onSuccess(Object object) {
                selfCenterBean = (SelfBean) object;
                // Same reset as in initData, so paging restarts from this response.
                nextPage = -1;
                if (selfCenterAdapter == null) {
                    return;
                }
                selfCenterAdapter.removeAllFooterView();
                selfCenterAdapter.setNewData(selfCenterBean.getList());
            }

            // Errors here show the same empty view and 11501 overlay as initData, but leave the
            // refresh layout alone.
            @Override
            public void onError() {
                AnimUtils.alphaShow(llEmpty);
            }

            @Override
            public void onFailed(String message) {
                if (message.equals("11501")) {
                    AnimUtils.alphaShow(rlBlack);
                    imageLoader.loadCenterImage("https://files.app.example/avatar/avatar.png?x-oss-process=style/p_100", ivAvatar);
                } else {
                    AnimUtils.alphaShow(llEmpty);
                }
            }
        });
    }

    /**
     * Redraws the cover and avatar from the preference keys key_background and key_avatar, which
     * the upload callbacks below write before posting this event. Nothing happens before the
     * adapter exists, and an empty background keeps the current cover.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishLoginEvent event) {
        String background = SharedPrefUtil.getString(this, "key_background", "");
        String avatar = SharedPrefUtil.getString(this, "key_avatar", "");
        //重新加载头像和封面
        if (selfCenterAdapter != null) {
            if (!background.equals("")) {
                imageLoader.loadImage(background, parallax);
            }
            selfCenterAdapter.setAvatar(avatar);
        }
    }

    /**
     * Finds the first loaded post whose id, as text, equals the event id. It stores the event type
     * plus one as the post's visible type, redraws that row and stops. The row is adapter position
     * i + 1, one past the data index, so data index 0 is redrawn at position 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PublishPermissionEvent event) {
        if (selfCenterAdapter != null) {
            for (int i = 0; i < selfCenterAdapter.getData().size(); i++) {
                ListBean listBean = selfCenterAdapter.getData().get(i);
                if (event.getId().equals(String.valueOf(listBean.getDataDto().getId()))) {
                    listBean.setVisibleType(event.getType() + 1);
                    selfCenterAdapter.notifyItemChanged(i + 1);
                    return;
                }
            }
        }
    }

    @OnClick(R.id.tv_edit)
    void edit(View view) {
        // Drops rapid repeat taps; the adapter's edit method handles the action itself.
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        if (selfCenterAdapter != null) {
            selfCenterAdapter.edit();
        }
    }

    /**
     * Shared handler for the bottom bar. Rapid repeat taps and visitors, as judged by
     * PermissionUtil.isVisitor, are ignored.
     */
    @OnClick({R.id.rl_self_center_bottom_focus, R.id.rl_self_center_bottom_chat, R.id.rl_self_center_bottom_report})
    public void onClick(View v) {
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }
        if (PermissionUtil.isVisitor(this)) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_self_center_bottom_focus:
                // Toggles following based on the current state. A successful follow flips the
                // bean, label, icon and every loaded post's follow flag to followed, raises the
                // cached key_follow_count by one (5 becomes 6) and posts SomethingNewFocusEvent
                // for other screens. A refused follow shows the server message.
                if (!selfCenterBean.isIsFollow()) {
                    OkHttpTools.post()
                            .url("https://www.app.example/api/v2/relation/follow")
                            .addParams("userId", mId + "")
                            .addParams("secret", AES.encode())
                            .build().execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                EmptyEntityBean eeb = new Gson().fromJson(response, EmptyEntityBean.class);
                                if (eeb.success) {
                                    selfCenterBean.setIsFollow(true);
                                    tvSelfCenterBottomFocus.setText("已关注");
                                    ivSelfCenterBottomFucus.setSelected(true);
                                    for (int i = 0; i < selfCenterAdapter.getData().size(); i++) {
                                        selfCenterAdapter.getData().get(i).getDataDto().setFollow(true);
                                    }
                                    SharedPrefUtil.putInt(SelfCenterActivity.this, "key_follow_count", SharedPrefUtil.getInt(SelfCenterActivity.this, "key_follow_count", 0) + 1);
                                    EventBus.getDefault().post(new SomethingNewFocusEvent(true, mId));
                                } else {
                                    ToastUtil.showToast(SelfCenterActivity.this, eeb.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
                } else {
                    // Unfollowing mirrors the follow path: everything flips back and the cached
                    // count drops by one, while a refused unfollow shows nothing.
                    OkHttpTools.post().url("https://www.app.example/api/v2/relation/followcancel")
                            .addParams("userId", mId + "")
                            .addParams("secret", AES.encode())
                            .build().execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogUtil.logi("SelfCenterActivity --> USER_CANCEL_FOLLOW --> response :" + response);
                                Gson gson = new Gson();
                                EmptyEntityBean eeb = gson.fromJson(response, EmptyEntityBean.class);
                                if (eeb.success) {
                                    selfCenterBean.setIsFollow(false);
                                    tvSelfCenterBottomFocus.setText("关注");
                                    ivSelfCenterBottomFucus.setSelected(false);
                                    for (int i = 0; i < selfCenterAdapter.getData().size(); i++) {
                                        selfCenterAdapter.getData().get(i).getDataDto().setFollow(false);
                                    }
                                    SharedPrefUtil.putInt(SelfCenterActivity.this, "key_follow_count", SharedPrefUtil.getInt(SelfCenterActivity.this, "key_follow_count", 0) - 1);
                                    EventBus.getDefault().post(new SomethingNewFocusEvent(false, mId));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
                }
                break;
            case R.id.rl_self_center_bottom_chat:
                // signCheck decides the conversation id. An answer of 1 builds the id from the
                // letter a, the signed-in id, a dash and the profile id, so signed-in 12 and
                // profile 34 give a12-34. Any other answer, or a failed check, uses the plain
                // profile id, here 34.
                OkHttpTools.signCheck(mId + "", new MyStringCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        if (((String) object).equals("1")) {
                            RongCloudUtil.startPrivateChat(SelfCenterActivity.this, "a" + userId + "-" + mId, selfCenterBean.getUser().getNickname(), selfCenterBean.getUser().getAvatar());
                        } else {
                            RongCloudUtil.startPrivateChat(SelfCenterActivity.this, mId + "", selfCenterBean.getUser().getNickname(), selfCenterBean.getUser().getAvatar());
                        }
                    }

                    @Override
                    public void onError() {
                        RongCloudUtil.startPrivateChat(SelfCenterActivity.this, mId + "", selfCenterBean.getUser().getNickname(), selfCenterBean.getUser().getAvatar());
                    }

                    @Override
                    public void onFailed() {
                        RongCloudUtil.startPrivateChat(SelfCenterActivity.this, mId + "", selfCenterBean.getUser().getNickname(), selfCenterBean.getUser().getAvatar());
                    }
                });
                break;
            case R.id.rl_self_center_bottom_report:
                // Reused across taps, so an image picked for the report later lands in this same
                // view.
                if (reportView == null) {
                    reportView = new ReportView(this);
                }
                reportView.show(rvSelfCenter, 1, mId);
                break;
        }
    }

    @OnClick(R.id.tv_try_again)
    void empty() {
        // Try again: hides the error view and repeats the full load.
        AnimUtils.alphaDismiss(llEmpty);
        initData();
    }

    /**
     * Closing from the blocked overlay skips the transition animation that back() applies.
     */
    @OnClick({R.id.tv_back_black, R.id.ll_black})
    void blackBack() {
        this.finish();
    }

    /**
     * Also called by the fling gesture; the transition animation is set right after finish.
     */
    @OnClick(R.id.iv_toolbar_back)
    void back() {
        this.finish();
        overridePendingTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles four request codes: the child screen that removes a post, 9999 for a report
        // image, 188 for a new avatar and 189 for a new cover.
        switch (requestCode) {
            case SelfCenterActivity.SELF_CENTER_REQUEST:
                if (SELF_CENTER_RESULT == resultCode) {
                    // An absent position (-1) means nothing changed, and a position equal to the
                    // list size is ignored as well.
                    if (data.getIntExtra("seltCenterPosition", -1) == -1) {
                        return;
                    }
                    int position = data.getIntExtra("seltCenterPosition", -1);
                    List<ListBean> listAll = selfCenterAdapter.getData();
                    if (position == listAll.size()) {
                        return;
                    }
                    listAll.remove(position);
                    // When the last post is gone, the adapter switches to its empty view before
                    // redrawing.
                    if (listAll.size() == 0) {
                        selfCenterAdapter.initEmptyView();
                    }
                    selfCenterAdapter.notifyDataSetChanged();
                }
                break;

            case 9999:
                if (data != null) {
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    if (localMedias == null || localMedias.size() <= 0) {
                        return;
                    }
                    // Only the first picked image is used.
                    final LocalMedia localMedia = localMedias.get(0);
                    // The loading dialog is built once and reused; its progress ring is cached for
                    // inProgress.
                    if (loadDialog == null) {
                        loadDialog = new LoadDialog(SelfCenterActivity.this);
                        View dialogView = loadDialog.getCustomView();
                        TextView tv = (TextView) dialogView.findViewById(R.id.tv_dialog_load);
                        progressBar = (RingProgressBar) dialogView.findViewById(R.id.progress_bar_1);
                        tv.setText("正在上传照片...");
                    }
                    loadDialog.show();
                    try {
                        // The compressed copy is uploaded as type report; on success, the local
                        // path and the server's file name go to the report view, and every outcome
                        // dismisses the dialog.
                        File uploadFile = new File(localMedia.getCompressPath());
                        OkHttpTools.post().url("https://www.app.example/api/v2/static/uploadFile/img")
                                .addParams("type", "report")
                                .addParams("secret", AES.encode())
                                .addFile("mFile", uploadFile.getName(), uploadFile)
                                .build().execute(new SimpleStringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    ImgUploadBean bean = new Gson().fromJson(response, ImgUploadBean.class);
                                    if (bean.getError() == 0) {
                                        reportView.setReportImg(localMedia.getCompressPath(), bean.getName());
                                        ToastUtil.showToast(SelfCenterActivity.this, "图片上传成功");
                                        loadDialog.dismiss();
                                    } else {
                                        loadDialog.dismiss();
                                        ToastUtil.showToast(SelfCenterActivity.this, "图片上传失败，请重试");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    CrashReport.postCatchedException(e);
                                    loadDialog.dismiss();
                                    ToastUtil.showToast(SelfCenterActivity.this, "图片上传失败，请重试");
                                }
                            }

                            @Override
                            public void inProgress(float progress, long total, int id) {
                                super.inProgress(progress, total, id);
                                // Converts the fraction to a percent, so 0.42 becomes 42.
                                progressBar.setProgress((int) (progress * 100));
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                loadDialog.dismiss();
                                ToastUtil.showToast(SelfCenterActivity.this, "图片上传失败，请重试");
                            }
                        });
                    } catch (Exception e) {
                        // Covers failures while building the request, such as a null compressed
                        // path.
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                        loadDialog.dismiss();
                        ToastUtil.showToast(SelfCenterActivity.this, "图片上传失败，请重试");
                    }
                }
                break;
            case 188:
                // Avatar: only a compressed pick is used, and only once the list has its adapter;
                // the local file is shown at once, before the upload finishes.
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                if (list.size() > 0) {
                    if (list.get(0).isCompressed() && rvSelfCenter.getAdapter() != null) {
                        mImageFile = new File(list.get(0).getCompressPath());
                        ((SelfCenterAdapter) rvSelfCenter.getAdapter()).setAvatar(list.get(0).getCompressPath());
                        upLoadAvatar();
                    }
                }
                break;
            case 189:
                // Cover: a compressed pick is shown on the cover straight away and then uploaded.
                List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                if (mediaList.size() > 0) {
                    if (mediaList.get(0).isCompressed()) {
                        mImageFile = new File(mediaList.get(0).getCompressPath());
                        imageLoader.loadImage(mediaList.get(0).getCompressPath(), parallax);
                        upLoadBackground();
                    }
                }
                break;
        }
    }

    /**
     * Two requests run in sequence: mImageFile is uploaded as type background, and the returned
     * file name is then saved as the user's background along with the stored token. Only when both
     * succeed does the returned URL go into the bean and key_background, and FinishLoginEvent
     * makes listeners, this page included, redraw the cover. A refused upload shows a toast; a
     * refused save shows nothing.
     */
    private void upLoadBackground() {
        OkHttpTools.post().url("https://www.app.example/api/v2/static/uploadFile/img")
                .addParams("type", "background")
                .addParams("secret", AES.encode())
                .addFile("mFile", mImageFile.getName(), mImageFile)
                .build().execute(new SimpleStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtil.logi("SelfCenterActivity --> IMG_UPLOAD --> response :" + response);
                    Gson gson = new Gson();
                    // iub is a local read again in the nested callback to get the URL, so each
                    // upload keeps its own result.
                    final ImgUploadBean iub = gson.fromJson(response, ImgUploadBean.class);
                    if (iub.getError() == 0) {
                        OkHttpTools.post().url("https://www.app.example/api/v2/ucenter/backgroundupdate")
                                .addParams("background", iub.getName())
                                .addParams("token", SharedPrefUtil.getString(SelfCenterActivity.this, "token", ""))
                                .addParams("secret", AES.encode())
                                .build().execute(new SimpleStringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    LogUtil.logi("SelfCenterActivity --> USER_BACKGROUND_UPDATE --> response :" + response);
                                    Gson gson = new Gson();
                                    EmptyEntityBean eeb = gson.fromJson(response, EmptyEntityBean.class);
                                    if (eeb.isSuccess()) {
                                        selfCenterBean.getUser().setBackground(iub.getUrl());
                                        SharedPrefUtil.putString(SelfCenterActivity.this, "key_background", iub.getUrl());
                                        EventBus.getDefault().post(new FinishLoginEvent());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    CrashReport.postCatchedException(e);
                                }
                            }
                        });
                    } else {
                        ToastUtil.showToast(SelfCenterActivity.this, "貌似出了点问题...");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
            }
        });
    }

    /**
     * Same two-step flow for the avatar, but without the token parameter. On success, the URL goes
     * into the bean and key_avatar, FinishLoginEvent redraws the avatars, and the chat library's
     * info for the signed-in user is updated with the new URL.
     */
    private void upLoadAvatar() {
        OkHttpTools.post().url("https://www.app.example/api/v2/static/uploadFile/img")
                .addParams("type", "avatar")
                .addParams("secret", AES.encode())
                .addFile("mFile", mImageFile.getName(), mImageFile)
                .build().execute(new SimpleStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtil.logi("SelfCenterActivity --> IMG_UPLOAD --> response :" + response);
                    Gson gson = new Gson();
                    final ImgUploadBean iub = gson.fromJson(response, ImgUploadBean.class);
                    if (iub.getError() == 0) {
                        OkHttpTools.post().url("https://www.app.example/api/v2/ucenter/avatarUpdate")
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
                                        SelfBean.UserBean user = selfCenterBean.getUser();
                                        user.setAvatar(iub.getUrl());
                                        SharedPrefUtil.putString(SelfCenterActivity.this, "key_avatar", iub.getUrl());
                                        EventBus.getDefault().post(new FinishLoginEvent());
                                        RongCloudUtil.setUserInfo(userId + "", user.getNickname(), iub.getUrl());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    CrashReport.postCatchedException(e);
                                }
                            }
                        });
                    } else {
                        ToastUtil.showToast(SelfCenterActivity.this, "貌似出了点问题...");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // On another user's page, a nonzero SelfCenterAdapter.clickNum is sent as hearts for this
        // profile before teardown, and the reply is ignored. clickNum is a static field of the
        // adapter, so its value is shared by every page.
        if (!PermissionUtil.isMySelf(SelfCenterActivity.this, mId)) {
            if (SelfCenterAdapter.clickNum != 0) {
                OkHttpTools.addHeart(mId, SelfCenterAdapter.clickNum, new MyStringCallBack() {
                    @Override
                    public void onSuccess(Object object) {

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
        super.onDestroy();
    }



    //判断虚拟按键栏是否显示
    public boolean isNavigationBarShow() {
        // A visible navigation bar takes space from the app area, so the app height from getSize
        // is smaller than the real height from getRealSize. Example: a real height of 2340 and an
        // app height of 2214 mean the bar is shown, while equal heights mean it is hidden.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        return realSize.y != size.y;
    }

    //获得虚拟按键栏高度
    public int getNavigationBarHeight() {
        // Returns 0 while the bar is hidden. The first reading taken while it is shown comes from
        // the platform dimen navigation_bar_height and is cached, so this method also writes the
        // field it returns.
        if (!isNavigationBarShow()) {
            return 0;
        }
        if (navigationBarHeight == 0) {
            Resources resources = this.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            navigationBarHeight = resources.getDimensionPixelSize(resourceId);
        }

        return navigationBarHeight;
    }
}
