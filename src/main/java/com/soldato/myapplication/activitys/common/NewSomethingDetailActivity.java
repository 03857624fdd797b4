/*
 * Shows the detail screen for one post. initData fetches the post using the "id" extra, sets it as
 * the only item of a SomethingNewAdapter list and fills the header (avatar, nickname styling,
 * follow or recommend button) from the same ListBean. Commenting, replying, long-press delete or
 * report, and photo uploads share the replyDialog, reportView and homeCopyPopWindow instances,
 * each built on first use and then reused. Comment and follow changes reach the row either
 * directly through convertShareComment or as EventBus events of the types the @Subscribe methods
 * here accept. Scroll callbacks track the visible range so that an idle list starts the first
 * fully visible video and an off-screen video is released.
 */
package com.soldato.myapplication.activitys.common;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.adapters.SomethingNewAdapter;
import com.soldato.myapplication.beans.eventbus_bean.NewSomethingCommitEvent;
import com.soldato.myapplication.beans.eventbus_bean.NewSomethingDeleteCommentEvent;
import com.soldato.myapplication.beans.eventbus_bean.NotifySelfCenterAttntionEvent;
import com.soldato.myapplication.beans.eventbus_bean.RefreshNoticeEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingDetailsDeleteEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewFocusEvent;
import com.soldato.myapplication.beans.network_callback_beans.BaseEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.common.ImgUploadBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
import com.soldato.myapplication.dialog.LoadDialog;
import com.soldato.myapplication.dialog.NewBottomDialog;
import com.soldato.myapplication.dialog.NewSomethingReplyDialog;
import com.soldato.myapplication.dialog.OkAndCancelDialog;
import com.soldato.myapplication.popupwindow.PaySvipPopWindow;
import com.soldato.myapplication.popupwindow.ReportView;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.AntiShakeUtils;
import com.soldato.myapplication.utils.DateUtils;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.MyInterface.NewSomethingCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.soldato.myapplication.widget.DeleteCopyPopWindow;
import com.soldato.myapplication.widget.GradientHorizontalTextView;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function:新鲜事详情页，展示单条新鲜事及其评论
 */

