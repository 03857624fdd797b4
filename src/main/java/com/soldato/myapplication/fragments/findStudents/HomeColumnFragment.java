/*
 * Drives a home tab that shows the user's matching state as a horizontally paged card list, with a
 * paged list of online students below it. lazyLoad fetches the match info and picks a layout from
 * the returned status. It then sets the card data, the blurred background, the wave waiting
 * animation and some buttons that belong to the host activity. Visitors get a reduced avatar-only
 * card instead. EventBus events, pull-to-refresh, a delayed Handler retry and card button clicks
 * all lead back to refresh() or lazyLoad(), so status, avatar and the paging offsets are state
 * shared between callbacks. lazyLoad's callbacks use the adapters, the Handler and its Runnable
 * created in processingLogic, so that method must have run first.
 */
package com.soldato.myapplication.fragments.findStudents;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.florent37.glidepalette.BitmapPalette;
import com.github.florent37.glidepalette.GlidePalette;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.activitys.meetingYou.AuctionActivity;
import com.soldato.myapplication.activitys.meetingYou.ChangeMeetAskActivity;
import com.soldato.myapplication.activitys.meetingYou.CpMeetActivity;
import com.soldato.myapplication.activitys.meetingYou.CpRulesActivity;
import com.soldato.myapplication.activitys.meetingYou.MeetInfoActivity;
import com.soldato.myapplication.activitys.meetingYou.MeetPhoneNumActivity;
import com.soldato.myapplication.activitys.meetingYou.PretendLoversActivity;
import com.soldato.myapplication.activitys.meetingYou.SettingPassivityTimesActivity;
import com.soldato.myapplication.adapters.ColumnAdapter;
import com.soldato.myapplication.adapters.OnlineStudentAdapter;
import com.soldato.myapplication.beans.eventbus_bean.ChangePretendEvent;
import com.soldato.myapplication.beans.eventbus_bean.CpAddEvent;
import com.soldato.myapplication.beans.eventbus_bean.RefreshHomeMeetEvent;
import com.soldato.myapplication.beans.eventbus_bean.RefreshPassiveListEvent;
import com.soldato.myapplication.beans.eventbus_bean.SetViewpagerEvent;
import com.soldato.myapplication.beans.eventbus_bean.UnreadMessageChangeEvent;
import com.soldato.myapplication.beans.network_callback_beans.column.ColumSuccessBean;
import com.soldato.myapplication.beans.network_callback_beans.column.ColumnListBean;
import com.soldato.myapplication.beans.network_callback_beans.column.ColumnNormalBean;
import com.soldato.myapplication.beans.network_callback_beans.column.FastChatBean;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.common.ImgUploadBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.AvatarMeetBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.MatchShareBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.NewMeetBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.OnlineUserBean;
import com.soldato.myapplication.dialog.LoadDialog;
import com.soldato.myapplication.dialog.MeetShareMatchDialog;
import com.soldato.myapplication.fragments.BaseLazyLoadFragment;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.popupwindow.PaySvipPopWindow;
import com.soldato.myapplication.popupwindow.ReportView;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.AnimUtils;
import com.soldato.myapplication.utils.AntiShakeUtils;
import com.soldato.myapplication.utils.MyInterface.FiveClickListener;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.MyInterface.ParamsCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.RongCloudUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.StatusBarHeightUtils;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.UmengShareUtils;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.soldato.myapplication.widget.ShadowLayerAvatarView;
import com.soldato.myapplication.widget.WaveView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter's child-click callback, so every button inside a card of rvColumn is
 * routed through onItemChildClick with the card's position.
 */