public class NewSomethingDetailActivity extends BaseAppCompatActivity implements
        BaseQuickAdapter.OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener, SomethingNewAdapter.CommentListener {
    /**
     * Holds the single post row; comment changes find that row's view holder here by layout
     * position rather than rebinding the whole list.
     */
    @BindView(R.id.rl_container)
    RecyclerView rlContainer;
    /**
     * Shows the loading spinner for both initData and onRefresh; every fetch callback turns it off
     * again.
     */
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Hidden in initView, so loading is shown only through swipeRefreshLayout.
     */
    @BindView(R.id.progress_bar)
    RelativeLayout rlProgreeBar;
    @BindView(R.id.tv_home_vertical_school)
    TextView tvHomeVerticalSchool;
    @BindView(R.id.tv_home_vertical_time)
    TextView tvHomeVerticalTime;
    @BindView(R.id.iv_home_vertical_avatar)
    ImageView ivHomeVerticalAvatar;
    /**
     * Shown in place of llFollow only when the post's author id equals the stored "user_id".
     */
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.fl_nickname)
    FrameLayout flNickname;
    /**
     * Visible only for posts whose dataDto reports isLocal; llFollow is then hidden.
     */
    @BindView(R.id.tv_upload)
    TextView tvUpload;

    /**
     * Plain nickname, shown for leaguerType values other than 2 and 3; initToolbar keeps exactly
     * one of this view and tvNicknameColor visible.
     */
    @BindView(R.id.tv_home_vertical_nickname)
    TextView tvNickname;
    /**
     * Gradient nickname, shown only when leaguerType is 2 or 3.
     */
    @BindView(R.id.tv_home_vertical_nickname_color)
    GradientHorizontalTextView tvNicknameColor;
    @BindView(R.id.iv_authentication)
    ImageView ivAuthentication;
    @BindView(R.id.iv_crown)
    ImageView ivCrown;
    @BindView(R.id.iv_svip)
    ImageView ivSvip;
    @BindView(R.id.fl_avatar)
    RelativeLayout flAvatar;
    /**
     * Bottom comment bar; initData hides it when the "isTeam" extra is true.
     */
    @BindView(R.id.ll_comment)
    View llComment;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;


    @BindView(R.id.home_divide)
    View homeDivide;
    /**
     * Each successful fetch gives it a one-element list, so the post is at position 0 once loaded
     * and the list is empty before that.
     */
    private SomethingNewAdapter homeAdapter;
    /**
     * Built on the first comment long press as an anonymous subclass that routes delete and report
     * clicks back into this activity; later presses only call setStatus with new values.
     */
    private DeleteCopyPopWindow homeCopyPopWindow;
    /**
     * Built lazily by camera, showComment, addComment or replyComment and reused afterwards. The
     * upload result for request code 188 writes the uploaded image into it, so it must already
     * exist when that result arrives.
     */
    private NewSomethingReplyDialog replyDialog;
    /**
     * Written by onScrolled and read by autoPlayVideo; visibleCount is the loop bound there.
     */
    private int lastVisibleItem, firstVisibleItem, visibleCount;
    private LinearLayoutManager manager;
    /**
     * Built together with progressBar on the first upload result and shared by both upload paths,
     * so progress updates always go to the same dialog.
     */
    private LoadDialog loadDialog;
    private RingProgressBar progressBar;
    /**
     * Built lazily by the header share button, the row share icons or a comment report; the upload
     * result for request code 9999 writes the image into it.
     */
    private ReportView reportView;
    /**
     * Post id from the "id" extra, 0 if absent; onRefresh reuses it for the fetch.
     */
    private int mId;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.iv_navigation_icon)
    ImageView ivNavigationIcon;
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    @BindView(R.id.tv_comment)
    TextView tvComment;


    /**
     * Handles only events marked as coming from the details flow. It redraws the comment area of
     * the row at the event's position, using the bean currently held by the adapter at that
     * position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewSomethingCommitEvent event) {
        if (!event.isDetails())
            return;
        int position = event.getPosition();
        BaseViewHolder baseViewHolder = (BaseViewHolder) rlContainer.findViewHolderForLayoutPosition(position);
        homeAdapter.convertShareComment(baseViewHolder, homeAdapter.getData().get(position));
    }

    /**
     * Redraws the affected row's comments from the bean carried in the event, not from adapter
     * data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewSomethingDeleteCommentEvent event) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) rlContainer.findViewHolderForLayoutPosition(event.getPosition());
        homeAdapter.convertShareComment(baseViewHolder, event.getBean());
    }


    /**
     * Sets the follow flag on every loaded post whose author matches the event's user, then
     * rebinds all rows. follow posts false here when its request fails.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SomethingNewFocusEvent event) {
        for (int i = 0; i < homeAdapter.getData().size(); i++) {
            ListBean listBean = homeAdapter.getData().get(i);
            if (listBean.getDataDto().getUserId() == event.getUserId()) {
                listBean.getDataDto().setFollow(event.isFollow());
            }
        }
        homeAdapter.notifyDataSetChanged();
    }


    /**
     * Views must be bound before the refresh setup. initView must run before initData, because
     * initData's success callback hands the result to homeAdapter, which initView creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.color_refresh));
        swipeRefreshLayout.setOnRefreshListener(this);
        initView();
        initData();
    }

    /**
     * Fills the header from the post author. leaguerType controls the badges: 3 shows the svip
     * icon, the crown and the gradient nickname; 2 shows the crown and the gradient nickname
     * without svip; 1 shows the plain nickname in red_FF182E; any other value shows it in
     * home_text_black. For the crown, sex 0 selects ic_crown_man and every other value selects
     * ic_crown_woman.
     */
    private void initToolbar(final ListBean bean) {
        Resources res = getResources();
        final ListBean.DataDtoBean dataDto = bean.getDataDto();
        Glide.with(this).load(dataDto.getAvatar())
                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                .into(ivHomeVerticalAvatar);
        // The authentication badge depends only on isAuthentication and is independent of
        // leaguerType.
        ivAuthentication.setVisibility(dataDto.isAuthentication() ? View.VISIBLE : View.GONE);
        ivSvip.setVisibility(dataDto.getLeaguerType() == 3 ? View.VISIBLE : View.GONE);
        if (dataDto.getLeaguerType() == 2 || dataDto.getLeaguerType() == 3) {
            ivCrown.setVisibility(View.VISIBLE);
            if (dataDto.getSex() == 0) {
                ivCrown.setImageResource(R.mipmap.ic_crown_man);
            } else {
                ivCrown.setImageResource(R.mipmap.ic_crown_woman);
            }
        } else {
            ivCrown.setVisibility(View.GONE);
        }
        // This repeats the crown's leaguerType test to pick which nickname view is visible.
        if (dataDto.getLeaguerType() == 2 || dataDto.getLeaguerType() == 3) {
            tvNickname.setVisibility(View.GONE);
            tvNicknameColor.setVisibility(View.VISIBLE);
        } else {
            if (dataDto.getLeaguerType() == 1) {
                tvNickname.setVisibility(View.VISIBLE);
                tvNicknameColor.setVisibility(View.GONE);
                tvNickname.setTextColor(res.getColor(R.color.red_FF182E));
            } else {
                tvNickname.setVisibility(View.VISIBLE);
                tvNicknameColor.setVisibility(View.GONE);
                tvNickname.setTextColor(res.getColor(R.color.home_text_black));
            }
        }
        // Both nickname views get the text, so whichever one is visible shows the name.
        tvNickname.setText(dataDto.getNickname());
        tvNicknameColor.setText(dataDto.getNickname());
        tvHomeVerticalSchool.setText(dataDto.getSchoolName());
        // The school, both nickname views and the avatar all open the author's profile through
        // toSelfCenter. AntiShakeUtils drops a click that comes too soon after the previous one on
        // the same view.
        tvHomeVerticalSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                toSelfCenter(dataDto.getUserId());
            }
        });
        tvNicknameColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(v))
                    return;
                toSelfCenter(dataDto.getUserId());
            }
        });
        tvNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(v))
                    return;
                toSelfCenter(dataDto.getUserId());
            }
        });
        ivHomeVerticalAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(v))
                    return;
                toSelfCenter(dataDto.getUserId());
            }
        });
        // Opens the shared reportView for the whole post, passing 0 as its third argument, the
        // same call the row share icons make.
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reportView == null) {
                    reportView = new ReportView(NewSomethingDetailActivity.this);
                }
                reportView.show(rlContainer, bean, 0);
            }
        });
        // Runs last, after the author views are filled, to set up the follow or recommend control.
        initFollow(bean);
    }

    /**
     * 初始化关注
     *
     * @param bean
     */
    private void initFollow(final ListBean bean) {
        // Chooses one of three header controls: tvUpload for local posts (its click does nothing),
        // tvRecommend when the author is the signed-in user, and llFollow for everyone else.
        final ListBean.DataDtoBean dataDto = bean.getDataDto();
        if (dataDto.isLocal()) {
            tvUpload.setVisibility(View.VISIBLE);
            llFollow.setVisibility(View.GONE);
            tvUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            tvUpload.setVisibility(View.GONE);
            tvFollow.setText(dataDto.isFollow() ? "已关注" : "关注");
            // The signed-in user is the "user_id" int in shared prefs, defaulting to 0; a match
            // means the viewer owns the post.
            if (dataDto.getUserId() == SharedPrefUtil.getInt(this, "user_id", 0)) {
                // A recommend value of 0 shows the active "推荐" style; any other value shows the
                // greyed "已推荐" style.
                tvRecommend.setText(bean.getRecommend() == 0 ? "推荐" : "已推荐");
                tvRecommend.setTextColor(Color.parseColor(bean.getRecommend() == 0 ? "#1177F4" : "#CECED4"));
                tvRecommend.setBackgroundResource(bean.getRecommend() == 0 ? R.drawable.shape_something_followed : R.drawable.shape_something_follow);
                llFollow.setVisibility(View.GONE);
                tvRecommend.setVisibility(View.VISIBLE);
                tvRecommend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A post that is already recommended sends no request; after a successful
                        // request the bean is set to 1, so later clicks stop here.
                        if (bean.getRecommend() > 0) return;
                        // Only svip users send the request, via getSelfTopApply with the post id
                        // and 1; other users get the PaySvipPopWindow anchored on the button, at
                        // index 0.
                        if (SharedPrefUtil.isSvip(NewSomethingDetailActivity.this)) {
                            OkHttpTools.getSelfTopApply(bean.getDataDto().getId(), 1, new MyStringCallBack<BaseEntityBean>() {
                                @Override
                                public void onSuccess(BaseEntityBean baseEntityBean) {
                                    tvRecommend.setText("已推荐");
                                    tvRecommend.setBackgroundResource(R.drawable.shape_something_follow);
                                    tvRecommend.setTextColor(Color.parseColor("#CECED4"));
                                    bean.setRecommend(1);
                                    ToastUtil.showToast(NewSomethingDetailActivity.this, "已推荐");
                                }

                                @Override
                                public void onError() {
                                    ToastUtil.showToast(NewSomethingDetailActivity.this, "申请失败，请稍后重试");
                                }

                                @Override
                                public void onFailed() {
                                    ToastUtil.showToast(NewSomethingDetailActivity.this, "申请失败，请稍后重试");
                                }
                            });
                        } else {
                            PaySvipPopWindow middlePopWindow = new PaySvipPopWindow(NewSomethingDetailActivity.this);
                            middlePopWindow.show(tvRecommend);
                            middlePopWindow.setIndex(0);
                        }
                    }
                });
            } else {
                tvRecommend.setVisibility(View.GONE);
                llFollow.setVisibility(View.VISIBLE);
                // The initial follow style comes from dataDto.isFollow: followed uses
                // shape_something_follow with grey text, unfollowed uses shape_something_followed
                // with dark text.
                if (dataDto.isFollow()) {
                    tvFollow.setText("已关注");
                    llFollow.setBackgroundResource(R.drawable.shape_something_follow);
                    tvFollow.setTextColor(Color.parseColor("#CECED4"));
                } else {
                    tvFollow.setText("关注");
                    llFollow.setBackgroundResource(R.drawable.shape_something_followed);
                    tvFollow.setTextColor(Color.parseColor("#13171a"));
                }
                llFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AntiShakeUtils.isInvalidClick(v)) {
                            return;
                        }
                        // Visitors are stopped before any state changes.
                        boolean isVisitor = PermissionUtil.isVisitor(NewSomethingDetailActivity.this);
                        if (isVisitor) return;
                        // Optimistic toggle: the label, background and dataDto flag flip before
                        // the request is sent, so the button responds at once. The request then
                        // goes to unFollow or follow with the author's id.
                        if (dataDto.isFollow()) {
                            tvFollow.setText("关注");
                            llFollow.setBackgroundResource(R.drawable.shape_something_followed);
                            tvFollow.setTextColor(Color.parseColor("#13171a"));
                            dataDto.setFollow(false);
                            unFollow(dataDto.getUserId());
                        } else {
                            tvFollow.setText("已关注");
                            llFollow.setBackgroundResource(R.drawable.shape_something_follow);
                            tvFollow.setTextColor(Color.parseColor("#CECED4"));
                            dataDto.setFollow(true);
                            follow(dataDto.getUserId());
                        }
                    }
                });
            }
        }
    }


    /**
     * Cancels the follow with a form POST carrying "userId". The body is parsed with Gson, and
     * only a success flag of true updates the stored count and posts the events. A parse error is
     * caught and reported to CrashReport.
     */
    public void unFollow(final int userId) {
        OkHttpTools.post()
                .url("https://www.service.example/api/v2/relation/followcancel")
                .addParams("userId", userId + "")
                .build()
                .execute(new SimpleStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                            if (bean.success) {
                                // Updates the cached following count in place, for example 5
                                // becomes 4. A missing key counts as 0, which gives -1.
                                SharedPrefUtil.putInt(NewSomethingDetailActivity.this, "key_follow_count", SharedPrefUtil.getInt(NewSomethingDetailActivity.this, "key_follow_count", 0) - 1);
                                //取消了关注，通知我关注的人数减一
                                EventBus.getDefault().post(new NotifySelfCenterAttntionEvent());
                                // Posting false lets SomethingNewFocusEvent handlers clear the
                                // follow flag on every post by this user.
                                EventBus.getDefault().post(new SomethingNewFocusEvent(false, userId));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }
                    }
                });
    }

    /**
     * Sends the follow request. An error rolls the button and the local state back.
     */
    public void follow(final int userId) {
        // On success it raises the cached "key_follow_count" by one (a missing key counts as 0,
        // giving 1). It then posts the attention-count event and a SomethingNewFocusEvent with
        // true.
        OkHttpTools.addFollow(userId, new MyStringCallBack() {
            @Override
            public void onSuccess(Object object) {
                SharedPrefUtil.putInt(NewSomethingDetailActivity.this, "key_follow_count", SharedPrefUtil.getInt(NewSomethingDetailActivity.this, "key_follow_count", 0) + 1);
                //关注了人，通知我关注的人数加一
                EventBus.getDefault().post(new NotifySelfCenterAttntionEvent());
                EventBus.getDefault().post(new SomethingNewFocusEvent(true, userId));
            }

            @Override
            public void onError() {
                // This returns the header button to its unfollowed look. The
                // SomethingNewFocusEvent with false lets the handler in this class set dataDto's
                // follow flag back to false on matching posts.
                tvFollow.setText("关注");
                llFollow.setBackgroundResource(R.drawable.shape_something_followed);
                tvFollow.setTextColor(Color.parseColor("#13171a"));
                EventBus.getDefault().post(new SomethingNewFocusEvent(false, userId));
            }

            @Override
            public void onFailed() {
                tvFollow.setText("关注");
                llFollow.setBackgroundResource(R.drawable.shape_something_followed);
                tvFollow.setTextColor(Color.parseColor("#13171a"));
                EventBus.getDefault().post(new SomethingNewFocusEvent(false, userId));
            }
        });
    }


    /**
     * Visitors cannot open profiles. The target user id is passed as the "id" extra.
     */
    private void toSelfCenter(int userId) {
        if (PermissionUtil.isVisitor(this))
            return;
        Intent intent = new Intent(this, SelfCenterActivity.class);
        intent.putExtra("id", userId);
        startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    /**
     * Reads the launch extras: "isTeam" hides the comment bar, "id" selects the post and
     * "isOpenComment" opens the comment dialog once loaded. The spinner is turned on before the
     * fetch and off in every callback.
     */
    private void initData() {
        Intent intent = getIntent();
        //是否是小组或者动态，如果是，这里是没有评论的
        if (intent.getBooleanExtra("isTeam", false)) {
            llComment.setVisibility(View.GONE);
        }
        mId = intent.getIntExtra("id", 0);
        swipeRefreshLayout.setRefreshing(true);
        OkHttpTools.newSomethingDetail(mId, new NewSomethingCallBack<ListBean>() {
            @Override
            public void onSuccess(ListBean bean, String s) {
                // The single post is wrapped in a new list, since the adapter's data is a list of
                // rows.
                List<ListBean> beans = new ArrayList<>();
                beans.add(bean);
                // The header is built before the adapter gets its data, so both show the same
                // bean.
                initToolbar(bean);
                homeAdapter.setNewData(beans);
                //是否打开评论框
                if (getIntent().getBooleanExtra("isOpenComment", false)) {
                    // This must run after setNewData, because showComment reads the post from
                    // adapter data and shows an error toast when that data is empty.
                    comment();
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError() {
                // The null check guards the error path; the success path calls swipeRefreshLayout
                // directly.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailed() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

    }

    /**
     * Creates the adapter with true and registers this activity for both comment callbacks and
     * child clicks. The scroll listener drives video autoplay and release.
     */
    private void initView() {
        //data list初始化监听
        rlContainer.setVisibility(View.VISIBLE);
        rlProgreeBar.setVisibility(View.GONE);
        //首页adapter初始化监听
        homeAdapter = new SomethingNewAdapter(true);
        homeAdapter.setCommentListener(this);
        homeAdapter.setOnItemChildClickListener(this);
        manager = new LinearLayoutManager(this);
        rlContainer.setLayoutManager(manager);
        rlContainer.setAdapter(homeAdapter);
        rlContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Autoplay is checked only when scrolling settles into SCROLL_STATE_IDLE, not on
                // every frame.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        autoPlayVideo(recyclerView);
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = manager.findFirstVisibleItemPosition();
                lastVisibleItem = manager.findLastVisibleItemPosition();
                // This is the loop bound used by autoPlayVideo. For example, first 0 and last 2
                // give 3, so children 0, 1 and 2 are examined. It stays 0 until the first scroll
                // callback arrives.
                visibleCount = lastVisibleItem - firstVisibleItem + 1;
                //大于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("lookVideo")
                            && (position < firstVisibleItem || position > lastVisibleItem)) {
                        // The range check above targets only the player tagged "lookVideo" whose
                        // play position lies outside first..last. For example, with rows 2 to 4
                        // visible, a video playing at position 1 qualifies. It is released only
                        // when not fullscreen, so a fullscreen video survives its row leaving the
                        // screen.
                        if (!GSYVideoManager.isFullState(NewSomethingDetailActivity.this)) {
                            //释放掉视频
                            GSYVideoManager.releaseAllVideos();
                        }
                    }
                }
            }
        });

    }


    /**
     * Walks the layout children with index 0 up to visibleCount - 1; these are child indexes, not
     * adapter positions. Children that are missing or have no video_item_player are skipped.
     * Because visibleCount stays 0 until the first onScrolled call, nothing plays before the list
     * has scrolled.
     */
    private void autoPlayVideo(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        //子view数量
        for (int i = 0; i < visibleCount; i++) {
            if (layoutManager == null || layoutManager.getChildAt(i) == null) {
                continue;
            }
            if (layoutManager.getChildAt(i).findViewById(R.id.video_item_player) == null) {
                continue;
            }
            GSYVideoPlayer gsyVideoPlayer = ((GSYVideoPlayer) layoutManager.getChildAt(i)
                    .findViewById(R.id.video_item_player));
            Rect rect = new Rect();
            // getLocalVisibleRect gives the visible part in the player's own coordinates. A player
            // 300px tall that is fully on screen yields top 0 and bottom 300; one clipped by 40px
            // at the top yields top 40.
            gsyVideoPlayer.getLocalVisibleRect(rect);
            int videoHeight = gsyVideoPlayer.getHeight();
            //如果都距离头部0，底部height则代表完全暴露在recyclerView当中
            if (rect.top == 0 && rect.bottom == videoHeight) {
                //满足条件自动播放
                if (gsyVideoPlayer.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_NORMAL || gsyVideoPlayer.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_ERROR) {
                    // Playback starts automatically only on Wi-Fi, or on mobile data when
                    // DateUtils.isPlayVideo4G allows it. It is started by clicking the player's
                    // own start button, and only from the normal or error state.
                    boolean isCanPlay = isWifi() || DateUtils.isPlayVideo4G();
                    if (isCanPlay) {
                        //点击了播放按钮
                        gsyVideoPlayer.getStartButton().performClick();
                    }
                }
                // The loop stops at the first fully visible player even when that player is not
                // started. If two players are both fully visible, only the first one found is
                // considered.
                break;
            }
        }
    }

    /**
     * Returns false when there is no active network or the active network is not Wi-Fi.
     */
    private boolean isWifi() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The comment text and the send icon open the same dialog; only emoji passes true to show the
     * emoji panel.
     */
    @OnClick(R.id.tv_comment)
    void comment() {
        showComment(false);
    }

    @OnClick(R.id.iv_send)
    void send() {
        showComment(false);
    }

    /**
     * Follows the same steps as showComment but opens the dialog in photo mode with showPhoto. The
     * photo upload result then comes back through onActivityResult with request code 188.
     */
    @OnClick(R.id.iv_camera)
    void camera() {
        boolean isVisitor = PermissionUtil.isVisitor(this);
        if (isVisitor)
            return;
        if (replyDialog == null) {
            replyDialog = new NewSomethingReplyDialog(this, getIntent().getBooleanExtra("isNotNewSomething", false));
        }
        // The loop leaves bean and position at the last item in adapter data; with the usual
        // single post that is the item at position 0.
        int position = 0;
        ListBean bean = null;
        for (int i = 0; i < homeAdapter.getData().size(); i++) {
            bean = homeAdapter.getData().get(i);
            position = i;
        }
        // Adapter data is empty before the first fetch succeeds, which produces the retry toast
        // here.
        if (bean == null) {
            ToastUtil.showToast(this, "数据有误，请刷新页面重试");
            return;
        }
        replyDialog.initComment(bean, position, false);
        replyDialog.showPhoto(bean.getDataDto().getNickname());
    }

    @OnClick(R.id.iv_emoji)
    void emoji() {
        showComment(true);
    }

    /**
     * Visitors are stopped first. The dialog is created once with the "isNotNewSomething" extra
     * and then reused. initComment is given the post and its position with false, which the reply
     * path replaces with true through initReply.
     */
    private void showComment(boolean isShowEmoji) {
        boolean isVisitor = PermissionUtil.isVisitor(this);
        if (isVisitor)
            return;
        if (replyDialog == null) {
            replyDialog = new NewSomethingReplyDialog(this, getIntent().getBooleanExtra("isNotNewSomething", false));
        }
        // After the loop, bean and position hold the last adapter item and its index, for example
        // index 0 when the list holds one post.
        int position = 0;
        ListBean bean = null;
        for (int i = 0; i < homeAdapter.getData().size(); i++) {
            bean = homeAdapter.getData().get(i);
            position = i;
        }
        if (bean == null) {
            ToastUtil.showToast(this, "数据有误，请刷新页面重试");
            return;
        }
        replyDialog.initComment(bean, position, false);
        replyDialog.show(bean.getDataDto().getNickname(), isShowEmoji);
    }

    /**
     * Handles two picker results: 188 uploads a comment image into replyDialog, and 9999 uploads a
     * report image into reportView. Only the first selected media item is used, and an empty or
     * missing selection does nothing.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188 && data != null) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result != null && result.size() > 0) {
                final LocalMedia media = result.get(0);
                String mPath;
                // A GIF is uploaded from its original path; any other image is uploaded from its
                // compressed path.
                if (media.getPath().endsWith(".gif")) {
                    mPath = media.getPath();
                } else {
                    mPath = media.getCompressPath();
                }
                // The dialog and its ring progress bar are built together once, so inProgress
                // always has a progressBar to update.
                if (loadDialog == null) {
                    loadDialog = new LoadDialog(this);
                    View customView = loadDialog.getCustomView();
                    TextView tvDialog = customView.findViewById(R.id.tv_dialog_load);
                    progressBar = customView.findViewById(R.id.progress_bar_1);
                    tvDialog.setText("正在上传照片...");
                }
                loadDialog.show();
                try {
                    final File mFile = new File(mPath);
                    final String finalMPath = mPath;
                    // The comment upload sends type "comment", a secret from AES.encode and the
                    // file as "mFile". A returned error of 0 means success, and the server's name
                    // for the image is handed on.
                    OkHttpTools.post().url("https://www.service.example/api/v2/static/uploadFile/img")
                            .addParams("type", "comment")
                            .addParams("secret", AES.encode())
                            .addFile("mFile", mFile.getName(), mFile)
                            .build()
                            .execute(new SimpleStringCallback() {
                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        ImgUploadBean bean = new Gson().fromJson(response, ImgUploadBean.class);
                                        if (bean.getError() == 0) {
                                            // replyDialog receives the local path for preview and
                                            // the server name for the comment, with the media's
                                            // height passed before its width.
                                            replyDialog.setIvCamera(finalMPath, bean.getName(), media.getHeight(), media.getWidth());
                                            ToastUtil.showToast(NewSomethingDetailActivity.this, "图片上传成功");
                                            loadDialog.dismiss();
                                        } else {
                                            loadDialog.dismiss();
                                            ToastUtil.showToast(NewSomethingDetailActivity.this, "图片上传失败，请重试");
                                        }
                                    } catch (Exception e) {
                                        loadDialog.dismiss();
                                        ToastUtil.showToast(NewSomethingDetailActivity.this, "图片上传失败，请重试");
                                        e.printStackTrace();
                                        CrashReport.postCatchedException(e);
                                    }
                                }

                                @Override
                                public void inProgress(float progress, long total, int id) {
                                    super.inProgress(progress, total, id);
                                    // progress is treated as a fraction, so 0.375 becomes 37 on
                                    // the ring.
                                    progressBar.setProgress((int) (progress * 100));
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    loadDialog.dismiss();
                                    ToastUtil.showToast(NewSomethingDetailActivity.this, "图片上传失败，请重试");
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
            }
        }
        // The report upload always sends the compressed path, uses type "report" and sends no
        // secret parameter.
        if (requestCode == 9999 && data != null) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result != null && result.size() > 0) {
                final LocalMedia media = result.get(0);
                if (loadDialog == null) {
                    loadDialog = new LoadDialog(this);
                    View customView = loadDialog.getCustomView();
                    TextView tvDialog = customView.findViewById(R.id.tv_dialog_load);
                    progressBar = customView.findViewById(R.id.progress_bar_1);
                    tvDialog.setText("正在上传照片...");
                }
                loadDialog.show();
                try {
                    final File mFile = new File(media.getCompressPath());
                    OkHttpTools.post().url("https://www.service.example/api/v2/static/uploadFile/img")
                            .addParams("type", "report")
                            .addFile("mFile", mFile.getName(), mFile)
                            .build()
                            .execute(new SimpleStringCallback() {
                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        ImgUploadBean bean = new Gson().fromJson(response, ImgUploadBean.class);
                                        if (bean.getError() == 0) {
                                            reportView.setReportImg(media.getCompressPath(), bean.getName());
                                            ToastUtil.showToast(NewSomethingDetailActivity.this, "图片上传成功");
                                            loadDialog.dismiss();
                                        } else {
                                            loadDialog.dismiss();
                                            ToastUtil.showToast(NewSomethingDetailActivity.this, "图片上传失败，请重试");
                                        }
                                    } catch (Exception e) {
                                        loadDialog.dismiss();
                                        ToastUtil.showToast(NewSomethingDetailActivity.this, "图片上传失败，请重试");
                                        e.printStackTrace();
                                        CrashReport.postCatchedException(e);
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
                                    ToastUtil.showToast(NewSomethingDetailActivity.this, "图片上传失败，请重试");
                                }

                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A fullscreen video is exited first and the back press goes no further; otherwise the
        // activity handles back as usual.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        // All videos are released before the activity tears down, so playback does not outlive the
        // screen.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    /**
     * Delete icons act only when the row's author is the signed-in user; a bottom confirm dialog
     * then calls deleteActivity with the post id and type. Share icons open reportView for the
     * row's bean.
     */
    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            case R.id.iv_delete:
            case R.id.iv_team_delete:
                final ListBean somethingTopBean = (ListBean) adapter.getData().get(position);
                if (somethingTopBean.getDataDto().getUserId() == SharedPrefUtil.getInt(this, "user_id", 0)) {
                    NewBottomDialog newBottomDialog = new NewBottomDialog(this, "删除新鲜事", "确定删除该新鲜事?", "删除", "取消", new OkAndCancelDialog.OkAndCancelDialogListener() {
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
            case R.id.iv_team_share:
            case R.id.iv_share:
                if (reportView == null) {
                    reportView = new ReportView(this);
                }
                reportView.show(rlContainer, (ListBean) adapter.getData().get(position), 0);
                break;
        }
    }

    /**
     * On success it stops videos, posts SomethingDetailsDeleteEvent with the id and finishes the
     * screen. When launched with "newsomethingPosition", it returns result code 170 with that
     * position under "seltCenterPosition"; otherwise it posts RefreshNoticeEvent. A failed delete
     * changes nothing and the screen stays open.
     */
    private void deleteActivity(final int id, int type) {
        OkHttpTools.deleteActivity(id, type, new MyStringCallBack() {
            @Override
            public void onSuccess(Object object) {
                GSYVideoManager.releaseAllVideos();
                ToastUtil.showToast(NewSomethingDetailActivity.this, "删除成功");
                //通知详情页面finish删除
                EventBus.getDefault().post(new SomethingDetailsDeleteEvent(id));
                //从我的跳转过来
                int selfCenterPosition = getIntent().getIntExtra("newsomethingPosition", -1);
                if (selfCenterPosition != -1) {
                    Intent backIntent = new Intent();
                    backIntent.putExtra("seltCenterPosition", selfCenterPosition);
                    setResult(170, backIntent);
                } else {
                    //通知列表删除新鲜事
                    EventBus.getDefault().post(new RefreshNoticeEvent());
                }
                finish();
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
     * Opens the comment dialog for the row at position, reading that row from adapter data.
     * Visitors are stopped first.
     */
    @Override
    public void addComment(ListBean bean, final int position) {
        boolean isVisitor = PermissionUtil.isVisitor(this);
        if (isVisitor)
            return;
        if (replyDialog == null) {
            replyDialog = new NewSomethingReplyDialog(this, getIntent().getBooleanExtra("isNotNewSomething", false));
        }
        ListBean listBean = homeAdapter.getData().get(position);
        replyDialog.initComment(listBean, position, false);
        replyDialog.show(listBean.getDataDto().getNickname(), false);
    }

    /**
     * Replies target one comment, taken from the bean's comment list at commentPosition. A user's
     * own comment is ignored, and initReply is given true.
     */
    @Override
    public void replyComment(ListBean bean, int commentPosition, final int position) {
        boolean isVisitor = PermissionUtil.isVisitor(this);
        if (isVisitor)
            return;
        final ListBean.CommentListBean commentListBean = bean.getCommentList().get(commentPosition);
        //不能回复自己
        if (commentListBean.getUserId() == SharedPrefUtil.getInt(this, "user_id", 0))
            return;
        if (replyDialog == null) {
            replyDialog = new NewSomethingReplyDialog(this, getIntent().getBooleanExtra("isNotNewSomething", false));
        }
        replyDialog.initReply(bean, commentListBean, position, true);
        replyDialog.show(commentListBean.getNickname(), false);
    }

    /**
     * Shows the copy/delete/report popup for a long-pressed comment, 50px above the touch point.
     * Delete is offered when the viewer wrote the comment or owns the post; report is offered only
     * for other people's comments.
     */
    @Override
    public void onLongComment(final int commentPosition, final int position, int x, int y, final ListBean mBean, final ListBean.CommentListBean
            mCommentListBean) {
        //访客不能操作
        boolean visitor = PermissionUtil.isVisitor(this);
        if (visitor)
            return;
        //评论的是自己
        boolean isSelf = mCommentListBean.getUserId() == SharedPrefUtil.getInt(this, "user_id", 0);
        //是自己发的新鲜事
        boolean isHost = mBean.getDataDto().getUserId() == SharedPrefUtil.getInt(this, "user_id", 0);
        if (homeCopyPopWindow == null) {
            homeCopyPopWindow = new DeleteCopyPopWindow(this) {
                @Override
                public void deleteClick(int commentPosition, int position, ListBean mBean, ListBean.CommentListBean mCommentListBean) {
                    int deleteId;
                    // A level 1 comment is deleted by its commentId; any other level is deleted by
                    // its replyId, and the level is sent with the request.
                    if (mCommentListBean.getLevel() == 1) {
                        deleteId = mCommentListBean.getCommentId();
                    } else {
                        deleteId = mCommentListBean.getReplyId();
                    }
                    deleteComment(mBean, mCommentListBean, deleteId, mCommentListBean.getLevel(), commentPosition, position);
                }

                @Override
                public void reportClick(int commentPosition) {
                    if (reportView == null) {
                        reportView = new ReportView(NewSomethingDetailActivity.this);
                    }
                    reportView.show(rlContainer, 7, commentPosition);
                }
            };
        }
        homeCopyPopWindow.setStatus(mCommentListBean.getContent(), isSelf || isHost, !isSelf, commentPosition, position, mBean, mCommentListBean);
        homeCopyPopWindow.show(rlContainer, x, y - 50);
    }

    /**
     * On success it updates the local comment list and count, redraws the row's comment area and
     * posts a NewSomethingCommitEvent with the post id, true and the updated bean. Error and
     * failure callbacks leave everything unchanged.
     */
    private void deleteComment(final ListBean new_bean, final ListBean.CommentListBean comment, int deleteId, int level, final int commentPosition, final int
            position) {
        OkHttpTools.deleteComment(deleteId, level, comment.getType(), new MyStringCallBack() {
            @Override
            public void onSuccess(Object object) {
                ToastUtil.showToast(NewSomethingDetailActivity.this, "删除成功");
                ListBean.DataDtoBean dataDtoBean = new_bean.getDataDto();
                // A level 1 delete removes every entry sharing the comment's commentId and
                // subtracts that number from commentNum. For example, a comment with two replies
                // removes 3 entries, so a commentNum of 10 becomes 7. The loop runs backwards so
                // each removal does not shift entries still to be checked.
                if (comment.getLevel() == 1) {
                    List<ListBean.CommentListBean> mCommentList = new_bean.getCommentList();
                    int count = 0;
                    for (int i = mCommentList.size() - 1; i >= 0; i--) {
                        if (mCommentList.get(i).getCommentId() == comment.getCommentId()) {
                            mCommentList.remove(i);
                            count++;
                        }
                    }
                    dataDtoBean.setCommentNum(dataDtoBean.getCommentNum() - count);
                } else {
                    // Any other level removes exactly the entry at commentPosition and lowers
                    // commentNum by one.
                    new_bean.getCommentList().remove(commentPosition);
                    dataDtoBean.setCommentNum(dataDtoBean.getCommentNum() - 1);
                }
                BaseViewHolder baseViewHolder = (BaseViewHolder) rlContainer.findViewHolderForLayoutPosition(position);
                homeAdapter.convertShareComment(baseViewHolder, new_bean);
                EventBus.getDefault().post(new NewSomethingCommitEvent(dataDtoBean.getId(), true, new_bean));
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
     * Fetches the same post again using the stored mId and replaces the list row. Unlike initData,
     * it neither rebuilds the header nor opens the comment dialog.
     */
    @Override
    public void onRefresh() {
        OkHttpTools.newSomethingDetail(mId, new NewSomethingCallBack<ListBean>() {
            @Override
            public void onSuccess(ListBean bean, String s) {
                List<ListBean> beans = new ArrayList<>();
                beans.add(bean);
                homeAdapter.setNewData(beans);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailed() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }
}