public class HomeColumnFragment extends BaseLazyLoadFragment implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.rv_column)
    RecyclerView rvColumn;
    @BindView(R.id.wave)
    WaveView mWaveView;
    @BindView(R.id.ll_progress_bar)
    LinearLayout progressBar;
    @BindView(R.id.rv_online_student)
    RecyclerView rvOnline;
    @BindView(R.id.shadowAvatar)
    ShadowLayerAvatarView shadowLayerAvatarView;
    @BindView(R.id.view_status)
    RelativeLayout viewStatus;
    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.tv_modified_data)
    TextView tvModifiedData;
    @BindView(R.id.rl_head_portrait)
    RelativeLayout rlHeadPortrait;
    @BindView(R.id.chb_SMS_reminder_visibility)
    CheckBox chbSMSReminderVisibility;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_student)
    LinearLayout llStudent;
    @BindView(R.id.ll_network_error)
    View llFailed;
    @BindView(R.id.fl_meet_top)
    View meetTop;
    @BindView(R.id.sm)
    SmartRefreshLayout sm;
    /**
     * Request code for the phone-number screen; onActivityResult matches it to read back whether
     * SMS reminders ended up enabled.
     */
    private static final int CODE_PHONE = 1002;

    private ColumnAdapter adapter;
    private OnlineStudentAdapter onlineStudentAdapter;
    /**
     * Updated by the column list's onScrolled on every scroll step: true when the last horizontal
     * delta was positive. The idle handler uses it so that automatic "view more" only fires while
     * swiping toward later cards.
     */
    private boolean isRight = true;
    /**
     * Created once in processingLogic together with runnable. The runnable simply reruns lazyLoad.
     * It is posted with a 5000 ms delay only when status 2 returns an empty match list, and every
     * other load outcome removes it.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Progress ring inside loadDialog. Both are created together on the first image-pick result
     * and reused for later uploads.
     */
    private RingProgressBar ringProgressBar;
    private LoadDialog loadDialog;
    /**
     * Created lazily on the first report tap. A successful image upload in onActivityResult hands
     * the uploaded file to it, so that path expects the report view to exist already.
     */
    private ReportView reportView;
    /**
     * Last status returned by getMeetInfo; it stays 0 until the first non-visitor load. The scroll
     * listener, changeBg, the cancel button and loadingBack all branch on it.
     */
    private int status;
    /**
     * URL of the avatar currently shown blurred behind the cards. changeBg skips reloading the
     * same URL, and lazyLoad clears it so every reload redraws the background.
     */
    private String avatar = "";
    /**
     * Filled from the first successful getMeetInfo only while still empty, together with isRemind.
     * It is passed to the phone screen only when reminders are on.
     */
    private String mobile = "";
    private boolean isRemind = false;
    /**
     * School type from the last getMeetInfo, default 1 before any load. The iv_meet button sends
     * it to saveMeetInfo.
     */
    private int schoolType = 1;
    /**
     * The three string cursors page the online-student list. getPretendLoversStatus starts them
     * from "0" and each successful page replaces all three.
     */
    private String studentOffset;
    private String cityOffset;
    /**
     * Paging offset of the status-2 match list. It is written by lazyLoad and by each non-empty
     * "view more" page, and sent with the next "view more" request.
     */
    private int offset;
    private String proOffset;
    /**
     * Set only by CpAddEvent. It decides whether the rl_cp button opens the CP meet screen or the
     * rules screen.
     */
    private boolean isAddCp = false;

    @Override
    protected int layoutId() {
        return R.layout.fragment_home_column;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration happens in onStart but removal in onDestroyView, so a fragment that is
        // stopped and restarted without losing its view would call register twice. EventBus throws
        // on double registration, and this guard prevents it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only if still registered, so a view destroyed before onStart ever ran does
        // not make EventBus throw.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A share-success event starts the chain saveShare, then resetMatching, then lazyLoad, which
     * resets the match and reloads the cards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MatchShareBean bean) {
        ToastUtil.showToast(context, "分享成功，正在重置");
        saveShare();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangePretendEvent event) {
        // Only index 0 is checked because the normal card layouts (status 0, 1, 4 and the visitor
        // card) hold a single ColumnNormalBean there. In the list or success layouts the event
        // changes nothing.
        if (adapter != null) {
            if (adapter.getData().size() > 0) {
                if (adapter.getData().get(0) instanceof ColumnNormalBean) {
                    ((ColumnNormalBean) adapter.getData().get(0)).setLoverTop(event.getLoveTop());
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnreadMessageChangeEvent event) {
        if (adapter != null) {
            if (adapter.getData().size() > 0) {
                if (adapter.getData().get(0) instanceof ColumnNormalBean) {
                    ColumnNormalBean bean = (ColumnNormalBean) adapter.getData().get(0);
                    if (StaticConstant.messageNumberBean != null) {
                        if (StaticConstant.messageNumberBean.isAuctionDotShow()) {
                            if (!SharedPrefUtil.getBoolean(getActivity(), "key_is_visitor", false)) {
                                bean.setShowAuctionRed(true);
                            }else {
                                bean.setShowAuctionRed(false);
                            }
                        } else {
                            bean.setShowAuctionRed(false);
                        }
                    } else {
                        bean.setShowAuctionRed(false);
                    }

                    // The CP dot follows the same three checks as the auction dot, using
                    // isCpDotShow() instead.
                    if (StaticConstant.messageNumberBean != null) {
                        if (StaticConstant.messageNumberBean.isCpDotShow()) {
                            if (!SharedPrefUtil.getBoolean(getActivity(), "key_is_visitor", false)) {
                                bean.setShowCpRed(true);
                            }else {
                                bean.setShowCpRed(false);
                            }
                        } else {
                            bean.setShowCpRed(false);
                        }
                    } else {
                        bean.setShowCpRed(false);
                    }
                    // Rebinds the whole list, since only the bean was mutated and the adapter is
                    // not told which row changed.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshHomeMeetEvent event) {
        // Posted by this fragment's own cancel actions and by other screens. It leads to a full
        // reload through refresh().
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshPassiveListEvent event) {
        // resetMatching also posts this event after calling lazyLoad itself, so a reset reloads
        // this fragment twice.
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CpAddEvent event) {
        // Only stores the flag; nothing is redrawn until the user taps the CP entry.
        isAddCp = event.isAddCp();
    }

    private void refresh() {
        //游客直接return
        if (SharedPrefUtil.getBoolean(context, "key_is_visitor", false)) {
            return;
        }
        if (mWaveView != null) {
            mWaveView.stop();
            rlHeadPortrait.setVisibility(View.VISIBLE);
            mWaveView.start();
        }
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Clearing the background key makes the next changeBg call load its image even if the URL
        // matches the one already shown.
        avatar = "";
        //执行刷新前先失去刷新功能，在下面会重新更改
        if (refreshLayout == null) {
            return;
        }
        // Pull-to-refresh is switched off for the duration of the load; only the status 2 branch
        // turns it back on.
        refreshLayout.setEnableRefresh(false);
        // Visitors fetch only the avatar data and never call getMeetInfo, so status, schoolType
        // and the match paging stay at their previous values.
        if (SharedPrefUtil.getBoolean(context, "key_is_visitor", false)) {
            OkHttpTools.meetAvatar(new MyStringCallBack<AvatarMeetBean>() {
                @Override
                public void onError() {
                    // Only mWaveView and progressBar are null-checked. This makes the callback a
                    // no-op when the response arrives after the views are gone.
                    if (mWaveView == null || progressBar == null) {
                        return;
                    }
                    mWaveView.stop();
                    AnimUtils.alphaDismiss(progressBar);
                    rlHeadPortrait.setVisibility(View.GONE);
                    llFailed.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFailed() {
                    if (mWaveView == null || progressBar == null) {
                        return;
                    }
                    mWaveView.stop();
                    AnimUtils.alphaDismiss(progressBar);
                    rlHeadPortrait.setVisibility(View.GONE);
                    llFailed.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(AvatarMeetBean bean) {
                    // Raw list because the adapter holds mixed bean types (normal, list and
                    // success cards) depending on the branch.
                    List list = new ArrayList<>();
                    if (SharedPrefUtil.getBoolean(context, "key_is_visitor", false)) {
                        // The visitor card takes its queue number from shared preferences,
                        // defaulting to "" when none was stored. The third constructor argument is
                        // true here and false in the else branch.
                        ColumnNormalBean normalBean = new ColumnNormalBean(5, SharedPrefUtil.getString(context, "queueNum", ""), true);
                        normalBean.setAvatars(bean.getMeetPhotos());
                        list.add(normalBean);
                    } else {
                        ColumnNormalBean normalBean = new ColumnNormalBean(5, SharedPrefUtil.getString(context, "queueNum", ""), false);
                        if (StaticConstant.messageNumberBean != null) {
                            if (StaticConstant.messageNumberBean.isAuctionDotShow()) {
                                if (!SharedPrefUtil.getBoolean(getActivity(), "key_is_visitor", false)) {
                                    normalBean.setShowAuctionRed(true);
                                }else {
                                    normalBean.setShowAuctionRed(false);
                                }
                            } else {
                                normalBean.setShowAuctionRed(false);
                            }
                        } else {
                            normalBean.setShowAuctionRed(false);
                        }
                        normalBean.setAvatars(bean.getMeetPhotos());
                        list.add(normalBean);
                    }
                    // Replaces the whole data set, so any match cards from an earlier non-visitor
                    // load disappear.
                    adapter.setNewData(list);
                    if (llFailed != null && progressBar != null) {
                        AnimUtils.alphaDismiss(progressBar);
                        llFailed.setVisibility(View.GONE);
                    }
                }
            });
            // Visitors see the student list and load its first page, then return early. That skips
            // attaching the refresh listener at the end of this method.
            llStudent.setVisibility(View.VISIBLE);
            getPretendLoversStatus();
            return;
        }
        OkHttpTools.getMeetInfo(new MyStringCallBack<NewMeetBean>() {
            @Override
            public void onError() {
                if (mWaveView == null || progressBar == null) {
                    return;
                }
                mWaveView.stop();
                AnimUtils.alphaDismiss(progressBar);
                rlHeadPortrait.setVisibility(View.GONE);
                llFailed.setVisibility(View.VISIBLE);
                if (refreshLayout != null) {
                    //结束下拉
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFailed() {
                if (mWaveView == null || progressBar == null) {
                    return;
                }
                mWaveView.stop();
                AnimUtils.alphaDismiss(progressBar);
                rlHeadPortrait.setVisibility(View.GONE);
                llFailed.setVisibility(View.VISIBLE);
                if (refreshLayout != null) {
                    //结束下拉
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(NewMeetBean bean) {
                // Stores school visibility as a boolean: an isVisible of exactly 1 becomes true
                // and anything else becomes false.
                schoolType = bean.getSchoolType();
                SharedPrefUtil.putBoolean(getContext(), "key_our_school_is_visibility", bean.getIsVisible() == 1);
                List list = new ArrayList<>();
                // Reminder checkbox and edit link start hidden on every load; only the empty
                // status 2 case reveals them again.
                tvModifiedData.setVisibility(View.INVISIBLE);
                chbSMSReminderVisibility.setVisibility(View.GONE);
                AnimUtils.alphaDismiss(progressBar);
                llFailed.setVisibility(View.GONE);
                status = bean.getStatus();
                // mobile and isRemind are only taken from the server while mobile is still "".
                // Later loads keep the values set locally, for example isRemind after
                // cancelSMSReminder or onActivityResult.
                if (mobile.equals("")) {
                    mobile = bean.getMobile();
                    isRemind = bean.isIsRemind();
                }
                // These buttons live in the host activity's layout, not in this fragment.
                // getActivity() must be non-null when the response arrives.
                View cancelView = getActivity().findViewById(R.id.iv_meet_cancel);
                View dataView = getActivity().findViewById(R.id.iv_meet_data);
                View columnView = getActivity().findViewById(R.id.mi_column);
                // A status outside 0 to 4 builds nothing and leaves the adapter and background
                // unchanged, but the online list is still refreshed below.
                switch (status) {
                    case 0:
                    case 1:
                    case 4: {
                        // Waiting states: the student list is shown, pull-to-refresh stays off,
                        // and the activity shows only the column button.
                        llStudent.setVisibility(View.VISIBLE);
                        refreshLayout.setEnableRefresh(false);
                        meetTop.setVisibility(View.GONE);
                        cancelView.setVisibility(View.GONE);
                        dataView.setVisibility(View.GONE);
                        columnView.setVisibility(View.VISIBLE);
                        // One normal card built from the server's meet count, queue number and
                        // photos. Its auction dot follows the same three-way rule as the
                        // UnreadMessageChangeEvent handler.
                        ColumnNormalBean normalBean = new ColumnNormalBean(bean.getMeetNum(), bean.getQueueNum(), true);
                        if (StaticConstant.messageNumberBean != null) {
                            if (StaticConstant.messageNumberBean.isAuctionDotShow()) {
                                if (!SharedPrefUtil.getBoolean(getActivity(), "key_is_visitor", false)) {
                                    normalBean.setShowAuctionRed(true);
                                }else {
                                    normalBean.setShowAuctionRed(false);
                                }
                            } else {
                                normalBean.setShowAuctionRed(false);
                            }
                        } else {
                            normalBean.setShowAuctionRed(false);
                        }
                        normalBean.setAvatars(bean.getMeetPhotos());
                        list.add(normalBean);
                        adapter.setNewData(list);
                        ivBg.setImageResource(R.color.transparent);
                        //请求成功，停止动画
                        mWaveView.stop();
                        rlHeadPortrait.setVisibility(View.GONE);
                        // Cancels a pending 5 s retry left over from an earlier empty status 2
                        // load.
                        handler.removeCallbacks(runnable);
                        // Each branch posts a SetViewpagerEvent with its own flag pair: (true,
                        // false) here, (false, true) for a non-empty match list, and (true, true)
                        // for an empty list and for status 3.
                        EventBus.getDefault().post(new SetViewpagerEvent(true, false));
                        // The "view more" footer is used only by the status 2 list, so the other
                        // layouts drop it.
                        if (adapter.getFooterLayoutCount() > 0) {
                            adapter.removeAllFooterView();
                        }
                        break;
                    }
                    // Match list state: the student list is hidden, pull-to-refresh is on, and the
                    // activity shows the cancel and data buttons instead of the column button.
                    case 2: {
                        llStudent.setVisibility(View.GONE);
                        refreshLayout.setEnableRefresh(true);
                        meetTop.setVisibility(View.VISIBLE);
                        cancelView.setVisibility(View.VISIBLE);
                        dataView.setVisibility(View.VISIBLE);
                        columnView.setVisibility(View.GONE);
                        List<NewMeetBean.Status2Bean.MatchListBean> matchListBeans = bean.getStatus2().getMatchList();
                        if (matchListBeans.size() > 0) {
                            // The first candidate's avatar becomes the blurred background. The
                            // idle scroll handler later swaps it as the user pages through.
                            changeBg(matchListBeans.get(0).getAvatar());
                            for (int i = 0; i < matchListBeans.size(); i++) {
                                ColumnListBean columnListBean = new ColumnListBean(matchListBeans.get(i));
                                list.add(columnListBean);
                            }
                            // Stores the server's paging offset so the first "view more" request
                            // continues after this page.
                            offset = bean.getStatus2().getOffset();
                            // The footer is added and its buttons wired only once. Later loads
                            // reuse the same tvViewMore, tvNoViewMore and noViewMore, which the
                            // scroll listener and ViewMoreListener rely on.
                            if (adapter.getFooterLayoutCount() == 0) {
                                adapter.addFooterView(getFootView());
                                // The footer is inflated without a parent. Its width is forced to
                                // WRAP_CONTENT so that in the horizontal list it sits as a narrow
                                // item after the last card.
                                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) adapter.getFooterLayout().getLayoutParams();
                                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                adapter.getFooterLayout().setLayoutParams(params);
                                tvViewMore = adapter.getFooterLayout().findViewById(R.id.tv_view_more);
                                tvNoViewMore = adapter.getFooterLayout().findViewById(R.id.tv_no_view_more);
                                noViewMore = adapter.getFooterLayout().findViewById(R.id.ll_no_view_more);
                                ViewMoreListener listener = new ViewMoreListener();
                                tvViewMore.setOnClickListener(listener);
                                tvNoViewMore.setOnClickListener(listener);
                            }
                            // The new page replaces old cards, and the list jumps back to the
                            // first card so the background and scaling match position 0.
                            adapter.setNewData(list);
                            rvColumn.scrollToPosition(0);
                            //请求成功，停止动画
                            mWaveView.stop();
                            rlHeadPortrait.setVisibility(View.GONE);
                            handler.removeCallbacks(runnable);
                            // Applies the full-size and shrunk scaling to the first card and its
                            // neighbour. In this branch the wave stops and the retry is cancelled
                            // first.
                            scanItem(0);
                            EventBus.getDefault().post(new SetViewpagerEvent(false, true));
                        } else {
                            cancelView.setVisibility(View.GONE);
                            handler.removeCallbacks(runnable);
                            rlHeadPortrait.setVisibility(View.VISIBLE);
                            tvModifiedData.setVisibility(View.VISIBLE);
                            ivBg.setImageResource(R.color.transparent);
                            chbSMSReminderVisibility.setVisibility(View.VISIBLE);
                            handler.postDelayed(runnable, 5000);
                            // The reminder checkbox mirrors the server's remind flag on every
                            // empty-list load.
                            if (bean.isIsRemind()) {
                                chbSMSReminderVisibility.setChecked(true);
                            } else {
                                chbSMSReminderVisibility.setChecked(false);
                            }
                            EventBus.getDefault().post(new SetViewpagerEvent(true, true));
                            if (adapter.getFooterLayoutCount() > 0) {
                                adapter.removeAllFooterView();
                            }
                        }
                        break;
                    }
                    // Success state: a single ColumSuccessBean card built from the status 3 data,
                    // with the matched user's avatar as background. The cancel button in the
                    // activity then triggers resetMatching instead of cancelMeet.
                    case 3: {
                        llStudent.setVisibility(View.GONE);
                        refreshLayout.setEnableRefresh(false);
                        cancelView.setVisibility(View.VISIBLE);
                        meetTop.setVisibility(View.VISIBLE);
                        columnView.setVisibility(View.GONE);
                        dataView.setVisibility(View.GONE);
                        NewMeetBean.Status3Bean status3Bean = bean.getStatus3();
                        ColumSuccessBean columSuccessBean = new ColumSuccessBean(status3Bean);
                        list.add(columSuccessBean);
                        adapter.setNewData(list);
                        changeBg(status3Bean.getAvatar());
                        //请求成功，停止动画
                        mWaveView.stop();
                        rlHeadPortrait.setVisibility(View.GONE);
                        handler.removeCallbacks(runnable);
                        EventBus.getDefault().post(new SetViewpagerEvent(true, true));
                        if (adapter.getFooterLayoutCount() > 0) {
                            adapter.removeAllFooterView();
                        }
                        break;
                    }
                }
                // The online student list is refreshed after every successful load, whatever the
                // status.
                getPretendLoversStatus();
                if (refreshLayout != null) {
                    //结束下拉
                    refreshLayout.finishRefresh();
                }
            }
        });
        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                HomeColumnFragment.this.refresh();
            }
        });
    }

    /**
     * Views of the "view more" footer, assigned the first time a non-empty status 2 list adds it.
     * The idle scroll handler calls tvViewMore.performClick() and needs that footer to exist.
     */
    private TextView tvViewMore;
    private TextView tvNoViewMore;
    private View noViewMore;

    /**
     * Loads the first page of online students with all three cursors at "0". It stores the
     * returned cursors for loadMoreStudent and marks which rows are visible.
     */
    private void getPretendLoversStatus() {
        OkHttpTools.onlineUser("0", "0", "0", new MyStringCallBack<OnlineUserBean>() {
            @Override
            public void onError() {
                if (sm == null) {
                    return;
                }
                sm.finishRefresh();
            }

            @Override
            public void onFailed() {
                if (sm == null) {
                    return;
                }
                sm.finishRefresh();
            }

            @Override
            public void onSuccess(OnlineUserBean bean) {
                // Skips the response if the list was never set up, meaning processingLogic has not
                // run.
                if (onlineStudentAdapter == null) return;
                studentOffset = bean.getOffset();
                cityOffset = bean.getCityOffset();
                proOffset = bean.getProOffset();
                List<OnlineUserBean.UserBean> list = bean.getUser();
                boolean isSvip = SharedPrefUtil.isSvip(context);
                boolean isVip = SharedPrefUtil.isVip(context);
                // A null user list becomes an empty one, so setNewData clears the list instead of
                // failing.
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Visibility depends on the row index and membership. SVIP sees every row. VIP
                // sees rows 0 to 19 and row 20 onward is hidden. Everyone else sees rows 0 to 9,
                // so the 11th row (i = 10) is already hidden.
                for (int i = 0; i < list.size(); i++) {
                    OnlineUserBean.UserBean userBean = list.get(i);
                    if (isSvip) {
                        userBean.setVisible(true);
                    } else if (isVip) {
                        if (i < 20) {
                            userBean.setVisible(true);
                        } else {
                            userBean.setVisible(false);
                        }
                    } else {
                        if (i < 10) {
                            userBean.setVisible(true);
                        } else {
                            userBean.setVisible(false);
                        }
                    }
                }
                onlineStudentAdapter.setNewData(list);
                sm.finishRefresh();
            }
        });
    }

    @Override
    protected void processingLogic() {
        StatusBarHeightUtils.getStatusBarHeightUtils().initStatusHeight(viewStatus);
        // The inner refresh layout reloads only the online student list, not the match cards.
        sm.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPretendLoversStatus();
            }
        });

        rvOnline.setLayoutManager(new LinearLayoutManager(context));
        onlineStudentAdapter = new OnlineStudentAdapter();
        rvOnline.setAdapter(onlineStudentAdapter);
        // Scrolling rvOnline near its end requests the next page through loadMoreStudent.
        onlineStudentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreStudent();
            }
        }, rvOnline);

        // Horizontal list with a PagerSnapHelper, so each fling settles on exactly one card. The
        // scroll listener relies on this when it reads the first completely visible item.
        rvColumn.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new ColumnAdapter();
        rvColumn.setAdapter(adapter);
        PagerSnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(rvColumn);
        adapter.setOnItemChildClickListener(this);
        rvColumn.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Last position processed when scrolling stopped. Starting at -1 ensures the first
            // idle event is always handled, and repeated idle events on the same card are ignored.
            private int visiblePosition = -1;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                isRight = dx > 0;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView's idle state, so the work below runs once per settled
                // swipe. It applies only while the match list (status 2) is shown.
                if (newState == 0) {
                    if (status == 2) {
                        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // Returns -1 when no card is completely visible. scanItem is still called
                        // with it, then the bounds check returns before any bean is read.
                        int pest = manager.findFirstCompletelyVisibleItemPosition();
                        if (visiblePosition != pest) {
                            visiblePosition = pest;
                            LogUtils.e(visiblePosition);
                            scanItem(pest);
                            if (pest < 0 || pest > adapter.getItemCount() - 1) {
                                return;
                            }
                            //在最后一个滑倒倒数第二个时加载更多
                            if (pest == adapter.getItemCount() - 3 && isRight){
                                tvViewMore.performClick();
                                return;
                            }
                            // Settling on the footer itself has no bean to read, so the handler
                            // returns here.
                            if (pest >= adapter.getItemCount() - 1){
                                return;
                            }
                            // The cast holds because in status 2 every data entry is a
                            // ColumnListBean, and with no header views an adapter position equals
                            // its data index.
                            ColumnListBean bean = (ColumnListBean) adapter.getData().get(pest);
                            changeBg(bean.getItem().getAvatar());
                            // Pull-to-refresh is enabled only while the settled card's inner
                            // NestedScrollView sits at its top, so pulling down inside a scrolled
                            // card scrolls the card instead. A missing holder makes getView throw,
                            // and the catch leaves refresh as it was.
                            try {
                                BaseViewHolder holder = (BaseViewHolder) rvColumn.findViewHolderForLayoutPosition(pest);
                                final NestedScrollView view1 = holder.getView(R.id.scrollView);
                                view1.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                                    @Override
                                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                        if (scrollY == 0) {
                                            refreshLayout.setEnableRefresh(true);
                                        } else {
                                            refreshLayout.setEnableRefresh(false);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });

        ivBg.setImageResource(R.color.transparent);
        initMeetAnimation();
        // Loads the user's stored avatar, cropped to a circle, into the waiting overlay. Its
        // palette recolours the wave and the avatar shadow.
        Glide.with(this)
                .load(SharedPrefUtil.getString(getContext(), "key_avatar", ""))
                .listener(GlidePalette.with(SharedPrefUtil.getString(getContext(), "key_avatar", ""))
                        .use(0)
                        .intoCallBack(new BitmapPalette.CallBack() {
                            @Override
                            public void onPaletteLoaded(@Nullable Palette palette) {
                                if (palette == null || mWaveView == null) {
                                    return;
                                }
                                // Uses the palette's light vibrant colour, or the fixed blue given
                                // when the image has no such swatch.
                                int mRingColor = palette.getLightVibrantColor(Color.parseColor("#1177F4"));
                                mWaveView.setColor(mRingColor);
                                shadowLayerAvatarView.setShadowColor(mRingColor);
                            }
                        }))
                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                .into(ivHeadPortrait);
        // The Handler and Runnable are created only once. removeCallbacks in lazyLoad only cancels
        // a pending post when given this same Runnable instance.
        if (handler == null) {
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    HomeColumnFragment.this.lazyLoad();
                }
            };
        }
        // The cancel button belongs to the host activity. In status 3 it resets the match;
        // otherwise it cancels the meet and posts RefreshHomeMeetEvent, which this fragment
        // handles by reloading. Errors are silently ignored.
        getActivity().findViewById(R.id.iv_meet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status == 3) {
                    resetMatching();
                } else {
                    OkHttpTools.cancelMeet(new MyStringCallBack<EmptyEntityBean>() {
                        @Override
                        public void onError() {
                        }

                        @Override
                        public void onFailed() {
                        }

                        @Override
                        public void onSuccess(EmptyEntityBean bean) {
                            EventBus.getDefault().post(new RefreshHomeMeetEvent());
                        }

                    });
                }
            }
        });
    }

    /**
     * Makes the centred card full size and shrinks its neighbours to 96%. All needed views are
     * fetched before any scale is set, so when a neighbour has no laid-out holder the caught
     * exception leaves every card unscaled. Position 0 has no left neighbour, so it takes the
     * two-card branch.
     */
    private void scanItem(int pest) {
        try {
            if (pest > 0) {
                BaseViewHolder p = (BaseViewHolder) rvColumn.findViewHolderForLayoutPosition(pest - 1);
                BaseViewHolder c = (BaseViewHolder) rvColumn.findViewHolderForLayoutPosition(pest);
                BaseViewHolder n = (BaseViewHolder) rvColumn.findViewHolderForLayoutPosition(pest + 1);
                LinearLayout pl = p.getView(R.id.ll_list_layout);
                LinearLayout cl = c.getView(R.id.ll_list_layout);
                LinearLayout nl = n.getView(R.id.ll_list_layout);
                pl.setScaleX(0.96f);
                pl.setScaleY(0.96f);
                cl.setScaleX(1);
                cl.setScaleY(1);
                nl.setScaleX(0.96f);
                nl.setScaleY(0.96f);
            } else {
                BaseViewHolder c = (BaseViewHolder) rvColumn.findViewHolderForLayoutPosition(pest);
                BaseViewHolder n = (BaseViewHolder) rvColumn.findViewHolderForLayoutPosition(pest + 1);
                LinearLayout cl = c.getView(R.id.ll_list_layout);
                LinearLayout nl = n.getView(R.id.ll_list_layout);
                cl.setScaleX(1);
                cl.setScaleY(1);
                nl.setScaleX(0.96f);
                nl.setScaleY(0.96f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the next page of online students with the cursors saved from the previous page. Each
     * success replaces all three cursors.
     */
    private void loadMoreStudent() {
        OkHttpTools.onlineUser(studentOffset, cityOffset, proOffset, new MyStringCallBack<OnlineUserBean>() {
            @Override
            public void onError() {
                if (onlineStudentAdapter == null) {
                    return;
                }
                onlineStudentAdapter.loadMoreFail();
            }

            @Override
            public void onFailed() {
                if (onlineStudentAdapter == null) {
                    return;
                }
                onlineStudentAdapter.loadMoreFail();
            }

            @Override
            public void onSuccess(OnlineUserBean bean) {
                // A load failure marks the page failed so the adapter can offer a retry; the
                // success path continues only if the column adapter exists.
                if (adapter == null) {
                    return;
                }
                studentOffset = bean.getOffset();
                cityOffset = bean.getCityOffset();
                proOffset = bean.getProOffset();
                List<OnlineUserBean.UserBean> list = bean.getUser();
                boolean isSvip = SharedPrefUtil.isSvip(context);
                boolean isVip = SharedPrefUtil.isVip(context);
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Visibility is recomputed for each appended row. SVIP rows are always visible,
                // VIP rows are compared against a cutoff of 20, and for users with neither flag
                // every appended row is hidden.
                for (int i = 0; i < list.size(); i++) {
                    OnlineUserBean.UserBean userBean = list.get(i);
                    if (isSvip) {
                        userBean.setVisible(true);
                    } else if (isVip) {
                        if (adapter.getItemCount() + i < 20) {
                            userBean.setVisible(true);
                        } else {
                            userBean.setVisible(false);
                        }
                    } else {
                        userBean.setVisible(false);
                    }
                }
                onlineStudentAdapter.addData(list);
                // An empty page ends paging. With true, the adapter library hides its end-of-list
                // view instead of showing it.
                if (list.size() == 0) {
                    onlineStudentAdapter.loadMoreEnd(true);
                } else {
                    onlineStudentAdapter.loadMoreComplete();
                }
            }
        });

    }

    /**
     * Handles both footer buttons. Each fetches the next slice of match cards from the stored
     * offset and appends it after the current cards.
     */
    private class ViewMoreListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            // Both buttons stay disabled while a request is in flight, and every callback path
            // re-enables them. This keeps a tap and the automatic performClick from fetching the
            // same offset twice.
            tvViewMore.setClickable(false);
            tvNoViewMore.setClickable(false);
            OkHttpTools.getMeetInfo(-1, offset, new MyStringCallBack<NewMeetBean>() {
                @Override
                public void onError() {
                    Toast.makeText(context, "获取更多数据失败，请重试！", Toast.LENGTH_SHORT).show();
                    tvViewMore.setClickable(true);
                    tvNoViewMore.setClickable(true);
                }

                @Override
                public void onFailed() {
                    Toast.makeText(getContext(), "获取更多数据失败，请重试！", Toast.LENGTH_SHORT).show();
                    tvViewMore.setClickable(true);
                    tvNoViewMore.setClickable(true);
                }

                @Override
                public void onSuccess(NewMeetBean data) {
                    if (data.isSuccess()) {
                        List<NewMeetBean.Status2Bean.MatchListBean> list = data.getStatus2().getMatchList();
                        // A non-empty page advances offset and appends one ColumnListBean per
                        // match. An empty page swaps the "view more" button for the no-more view,
                        // whose own button can still try again.
                        if (list != null && list.size() > 0) {
                            offset = data.getStatus2().getOffset();
                            List<ColumnListBean> matchListBeanList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                matchListBeanList.add(new ColumnListBean(list.get(i)));
                            }
                            adapter.addData(matchListBeanList);
                            tvViewMore.setVisibility(View.VISIBLE);
                            noViewMore.setVisibility(View.GONE);
                        } else {
                            tvViewMore.setVisibility(View.GONE);
                            noViewMore.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(context, "获取更多数据失败，请重试！", Toast.LENGTH_SHORT).show();
                    }
                    tvViewMore.setClickable(true);
                    tvNoViewMore.setClickable(true);
                }
            });

        }
    }

    @OnClick({R.id.chb_SMS_reminder_visibility, R.id.tv_modified_data})
    public void onViewClicked(View view) {
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_modified_data:
                intent.setClass(Objects.requireNonNull(getActivity()), ChangeMeetAskActivity.class);
                startActivity(intent);
                break;
            case R.id.chb_SMS_reminder_visibility:
                // isChecked() already reflects the new state after the tap. Checking opens the
                // phone screen, and unchecking asks the server to cancel reminders.
                if (chbSMSReminderVisibility.isChecked()) {
                    intent.setClass(Objects.requireNonNull(getActivity()), MeetPhoneNumActivity.class);
                    if (isRemind) {
                        intent.putExtra("phone", mobile);
                    }
                    // The box is flipped back to unchecked, so it only turns on when the phone
                    // screen returns remind=true in onActivityResult.
                    chbSMSReminderVisibility.setChecked(!chbSMSReminderVisibility.isChecked());
                    startActivityForResult(intent, CODE_PHONE);
                } else {
                    cancelSMSReminder();
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.ll_network_error)
    void linkFailed(View view) {
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        AnimUtils.alphaShow(progressBar);
        lazyLoad();
    }

    @OnClick(R.id.fl_meet_top)
    void meetTop(View view) {
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        context.startActivity(new Intent(context, MeetInfoActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_PHONE && null != data) {
            // A result without the "remind" extra counts as enabled, since the default is true.
            isRemind = data.getBooleanExtra("remind", true);
            if (chbSMSReminderVisibility != null) {
                if (isRemind) {
                    chbSMSReminderVisibility.setChecked(true);
                } else {
                    chbSMSReminderVisibility.setChecked(false);
                }
            }
        } else if (requestCode == 9999 && null != data) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                final LocalMedia localMedia = selectList.get(0);
                // The dialog is built once, with its text and progress ring, and shown again for
                // later uploads.
                if (loadDialog == null) {
                    loadDialog = new LoadDialog(getActivity());
                    View view = loadDialog.getCustomView();
                    TextView textView = view.findViewById(R.id.tv_dialog_load);
                    ringProgressBar = view.findViewById(R.id.progress_bar_1);
                    textView.setText("正在上传照片...");
                }
                loadDialog.show();
                try {
                    File file = new File(localMedia.getCompressPath());
                    OkHttpTools.post()
                            .url("https://upload.example/api/v2/static/uploadFile/img")
                            .addParams("type", "report")
                            .addParams("secret", AES.encode())
                            .addFile("mFile", file.getName(), file)
                            .build()
                            .execute(new SimpleStringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    //上传失败执行的方法
                                    loadDialog.dismiss();
                                    ToastUtil.showToast(context, "图片上传失败，请重试");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    //上传成功执行的方法
                                    try {
                                        ImgUploadBean bean = new Gson().fromJson(response, ImgUploadBean.class);
                                        // An error value of 0 means success: the local compressed
                                        // path and the server's file name go to the report view.
                                        // Any other value, or JSON that fails to parse, dismisses
                                        // the dialog and shows the failure toast.
                                        if (bean.getError() == 0) {
                                            reportView.setReportImg(localMedia.getCompressPath(), bean.getName());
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
                                    //上传过程时执行的方法
                                    super.inProgress(progress, total, id);
                                    // The callback gives a fraction from 0 to 1, scaled to a whole
                                    // percent; for example, 0.374 becomes 37.4 and is truncated to
                                    // 37.
                                    float f = progress * 100;
                                    int x = (int) f;
                                    ringProgressBar.setProgress(x);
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

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_auction: {
                // Visitor-gated buttons do nothing for visitors; PermissionUtil.isVisitor decides
                // this.
                if (!PermissionUtil.isVisitor(getContext())) {
                    Intent intent = new Intent(getActivity(), AuctionActivity.class);
                    startActivity(intent);
                }
                break;
            }
            case R.id.iv_setting:
            case R.id.iv_online_setting: {
                if (!PermissionUtil.isVisitor(getActivity()))
                    startActivity(new Intent(context, SettingPassivityTimesActivity.class));
                break;
            }
            case R.id.rl_chat: {
                if (!PermissionUtil.isVisitor(context)) {
                    fastChat();
                }
                break;
            }
            case R.id.tv_chat: {
                // Only the status 3 success card has this button, so the bean is always a
                // ColumSuccessBean here.
                ColumSuccessBean columSuccessListBean = (ColumSuccessBean) adapter.getData().get(position);
                final NewMeetBean.Status3Bean status3Bean = columSuccessListBean.getBean();
                // Users of type "operate" are addressed with a composite chat id: the prefix "a",
                // the own stored user id, a dash and the target id. For example, own id 12 and
                // target 345 give "a12-345". A missing own id gives "a0-345".
                if (TextUtils.equals(status3Bean.getUserType(), "operate")) {
                    int id = SharedPrefUtil.getInt(context, "user_id", 0);
                    String currentUserId = "a" + id + "-" + status3Bean.getUserId();
                    RongCloudUtil.startPrivateChat(context, currentUserId, status3Bean.getNickname(), status3Bean.getAvatar());
                } else {
                    RongCloudUtil.startPrivateChat(context, "" + status3Bean.getUserId(), status3Bean.getNickname(), status3Bean.getAvatar());
                }
                break;
            }
            case R.id.tv_svip:
            case R.id.tv_lover_svip: {
                // The SVIP purchase popup opens only for signed-in users who are not already SVIP.
                if (!PermissionUtil.isVisitor(context)) {
                    if (!SharedPrefUtil.isSvip(context)) {
                        PaySvipPopWindow popWindow = new PaySvipPopWindow(getActivity());
                        popWindow.show(rvColumn);
                        popWindow.setIndex(4);
                    }
                }
                break;
            }
            case R.id.rl_cp: {
                if (!PermissionUtil.isVisitor(context)) {
                    // The CP entry opens the meet screen once CpAddEvent has reported isAddCp
                    // true, and the rules screen otherwise.
                    if (isAddCp) {
                        Intent intent = new Intent(getActivity(), CpMeetActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), CpRulesActivity.class);
                        startActivity(intent);
                    }
                    // After the server call succeeds, the CP dot flag is cleared and
                    // UnreadMessageChangeEvent is posted. This fragment receives that event too
                    // and redraws its own dots.
                    OkHttpTools.extraDel(126, new MyStringCallBack() {
                        @Override
                        public void onError() {
                        }

                        @Override
                        public void onFailed() {
                        }

                        @Override
                        public void onSuccess(Object data) {
                            if (StaticConstant.messageNumberBean != null) {
                                StaticConstant.messageNumberBean.setCpDotShow(false);
                                EventBus.getDefault().post(new UnreadMessageChangeEvent());
                            }
                        }
                    });
                }
                break;
            }
            case R.id.ll_start_meet: {
                if (!PermissionUtil.isVisitor(context)) {
                    // Opens the pretend-lovers screen only when
                    // PermissionUtil.isManStudentNoAuthentication returns true; otherwise it shows
                    // the toast about student verification.
                    if (PermissionUtil.isManStudentNoAuthentication(context)) {
                        startActivity(PretendLoversActivity.class);
                    } else {
                        ToastUtil.showToast(context, "参与假装情侣需要通过学生认证哦");
                    }
                }
                break;
            }
            case R.id.ll_mine_info: {
                Intent intent = new Intent();
                intent.setClass(context, MeetInfoActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.tv_nickname:
            case R.id.iv_top_bg: {
                // Both the nickname and the top background of the success card open the matched
                // user's profile by user id.
                ColumSuccessBean columSuccessListBean = (ColumSuccessBean) adapter.getData().get(position);
                NewMeetBean.Status3Bean status3Bean = columSuccessListBean.getBean();
                Intent intent = new Intent();
                intent.setClass(context, SelfCenterActivity.class);
                intent.putExtra("id", status3Bean.getUserId());
                startActivity(intent);
                break;
            }
            case R.id.tv_repport: {
                //举报
                ColumSuccessBean columSuccessListBean = (ColumSuccessBean) adapter.getData().get(position);
                NewMeetBean.Status3Bean status3Bean = columSuccessListBean.getBean();
                // The report view is created once with this fragment and reused for later reports.
                if (reportView == null) {
                    reportView = new ReportView(getActivity(), this);
                }
                reportView.show(rvColumn, 2, status3Bean.getUserId());
                break;
            }
            case R.id.ll_refresh: {
                refresh();
                break;
            }
            // Saves the meet info with the school type from the last load. On success it runs the
            // same refresh as pull-to-refresh.
            case R.id.iv_meet: {
                if (!PermissionUtil.isVisitor(context)) {
                    uploadInfo(String.valueOf(schoolType));
                }
                break;
            }
            case R.id.ll_mine_edit: {
                Intent intent = new Intent();
                intent.setClass(context, ChangeMeetAskActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.tv_match: {
                // Only status 2 cards have the match button, so the bean is a ColumnListBean.
                ColumnListBean columnListBean = (ColumnListBean) adapter.getData().get(position);
                saveUserMateData(columnListBean.getItem());
                break;
            }
        }
    }

    /**
     * Requests a quick chat partner while the wave overlay is shown. A result opens a private chat
     * with that user, and any outcome hides the overlay again.
     */
    private void fastChat() {
        if (mWaveView != null) {
            mWaveView.stop();
            rlHeadPortrait.setVisibility(View.VISIBLE);
            mWaveView.start();
        }
        OkHttpTools.fastChat(new ParamsCallBack<FastChatBean>() {
            @Override
            public void onError() {
                rlHeadPortrait.setVisibility(View.GONE);
                mWaveView.stop();
            }

            @Override
            public void onFailed(String msg) {
                rlHeadPortrait.setVisibility(View.GONE);
                mWaveView.stop();
                // A non-empty failure message is read as an integer and stored on the normal card
                // through setFastTop, and the list is rebound to show it.
                if (!TextUtils.isEmpty(msg)) {
                    if (adapter != null) {
                        if (adapter.getData().size() > 0) {
                            if (adapter.getData().get(0) instanceof ColumnNormalBean) {
                                ((ColumnNormalBean) adapter.getData().get(0)).setFastTop(Integer.parseInt(msg));
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onSuccess(FastChatBean data) {
                FastChatBean.EntityBean entityBean = data.getEntity();
                final String avatar = entityBean.getAvatar();
                final String nickname = entityBean.getNickname();
                final int id = entityBean.getUserId();
                RongCloudUtil.startPrivateChat(context, "" + id, nickname, avatar);
                rlHeadPortrait.setVisibility(View.GONE);
                mWaveView.stop();
            }
        });
    }

    /**
     * 分享
     */
    public void shareApp() {
        MeetShareMatchDialog dialog = new MeetShareMatchDialog(context, new FiveClickListener() {
            @Override
            public void FirClickListener() {
                UmengShareUtils.shareSoft(context, SHARE_MEDIA.WEIXIN
                        , "班外APP-轻松认识新同学", "任选大学年级、看颜值性格交朋友，和喜欢的同学彼此认识");
            }

            @Override
            public void SecClickListener() {
                UmengShareUtils.shareSoft(context, SHARE_MEDIA.WEIXIN_CIRCLE
                        , "班外——一个帮你认识更多同学的大学社交APP！", "班外——一个帮你认识更多同学的大学社交APP！");
            }

            @Override
            public void ThirdClickListener() {
                UmengShareUtils.shareSoft(context, SHARE_MEDIA.SINA
                        , "", "");
            }

            @Override
            public void ForthClickListener() {
                UmengShareUtils.shareSoft(context, SHARE_MEDIA.QZONE
                        , "班外APP-轻松认识新同学", "任选大学年级、看颜值性格交朋友，和喜欢的同学彼此认识");
            }

            @Override
            public void FivthClickListener() {
                UmengShareUtils.shareSoft(context, SHARE_MEDIA.QQ
                        , "", "");
            }
        });
        dialog.show();
    }

    /**
     * Resets the current match on the server, then reloads this fragment and posts
     * RefreshPassiveListEvent. Both failure callbacks show the same retry toast.
     */
    private void resetMatching() {
        OkHttpTools.meetGirlReset(new MyStringCallBack() {
            @Override
            public void onError() {
                ToastUtil.showToast(context, "重置失败，请重试");
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(context, "重置失败，请重试");
            }

            @Override
            public void onSuccess(Object data) {
                lazyLoad();
                EventBus.getDefault().post(new RefreshPassiveListEvent());
            }
        });
    }

    /**
     * Shows the waiting overlay and wave while saving the meet request. On success refresh() takes
     * over the animation; on failure it stops here.
     */
    public void uploadInfo(String type) {
        rlHeadPortrait.setVisibility(View.VISIBLE);
        mWaveView.start();

        OkHttpTools.saveMeetInfo(type, new MyStringCallBack() {
            @Override
            public void onError() {
                mWaveView.stop();
                rlHeadPortrait.setVisibility(View.GONE);
            }

            @Override
            public void onFailed() {
                mWaveView.stop();
                rlHeadPortrait.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object data) {
                HomeColumnFragment.this.refresh();
            }
        });
    }

    /**
     * The handler is empty, but binding a click listener makes the progress overlay clickable, so
     * taps on it do not reach the views beneath.
     */
    @OnClick(R.id.ll_progress_bar)
    void headPortrait() {
        //头像点击
    }


    /**
     * 跳过选中的人的页面，发请求并跳转到私聊
     */
    private void saveUserMateData(final NewMeetBean.Status2Bean.MatchListBean matchListBean) {
        // A null candidate only shows the failure toast and sends no request.
        if (matchListBean == null) {
            ToastUtil.showToast(context, "匹配失败,请稍后重试");
            return;
        }
        AnimUtils.alphaShow(progressBar);
        OkHttpTools.saveUserMateData(matchListBean.getUserId(), new MyStringCallBack() {
            @Override
            public void onError() {
                ToastUtil.showToast(context, "匹配失败,请稍后重试");
                AnimUtils.alphaDismiss(progressBar);
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(context, "匹配失败,请稍后重试");
                AnimUtils.alphaDismiss(progressBar);
            }

            @Override
            public void onSuccess(Object data) {
                // After the match is saved, the cards reload and a second request decides which
                // chat id to open. If that request fails, the plain user id is used.
                lazyLoad();
                OkHttpTools.signCheck("" + matchListBean.getUserId(), new MyStringCallBack() {
                    @Override
                    public void onError() {
                        RongCloudUtil.startConversation(context, "" + matchListBean.getUserId(), matchListBean.getNickname(), matchListBean.getAvatar());
                        AnimUtils.alphaDismiss(progressBar);
                    }

                    @Override
                    public void onFailed() {
                        RongCloudUtil.startConversation(context, "" + matchListBean.getUserId(), matchListBean.getNickname(), matchListBean.getAvatar());
                        AnimUtils.alphaDismiss(progressBar);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // A response of "1" selects the composite id: "a", the own stored user id,
                        // a dash and the target id. Any other response uses the target's plain id.
                        if (((String) data).equals("1")) {
                            int id = SharedPrefUtil.getInt(context, "user_id", 0);
                            String currentUserId = "a" + id + "-" + matchListBean.getUserId();
                            RongCloudUtil.startConversation(context, currentUserId, matchListBean.getNickname(), matchListBean.getAvatar());
                        } else {
                            RongCloudUtil.startConversation(context, "" + matchListBean.getUserId(), matchListBean.getNickname(), matchListBean.getAvatar());
                        }
                        AnimUtils.alphaDismiss(progressBar);
                    }

                });
            }
        });
    }

    @OnClick(R.id.iv_loading_back)
    void loadingBack() {
        if (status == 3) {
            resetMatching();
        } else {
            OkHttpTools.cancelMeet(new MyStringCallBack<EmptyEntityBean>() {
                @Override
                public void onError() {
                }

                @Override
                public void onFailed() {
                }

                @Override
                public void onSuccess(EmptyEntityBean bean) {
                    EventBus.getDefault().post(new RefreshHomeMeetEvent());
                }

            });
        }
    }

    /**
     * Stops any running wave immediately before setting it up, so the new duration, radius and
     * style apply from a clean start. The accent colour is later replaced by the avatar palette
     * colour once that loads.
     */
    private void initMeetAnimation() {
        mWaveView.stopImmediately();
        mWaveView.setDuration(5000L);
        mWaveView.setSpeed(1000);
        mWaveView.setMaxRadius(getResources().getDimensionPixelSize(R.dimen.dp_200));
        mWaveView.setStyle(Paint.Style.FILL_AND_STROKE);
        mWaveView.setInterpolator(new DecelerateInterpolator());
        mWaveView.setColor(getResources().getColor(R.color.colorAccent));
        mWaveView.start();
    }

    private View getFootView() {
        // Inflated with a null parent, so the footer has no layout params of its own. lazyLoad
        // fixes its width after the adapter attaches it.
        return LayoutInflater.from(getActivity())
                .inflate(R.layout.item_home_meet_girls_boy_footer, null);
    }

    private void changeBg(final String s) {
        // The same URL as the current background is ignored, which avoids reloading while the user
        // settles on the same card again.
        if (s.equals(avatar)) {
            return;
        }
        avatar = s;
        // Loads the avatar as a blurred bitmap; the card background image serves as both
        // placeholder and error image.
        Glide.with(Objects.requireNonNull(getContext()))
                .asBitmap()
                .load(s)
                .apply(new RequestOptions()
                        .error(R.mipmap.new_meet_card_bg)
                        .placeholder(R.mipmap.new_meet_card_bg))
                .apply(GlideOptions.bitmapTransform(new BlurTransformation()))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // status is read when the bitmap arrives, not when it was requested. If a
                        // reload has since switched to a normal waiting state, the blurred image
                        // is dropped and the transparent background stays.
                        if (status == 0 || status == 1 || status == 4) {
                            return;
                        }
                        if (ivBg != null) {
                            ivBg.setImageBitmap(resource);
                        }
                    }

                });
    }


    /**
     * 取消短信提醒
     */
    private void cancelSMSReminder() {
        // Sends 0 to turn reminders off. A failure re-checks the box, since it was unchecked
        // before the request; success clears isRemind so a later visit to the phone screen gets no
        // phone extra.
        OkHttpTools.meetRemind(0, new MyStringCallBack() {
            @Override
            public void onError() {
                if (chbSMSReminderVisibility != null) {
                    chbSMSReminderVisibility.setChecked(true);
                }
            }

            @Override
            public void onFailed() {
                if (chbSMSReminderVisibility != null) {
                    chbSMSReminderVisibility.setChecked(true);
                }
            }

            @Override
            public void onSuccess(Object data) {
                isRemind = false;
            }
        });
    }

    private void saveShare() {
        // Records the share on the server. Only after that succeeds is the match reset, which then
        // reloads the cards.
        OkHttpTools.shareBoySave(new MyStringCallBack() {
            @Override
            public void onError() {
                ToastUtil.showToast(context, "重置失败，请重试");
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(context, "重置失败，请重试");
            }

            @Override
            public void onSuccess(Object data) {
                resetMatching();
            }
        });
    }
}
