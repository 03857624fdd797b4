/*
 * Binds feed and detail-page cards in a RecyclerView, choosing a renderer by item type: team,
 * share, watch-movie and topic-today. Team and share cards split on filetype: values below 1000
 * get the full interactive card (likes, comments, share, follow/delete). Values of 1000 and up get
 * a reduced card labelled as uploading, whose click handlers do nothing. The fields isDetail,
 * newsomethingPosition, searchType and openDetailType are set by the constructor and read by many
 * bind helpers, so a detail page can post EventBus events that keep the originating feed row in
 * sync. Network actions go through OkHttpTools callbacks that change the bound item and its views
 * in place. Video state (curPlayer, isPlay, isFull, orientationUtils) is written by player
 * callbacks and read by the public lifecycle methods the host screen calls.
 */
package com.soldato.myapplication.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.soldato.myapplication.App;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.common.DetailActivity;
import com.soldato.myapplication.activitys.common.PhotoviewActivity;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.activitys.team.TeamMatesActivity;
import com.soldato.myapplication.activitys.topicToday.TopicTodayActivity;
import com.soldato.myapplication.activitys.watchMovie.WatchMovieActivity;
import com.soldato.myapplication.beans.entities.ReplyViewEntity;
import com.soldato.myapplication.beans.eventbus_bean.NotifySelfCenterAttntionEvent;
import com.soldato.myapplication.beans.eventbus_bean.PauseOrPlayMusicEvent;
import com.soldato.myapplication.beans.eventbus_bean.PlayMusicEvent;
import com.soldato.myapplication.beans.eventbus_bean.ReportHomeEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewFavourEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewFocusEvent;
import com.soldato.myapplication.beans.network_callback_beans.home.HomeBean;
import com.soldato.myapplication.dialog.NewBottomDialog;
import com.soldato.myapplication.dialog.OkAndCancelDialog;
import com.soldato.myapplication.popupwindow.SharePop;
import com.soldato.myapplication.popupwindow.SharePopBottom;
import com.soldato.myapplication.utils.DateUtils;
import com.soldato.myapplication.utils.LogUtil;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.ObjectUtils;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.RongCloudUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.UmengShareUtils;
import com.soldato.myapplication.utils.VideoSharedPrefUtil;
import com.soldato.myapplication.widget.ExpandLayout;
import com.soldato.myapplication.widget.GlideRoundedCornersTransform;
import com.soldato.myapplication.widget.GradientHorizontalTextView;
import com.soldato.myapplication.widget.HomeReplyView;
import com.soldato.myapplication.widget.MyLinkMovementMethod;
import com.soldato.myapplication.widget.video.SampleCoverVideo;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 首页, 详情页面布局adapter
 */
public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeBean.ListBean, BaseViewHolder> {

    /**
     * Item type ids matched against item.getItemType() in convert. Neither constructor registers a
     * layout for ASK or GROUP, and convert has no case for them.
     */
    public final static int ITEM_TYPE_ASK = 1;
    public final static int ITEM_TYPE_TEAM = 2;
    public final static int ITEM_TYPE_SHARE = 3;
    public final static int ITEM_TYPE_GROUP = 4;
    public final static int ITEM_TYPE_WATCH_MOVIE = 5;
    public final static int ITEM_TYPE_TOPIC_TODAY = 6;
    /**
     * Callback for a confirmed delete. Set it through setDeleteListener before the user can
     * confirm a delete dialog, because the dialog calls it without a null check.
     */
    private DeleteListener deleteListener;
    /**
     * Set to true only by the map constructor. It selects detail behaviour: all comments shown, a
     * full time format, a favours line, and card taps that do not open another detail page.
     */
    private boolean isDetail = false;
    //首页 动态位置
    private int newsomethingPosition = -1;
    //首页 动态的类型
    private int searchType = -1;
    //打开详情页的来源, 0 为首页动态
    private int openDetailType;


    /**
     * 首页适配器
     *
     * @param data       数据
     * @param searchType 搜索类型
     */
    public HomeAdapter(List<HomeBean.ListBean> data, int searchType) {
        // Feed mode. isDetail stays false, so openDetailType keeps its default 0 but is never
        // consulted, since every check of it is paired with isDetail.
        super(data);
        this.searchType = searchType;
        // TEAM and SHARE inflate the same layout, so one recycled holder can be bound as either
        // type. That is why every renderer below sets the visibility of every section explicitly
        // instead of relying on layout defaults.
        addItemType(ITEM_TYPE_SHARE, R.layout.item_home_vertical_share);
        addItemType(ITEM_TYPE_TEAM, R.layout.item_home_vertical_share);
        addItemType(ITEM_TYPE_WATCH_MOVIE, R.layout.item_home_watch_movie);
        addItemType(ITEM_TYPE_TOPIC_TODAY, R.layout.item_home_vertical_topic);
    }

    /**
     * 详情页面适配器
     * @param data 数据
     * @param dataMap 其他数据
     */
    public HomeAdapter(List<HomeBean.ListBean> data, Map<String, Object> dataMap) {
        // Detail mode. The map normally comes from gotoDetail, which fills the same keys. The
        // (int) casts unbox Integer values, so a missing or null key throws NullPointerException.
        super(data);
        isDetail = true;
        // An openDetailType of 0 means the page was opened from a feed row. Only then are the row
        // position and search type read, so the sync events can address that row; otherwise both
        // stay -1.
        openDetailType = (int) dataMap.get("openDetailType");
        if (openDetailType == 0) {
            newsomethingPosition = (int) dataMap.get("newsomethingPosition");
            searchType = (int) dataMap.get("searchType");
        }
        addItemType(ITEM_TYPE_SHARE, R.layout.item_home_vertical_share);
        addItemType(ITEM_TYPE_TEAM, R.layout.item_home_vertical_share);
        addItemType(ITEM_TYPE_WATCH_MOVIE, R.layout.item_home_watch_movie);
        addItemType(ITEM_TYPE_TOPIC_TODAY, R.layout.item_home_vertical_topic);
    }

    /**
     * Called by the base adapter for every bind, including rebinds of recycled holders, so each
     * branch must fully reset the views it uses.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeBean.ListBean item) {
        //设置AutoLayout宽高
        AutoUtils.autoSize(helper.itemView);
        // Types without a case fall through to default and get no binding beyond the AutoLayout
        // sizing above.
        switch (item.getItemType()) {
            case ITEM_TYPE_TEAM:
                convertTeam(helper, item);
                break;
            case ITEM_TYPE_SHARE:
                convertShare(helper, item);
                break;
            case ITEM_TYPE_WATCH_MOVIE:
                convertWatchMovie(helper, item);
                break;
            case ITEM_TYPE_TOPIC_TODAY:
                convertTopicToday(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * 渲染组队类型数据
     * @param helper baseViewHolder对象
     * @param item 数据对象
     */
    private void convertTeam(BaseViewHolder helper, final HomeBean.ListBean item) {
        // Filetypes of 1000 and above are locally created items. The local renderers use 1001 to
        // 1004, matching the server kinds 1 to 4 shifted by 1000.
        if (item.getDataDto().getFiletype() < 1000) {
            convertTeamOnling(helper, item);
        } else {
            convertTeamLocal(helper, item);
        }
    }


    /**
     * 渲染已完成组队类型数据
     * @param helper baseViewHolder对象
     * @param item 数据对象
     */
    private void convertTeamOnling(BaseViewHolder helper, final HomeBean.ListBean item) {
        //动态部分
        helper.getView(R.id.rl_comment_container).setVisibility(View.VISIBLE);
        // These resets undo whatever a previous share bind left on the same recycled layout.
        helper.getView(R.id.home_reply_view).setVisibility(View.VISIBLE);
        helper.getView(R.id.recycler_comment).setVisibility(View.VISIBLE);
        helper.getView(R.id.rl_home_vertical_share_music).setVisibility(View.GONE);
        helper.getView(R.id.rl_home_vertical_share_video).setVisibility(View.GONE);
        // Team cards show the comment count and the team avatar row, but hide the like icon and
        // like count.
        RelativeLayout rlTeamAvators = helper.getView(R.id.rl_team_avatar);
        ImageView ivHomeFavour = helper.getView(R.id.iv_home_vertical_mid_favour);
        ImageView ivHomeComment = helper.getView(R.id.iv_home_vertical_mid_comment);
        TextView tvHomeFavourNum = helper.getView(R.id.tv_home_vertical_mid_favour_num);
        TextView tvHomeCommentNum = helper.getView(R.id.tv_home_vertical_mid_comment_num);
        ivHomeFavour.setVisibility(View.GONE);
        tvHomeFavourNum.setVisibility(View.GONE);
        rlTeamAvators.setVisibility(View.VISIBLE);
        ivHomeComment.setVisibility(View.VISIBLE);
        tvHomeCommentNum.setVisibility(View.VISIBLE);
        // initTop runs after the visibility resets above and before the team section, so the
        // team-specific views below have the final say.
        initTop(helper, item);

        //组队部分
        final TextView rlTeamAdd = helper.getView(R.id.rl_home_vertical_team_add);
        RelativeLayout rlTeamAvatar = helper.getView(R.id.rl_home_team_avatar_total);
        //显示图片
        if (item.getDataDto().getFiletype() == 2) {
            // Filetype 2 means image attachments, the same code the share path uses. Any other
            // value hides all five image grids.
            convertShareImage(helper, item, false);
        } else {
            helper.getView(R.id.home_one_image).setVisibility(View.GONE);
            helper.getView(R.id.rl_home_image_two).setVisibility(View.GONE);
            helper.getView(R.id.rl_home_image_three).setVisibility(View.GONE);
            helper.getView(R.id.rl_home_image_four).setVisibility(View.GONE);
            helper.getView(R.id.rl_home_image_five_six).setVisibility(View.GONE);
        }
        //显示多少人参与组队
        helper.setText(R.id.tv_home_team_num, item.getDataDto().getCurrentSignup() + "人");

        //判断isJoin，设置加入按钮能否点击，isJoin是有：1,无：0
        if (item.getDataDto().getIsJoin() == 0) {
            // isJoin 0 makes the button clickable "加入". Any other value shows a disabled "已加入".
            // Both branches set every property, so a recycled button never keeps the other state.
            rlTeamAdd.setVisibility(View.VISIBLE);
            rlTeamAdd.setText("加入");
            rlTeamAdd.setBackgroundResource(R.drawable.shape_rect_blue);
            rlTeamAdd.setTextColor(mContext.getResources().getColor(R.color.themeColor));
            rlTeamAdd.setEnabled(true);
        } else {
            rlTeamAdd.setVisibility(View.VISIBLE);
            rlTeamAdd.setText("已加入");
            rlTeamAdd.setBackgroundResource(R.drawable.shape_rect_808f9b);
            rlTeamAdd.setTextColor(mContext.getResources().getColor(R.color.home_text_gray));
            rlTeamAdd.setEnabled(false);
        }

        // Up to four member avatars are shown. Each case makes its slot visible and hides every
        // later slot, so after the loop exactly min(size, 4) slots are visible. For 2 members, i=0
        // shows slot 1 and hides 2–4, then i=1 shows slot 2 and hides 3–4. Members past the fourth
        // have no case and are skipped. When the list is null or empty, the slots keep the
        // visibility from the holder's previous bind.
        List<HomeBean.ListBean.DataDtoBean.TeamMemberBean> memberList = item.getDataDto().getMemberList();
        if (memberList != null && memberList.size() > 0) {
            for (int i = 0; i < memberList.size(); i++) {
                switch (i) {
                    case 0:
                        helper.getView(R.id.iv_home_team_avatar1_container).setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .load(memberList.get(i).getAvatar())
                                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                                .into((ImageView) helper.getView(R.id.iv_home_team_avatar1));
                        helper.getView(R.id.iv_home_team_avatar2_container).setVisibility(View.GONE);
                        helper.getView(R.id.iv_home_team_avatar3_container).setVisibility(View.GONE);
                        helper.getView(R.id.iv_home_team_avatar4_container).setVisibility(View.GONE);
                        break;
                    case 1:
                        helper.getView(R.id.iv_home_team_avatar2_container).setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .load(memberList.get(i).getAvatar())
                                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                                .into((ImageView) helper.getView(R.id.iv_home_team_avatar2));
                        helper.getView(R.id.iv_home_team_avatar3_container).setVisibility(View.GONE);
                        helper.getView(R.id.iv_home_team_avatar4_container).setVisibility(View.GONE);
                        break;
                    case 2:
                        helper.getView(R.id.iv_home_team_avatar3_container).setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .load(memberList.get(i).getAvatar())
                                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                                .into((ImageView) helper.getView(R.id.iv_home_team_avatar3));
                        helper.getView(R.id.iv_home_team_avatar4_container).setVisibility(View.GONE);
                        break;
                    case 3:
                        helper.getView(R.id.iv_home_team_avatar4_container).setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .load(memberList.get(i).getAvatar())
                                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                                .into((ImageView) helper.getView(R.id.iv_home_team_avatar4));
                        break;
                }
            }
        }


        // Only members (isJoin == 1) may open the teammates screen. The member list goes in a
        // Bundle as Serializable and the team id as a separate extra. Non-members get a toast.
        rlTeamAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //已加入，允许跳到好友列表
                if (item.getDataDto().getIsJoin() == 1) {
                    Intent intent = new Intent(mContext, TeamMatesActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("teammatesList", (Serializable)item.getDataDto().getMemberList());
                    intent.putExtra("teamId", item.getDataDto().getId());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else {
                    ToastUtil.showToast(mContext, "您需要加入组队才可查阅队员信息");
                }
            }
        });
        // Visitors are stopped by PermissionUtil.isVisitor. For others, addTeam updates this same
        // button once the server accepts.
        rlTeamAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PermissionUtil.isVisitor(mContext)) {
                    addTeam(item, rlTeamAdd);
                }
            }
        });
    }


    /**
     * 渲染组队本地数据
     * @param helper baseViewHolder对象
     * @param item 数据对象
     */
    private void convertTeamLocal(BaseViewHolder helper, final HomeBean.ListBean item) {
        // A local team card has no comment area and only the first divider. The section visibility
        // is reset here because the holder may have been bound as an online card.
        helper.getView(R.id.rl_home_vertical_share_music).setVisibility(View.GONE);
        helper.getView(R.id.rl_home_vertical_share_video).setVisibility(View.GONE);
        helper.getView(R.id.rl_team_avatar).setVisibility(View.VISIBLE);
        helper.getView(R.id.rl_comment_container).setVisibility(View.GONE);
        helper.getView(R.id.home_reply_view).setVisibility(View.GONE);
        helper.getView(R.id.recycler_comment).setVisibility(View.GONE);
        helper.getView(R.id.home_vertical_divide).setVisibility(View.VISIBLE);
        helper.getView(R.id.home_vertical_divide_2).setVisibility(View.GONE);

        // Empty listeners replace any handlers a previous online bind attached to these views, so
        // taps on an uploading card do nothing.
        helper.getView(R.id.ll_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        helper.getView(R.id.fl_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        helper.getView(R.id.tv_home_vertical_nickname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        helper.getView(R.id.tv_home_vertical_school).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });



        // initTop is not called for local cards, so the avatar and crown logic from
        // initPersonalCenter is repeated here without its click handlers.
        Glide.with(mContext)
                .load(item.getDataDto().getAvatar())
                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.iv_home_vertical_avatar));
        ImageView ivCrown = helper.getView(R.id.iv_crown);
        // leaguerType 2 adds a crown: sex 0 uses the male icon and any other value the female one.
        // Other types hide the crown.
        if (item.getDataDto().getLeaguerType() == 2) {
            ivCrown.setVisibility(View.VISIBLE);
            if (item.getDataDto().getSex() == 0){
                ivCrown.setImageResource(R.mipmap.ic_crown_man);
            }else {
                ivCrown.setImageResource(R.mipmap.ic_crown_woman);
            }
        } else {
            ivCrown.setVisibility(View.GONE);
        }
        initNickNameSchoolTime(helper, item);
        initTheme(helper, item);

        // 1002 is the local counterpart of image filetype 2. isLocal=true makes the images ignore
        // taps.
        if (item.getDataDto().getFiletype() == 1002) {
            convertShareImage(helper, item, true);
        } else {
            helper.getView(R.id.home_one_image).setVisibility(View.GONE);
            helper.getView(R.id.rl_home_image_two).setVisibility(View.GONE);
            helper.getView(R.id.rl_home_image_three).setVisibility(View.GONE);
            helper.getView(R.id.rl_home_image_four).setVisibility(View.GONE);
            helper.getView(R.id.rl_home_image_five_six).setVisibility(View.GONE);
        }

        //组队部分
        TextView rlTeamAdd = helper.getView(R.id.rl_home_vertical_team_add);
        // A local team card is the user's own new team, so the button is fixed at a disabled
        // "已加入".
        rlTeamAdd.setVisibility(View.VISIBLE);
        rlTeamAdd.setText("已加入");
        rlTeamAdd.setBackgroundResource(R.drawable.shape_rect_808f9b);
        rlTeamAdd.setTextColor(mContext.getResources().getColor(R.color.home_text_gray));
        rlTeamAdd.setEnabled(false);
        //显示头像
        helper.getView(R.id.iv_home_team_avatar1_container).setVisibility(View.VISIBLE);
        // Only the first member's avatar is shown. get(0) requires a non-null member list with at
        // least one entry, otherwise it throws.
        Glide.with(mContext)
                .load(item.getDataDto().getMemberList().get(0).getAvatar())
                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.iv_home_team_avatar1));
        helper.getView(R.id.iv_home_team_avatar2_container).setVisibility(View.GONE);
        helper.getView(R.id.iv_home_team_avatar3_container).setVisibility(View.GONE);
        helper.getView(R.id.iv_home_team_avatar4_container).setVisibility(View.GONE);
        // isUploading=true turns the delete/follow slot into a static "上传中..." label with a no-op
        // click.
        initDelete(helper, item, true);
    }

    /**
     * 渲染分享类型数据
     * @param helper baseViewHolder对象
     * @param item 数据对象
     */
    private void convertShare(BaseViewHolder helper, final HomeBean.ListBean item) {
        // Same split as convertTeam: below 1000 is a server item, 1000 and up a local one.
        if (item.getDataDto().getFiletype() < 1000) {
            convertShareOnling(helper, item);
        } else {
            convertShareLocal(helper, item);
        }
    }


    /**
     * 渲染已完成分享类型
     * @param helper baseViewHolder对象
     * @param item 数据对象
     */
    private void convertShareOnling(BaseViewHolder helper, final HomeBean.ListBean item) {
        //动态部分
        helper.getView(R.id.rl_comment_container).setVisibility(View.VISIBLE);
        // Every media section is first made visible. The filetype switch below then hides the ones
        // the card does not use. A filetype outside 1–4 leaves all of them visible.
        helper.getView(R.id.home_reply_view).setVisibility(View.VISIBLE);
        helper.getView(R.id.recycler_comment).setVisibility(View.VISIBLE);
        helper.getView(R.id.rl_home_vertical_share_music).setVisibility(View.VISIBLE);
        helper.getView(R.id.rl_home_vertical_share_video).setVisibility(View.VISIBLE);
        helper.getView(R.id.home_one_image).setVisibility(View.VISIBLE);
        helper.getView(R.id.rl_home_image_two).setVisibility(View.VISIBLE);
        helper.getView(R.id.rl_home_image_three).setVisibility(View.VISIBLE);
        helper.getView(R.id.rl_home_image_four).setVisibility(View.VISIBLE);
        helper.getView(R.id.rl_home_image_five_six).setVisibility(View.VISIBLE);

        initTop(helper, item);
        // Share cards hide the team avatar row and show both the like and comment controls, the
        // reverse of the team layout.
        helper.getView(R.id.rl_team_avatar).setVisibility(View.GONE);
        helper.getView(R.id.iv_home_vertical_mid_favour).setVisibility(View.VISIBLE);
        helper.getView(R.id.iv_home_vertical_mid_comment).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_home_vertical_mid_favour_num).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_home_vertical_mid_comment_num).setVisibility(View.VISIBLE);

        // The favours line is set only in detail mode. In feed mode this method leaves it as the
        // recycled holder had it.
        TextView favours = helper.getView(R.id.favours);
        if (isDetail) {
            if (item.getPointList() != null && item.getPointList().size() > 0) {
                favours.setVisibility(View.VISIBLE);
                showFavours(favours, item.getPointList());
            } else {
                favours.setVisibility(View.GONE);
            }
        }

        // 1 text, 2 images, 3 video, 4 audio. Each helper hides the sections its kind does not
        // need.
        switch (item.getDataDto().getFiletype()) {
            case 1:
                convertShareText(helper);
                break;
            case 2:
                convertShareImage(helper, item, false);
                break;
            case 3:
                convertShareVideo(helper, item);
                break;
            case 4:
                convertShareVoice(helper, item);
                break;
            default:
                break;
        }
    }

    //显示赞
    private void showFavours(TextView favours, final List<HomeBean.ListBean.PointList> pointLists) {
        // The text is built as "i " followed by the names joined with "、". The image span covers
        // index 0, so the placeholder "i" is drawn as the like icon.
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("i ");
        CenteredImageSpan imageSpan = new CenteredImageSpan(mContext, R.mipmap.home_vertical_favour_num);
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        for (int i = 0; i < pointLists.size(); i++) {
            // The start and end are taken around each name so the click span covers only the name,
            // not the separator. For likers A and B the text is "i A、B", with spans [2,3) for A
            // and [4,5) for B.
            int newNameStart = spannableString.length();
            spannableString.append(pointLists.get(i).getNickname());
            int newNameEnd = spannableString.length();
            if (i != pointLists.size() - 1) {
                spannableString.append("、");
            }
            // A final copy of the loop index, so each anonymous span opens the profile of its own
            // liker.
            final int finalI = i;
            ClickableSpan fromClickableSpan = new ClickableSpan() {

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, SelfCenterActivity.class);
                    intent.putExtra("id", Integer.valueOf(pointLists.get(finalI).getId()));
                    mContext.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Links use the app blue with no underline, overriding ClickableSpan's default
                    // link style.
                    ds.setColor(mContext.getResources().getColor(R.color.blue_507DAF));
                    ds.setUnderlineText(false);
                }
            };
            // EXCLUSIVE_INCLUSIVE extends the span to text inserted at its end. The next append is
            // a separator or the next name, which falls outside because it is added before the
            // next setSpan.
            spannableString.setSpan(fromClickableSpan, newNameStart, newNameEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        favours.setText(spannableString);
        // A ClickableSpan receives taps only when the TextView has a link-handling movement
        // method.
        favours.setMovementMethod(MyLinkMovementMethod.getInstance());
    }


    /**
     * 渲染未完成分享类型
     * @param helper baseViewHolder对象
     * @param item 数据对象
     */
    private void convertShareLocal(BaseViewHolder helper, final HomeBean.ListBean item) {
        // All sections start hidden. The filetype switch below re-shows only what that local kind
        // uses.
        helper.getView(R.id.home_one_image).setVisibility(View.GONE);
        helper.getView(R.id.rl_home_image_two).setVisibility(View.GONE);
        helper.getView(R.id.rl_home_image_three).setVisibility(View.GONE);
        helper.getView(R.id.rl_home_image_four).setVisibility(View.GONE);
        helper.getView(R.id.rl_home_image_five_six).setVisibility(View.GONE);
        helper.getView(R.id.rl_home_vertical_share_music).setVisibility(View.GONE);
        helper.getView(R.id.rl_home_vertical_share_video).setVisibility(View.GONE);
        helper.getView(R.id.rl_team_avatar).setVisibility(View.GONE);
        helper.getView(R.id.rl_comment_container).setVisibility(View.GONE);
        helper.getView(R.id.home_reply_view).setVisibility(View.GONE);
        helper.getView(R.id.recycler_comment).setVisibility(View.GONE);
        helper.getView(R.id.home_vertical_divide).setVisibility(View.VISIBLE);
        helper.getView(R.id.home_vertical_divide_2).setVisibility(View.GONE);

        // No-op listeners overwrite the detail and profile handlers a previous online bind may
        // have attached.
        helper.getView(R.id.ll_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        helper.getView(R.id.fl_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        helper.getView(R.id.tv_home_vertical_nickname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        helper.getView(R.id.tv_home_vertical_school).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The crown rule is the same as in initPersonalCenter, repeated because local cards skip
        // initTop.
        ImageView ivCrown = helper.getView(R.id.iv_crown);
        //头像设置皇冠
        if (item.getDataDto().getLeaguerType() == 2) {
            ivCrown.setVisibility(View.VISIBLE);
            if (item.getDataDto().getSex() == 0){
                ivCrown.setImageResource(R.mipmap.ic_crown_man);
            }else {
                ivCrown.setImageResource(R.mipmap.ic_crown_woman);
            }
        } else {
            ivCrown.setVisibility(View.GONE);
        }
        // 1001 text, 1002 images, 1003 video, 1004 music, matching online kinds 1–4. Every case
        // loads the avatar itself because initPersonalCenter is not run.
        switch (item.getDataDto().getFiletype()) {
            case 1001:
                Glide.with(mContext)
                        .load(item.getDataDto().getAvatar())
                        .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                        .into((ImageView) helper.getView(R.id.iv_home_vertical_avatar));
                initNickNameSchoolTime(helper, item);
                initTheme(helper, item);
                break;
            case 1002:
                //显示头像
                Glide.with(mContext)
                        .load(item.getDataDto().getAvatar())
                        .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                        .into((ImageView) helper.getView(R.id.iv_home_vertical_avatar));
                initNickNameSchoolTime(helper, item);
                initTheme(helper, item);
                convertShareImage(helper, item, true);
                break;
            case 1003:
                //动态部分
                helper.getView(R.id.rl_home_vertical_share_video).setVisibility(View.VISIBLE);
                //显示头像
                Glide.with(mContext)
                        .load(item.getDataDto().getAvatar())
                        .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                        .into((ImageView) helper.getView(R.id.iv_home_vertical_avatar));
                initNickNameSchoolTime(helper, item);
                initTheme(helper, item);
                // A local video shows a static image in place of the player: the player card is
                // hidden and iv_video_home_share is shown.
                helper.getView(R.id.cardview).setVisibility(View.GONE);
                ImageView ivVideoHome = helper.getView(R.id.iv_video_home_share);
                ivVideoHome.setVisibility(View.VISIBLE);
                // A fixed remote image stands in for the video cover, with rounded corners of
                // radius 20 on all sides.
                String video = "http://media.example/videos-img/video-convert.png";
                Glide.with(mContext).load(video)
                        .apply(new RequestOptions().placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(20, GlideRoundedCornersTransform.CornerType.ALL)))
                        .into(ivVideoHome);
                break;
            case 1004:
                //显示头像
                helper.getView(R.id.rl_home_vertical_share_music).setVisibility(View.VISIBLE);
                // Unlike convertShareVoice, the music block here is set without a click handler of
                // its own, so any play handler left on the recycled view from a previous initTop
                // bind is not replaced.
                ImageView rcivMusic = helper.getView(R.id.iv_home_vertical_music_albm);
                Glide.with(mContext)
                        .load(item.getDataDto().getAvatar())
                        .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                        .into((ImageView) helper.getView(R.id.iv_home_vertical_avatar));
                String musicImg = item.getMusic().getOssPic();
                Glide.with(mContext)
                        .load(musicImg)
                        .apply(new RequestOptions().placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(10, GlideRoundedCornersTransform.CornerType.LEFT)))
                        .into(rcivMusic);
                initNickNameSchoolTime(helper, item);
                initTheme(helper, item);
                // Both song and artist must be non-null because equals("") is called on them. If
                // either is empty, the placeholder text is shown instead of "song | artist".
                if (item.getMusic().getSongName().equals("") || item.getMusic().getArtistName().equals("")) {
                    helper.setText(R.id.tv_card_music_name, "暂无信息");
                } else {
                    helper.setText(R.id.tv_card_music_name, item.getMusic().getSongName() + " | " + item.getMusic().getArtistName());
                }
                break;
            default:
                break;
        }
        // Local cards always end with the uploading label in the delete/follow slot.
        initDelete(helper, item, true);
    }

    //渲染文字分享数据
    private void convertShareText(BaseViewHolder helper) {
        // A text-only card hides the music, video and all image grids.
        helper.getView(R.id.rl_home_vertical_share_music).setVisibility(View.GONE);
        helper.getView(R.id.rl_home_vertical_share_video).setVisibility(View.GONE);
        helper.getView(R.id.home_one_image).setVisibility(View.GONE);
        helper.getView(R.id.rl_home_image_two).setVisibility(View.GONE);
        helper.getView(R.id.rl_home_image_three).setVisibility(View.GONE);
        helper.getView(R.id.rl_home_image_four).setVisibility(View.GONE);
        helper.getView(R.id.rl_home_image_five_six).setVisibility(View.GONE);
    }


    // 渲染图片分享类型
    private void convertShareImage(BaseViewHolder helper, final HomeBean.ListBean item, boolean isLocal) {
        // Music and video are hidden first. The comma-separated file list then picks one of five
        // image grids.
        helper.getView(R.id.rl_home_vertical_share_music).setVisibility(View.GONE);
        helper.getView(R.id.rl_home_vertical_share_video).setVisibility(View.GONE);
        final ImageView imageOne = helper.getView(R.id.home_one_image);
        final LinearLayout imageTwo = helper.getView(R.id.rl_home_image_two);
        final LinearLayout imageThree = helper.getView(R.id.rl_home_image_three);
        final LinearLayout imageFour = helper.getView(R.id.rl_home_image_four);
        final LinearLayout imageFiveSix = helper.getView(R.id.rl_home_image_five_six);
        // getFiles must be non-null. An empty string splits into one empty entry, so the one-image
        // branch runs with an empty URL.
        String thumbpic = item.getDataDto().getFiles();
        List<String> list = Arrays.asList(thumbpic.split(","));
        // The list is capped at six and the shortened string is written back into the item. This
        // matters because the grid helpers re-read getFiles(): with 8 URLs, only the first 6 are
        // kept and stored, so the six-slot array is not indexed past 5.
        if (list.size() > 6) {
            List<String> list1 = new ArrayList<>();
            for (int i = 0;i < 6;i++) {
                list1.add(list.get(i));
            }
            list = list1;
            StringBuffer stringBuffer = new StringBuffer();
            for (String imgUrl : list) {
                stringBuffer.append(imgUrl);
                stringBuffer.append(",");
            }
            // This guard keeps deleteCharAt from receiving -1 when nothing was appended. Removing
            // the last character strips the trailing comma.
            if (stringBuffer.length() != 0){
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }
            item.getDataDto().setFiles(stringBuffer.toString());
        }
        // Five and six images share one 2×3 grid. The helper hides the sixth cell when there are
        // five.
        switch (list.size()) {
            case 1:
                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.GONE);
                imageThree.setVisibility(View.GONE);
                imageFour.setVisibility(View.GONE);
                imageFiveSix.setVisibility(View.GONE);
                // The untruncated thumbpic string and the source image list are handed to the
                // viewer, together with the single URL to display.
                convertShareImageOne(list.get(0), imageOne, thumbpic, item.getDataDto().getSourceImgs(), isLocal);
                break;
            case 2:
                imageOne.setVisibility(View.GONE);
                imageTwo.setVisibility(View.VISIBLE);
                imageThree.setVisibility(View.GONE);
                imageFour.setVisibility(View.GONE);
                imageFiveSix.setVisibility(View.GONE);
                convertShareImageTwo(helper, item, isLocal);
                break;
            case 3:
                imageOne.setVisibility(View.GONE);
                imageTwo.setVisibility(View.GONE);
                imageThree.setVisibility(View.VISIBLE);
                imageFour.setVisibility(View.GONE);
                imageFiveSix.setVisibility(View.GONE);
                convertShareImageThree(helper, item, isLocal);
                break;
            case 4:
                imageOne.setVisibility(View.GONE);
                imageTwo.setVisibility(View.GONE);
                imageThree.setVisibility(View.GONE);
                imageFour.setVisibility(View.VISIBLE);
                imageFiveSix.setVisibility(View.GONE);
                convertShareImageFour(helper, item, isLocal);
                break;
            case 5:
            case 6:
                imageOne.setVisibility(View.GONE);
                imageTwo.setVisibility(View.GONE);
                imageThree.setVisibility(View.GONE);
                imageFour.setVisibility(View.GONE);
                imageFiveSix.setVisibility(View.VISIBLE);
                convertShareImageFiveSix(helper, item, isLocal);
                break;
            default:
                break;
        }
    }


    /**
     * 渲染单张图片
     * @param url 图片路径
     * @param oneImageView imageview控件
     * @param thumbpic 缩略图的路径
     * @param bigPictures 原始图像的路径
     * @param isLocal 是否为本地未上传完成的数据
     */
    private void convertShareImageOne(String url, final ImageView oneImageView, final String thumbpic, final String bigPictures, boolean isLocal) {
        Glide.with(mContext)
                .load(url)
                .apply(new RequestOptions().placeholder(R.drawable.shape_square_gray_eeeeee))
                .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(20, GlideRoundedCornersTransform.CornerType.ALL, url)))
                .into(oneImageView);
        // Local (still uploading) images get a no-op listener, replacing any viewer handler from
        // an earlier bind.
        if (isLocal) {
            oneImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        } else {
            oneImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The zoom starts from the view's centre relative to its parent, at zero size.
                    // With getX()=40 and width 300, the start x is 40 + 150 = 190.
                    ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeScaleUpAnimation(oneImageView, (int) (oneImageView.getX() + oneImageView.getMeasuredWidth() / 2), (int) (oneImageView.getY() + oneImageView.getMeasuredHeight() / 2), 0, 0);
                    // A single image always opens the viewer at index 0.
                    onClickImage(0, thumbpic, bigPictures, optionsCompat.toBundle());
                }
            });
        }
    }

    /**
     * 渲染2张图片
     * @param helper baseViewHolder
     * @param item 数据对象
     * @param isLocal 是否为本地未上传完成的数据
     */
    private void convertShareImageTwo(BaseViewHolder helper, final HomeBean.ListBean item, boolean isLocal) {
        // These are the files after any truncation by convertShareImage. The caller dispatches
        // here only for exactly two entries, so the loop stays within the two-slot array.
        final String thumbpic = item.getDataDto().getFiles();
        List<String> list = Arrays.asList(thumbpic.split(","));
        final ImageView[] imageViews = {
                helper.getView(R.id.home_two_image_one),
                helper.getView(R.id.home_two_image_two)};
        for (int i = 0; i < list.size(); i++) {
            final ImageView imageView = imageViews[i];
            final int position = i;
            // The left image rounds its left corners and the right image its right corners, so the
            // pair reads as one rounded block.
            if (i == 0) {
                Glide.with(mContext)
                        .load(list.get(i))
                        .apply(new RequestOptions().placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(20, GlideRoundedCornersTransform.CornerType.LEFT, list.get(i))))
                        .into(imageView);
            } else {
                Glide.with(mContext)
                        .load(list.get(i))
                        .apply(new RequestOptions().placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(20, GlideRoundedCornersTransform.CornerType.RIGHT, list.get(i))))
                        .into(imageView);
            }
            // Each click handler captures its own imageView and position so the viewer opens at
            // the tapped index.
            if (isLocal) {
                imageViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                imageViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeScaleUpAnimation(imageView, (int) (imageView.getX() + imageView.getMeasuredWidth() / 2), (int) (imageView.getY() + imageView.getMeasuredHeight() / 2), 0, 0);
                        onClickImage(position, thumbpic, item.getDataDto().getSourceImgs(), optionsCompat.toBundle());
                    }
                });
            }
        }
    }

    /**
     * 渲染3张图片
     * @param helper baseViewHolder
     * @param item 数据对象
     * @param isLocal 是否为本地未上传完成的数据
     */
    private void convertShareImageThree(BaseViewHolder helper, final HomeBean.ListBean item, boolean isLocal) {
        // Called only for three entries: one tall image on the left and two stacked on the right.
        final String thumbpic = item.getDataDto().getFiles();
        List<String> list = Arrays.asList(thumbpic.split(","));
        final ImageView[] imageViews = {
                helper.getView(R.id.home_three_image_one),
                helper.getView(R.id.home_three_image_two),
                helper.getView(R.id.home_three_image_three)};
        for (int i = 0; i < list.size(); i++) {
            final ImageView imageView = imageViews[i];
            final int position = i;
            // Corner mapping: index 0 rounds its left side, 1 the top-right corner, 2 the
            // bottom-right corner.
            if (i == 0) {
                Glide.with(mContext)
                        .load(list.get(i))
                        .apply(new RequestOptions().placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(20, GlideRoundedCornersTransform.CornerType.LEFT, list.get(i))))
                        .into(imageView);
            } else if (i == 1) {
                Glide.with(mContext)
                        .load(list.get(i))
                        .apply(new RequestOptions().placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(20, GlideRoundedCornersTransform.CornerType.TOP_RIGHT, list.get(i))))
                        .into(imageView);
            } else {
                Glide.with(mContext)
                        .load(list.get(i))
                        .apply(new RequestOptions().placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(20, GlideRoundedCornersTransform.CornerType.BOTTOM_RIGHT, list.get(i))))
                        .into(imageView);
            }
            if (isLocal) {
                imageViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                imageViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeScaleUpAnimation(imageView, (int) (imageView.getX() + imageView.getMeasuredWidth() / 2), (int) (imageView.getY() + imageView.getMeasuredHeight() / 2), 0, 0);
                        onClickImage(position, thumbpic, item.getDataDto().getSourceImgs(), optionsCompat.toBundle());
                    }
                });
            }

        }
    }

    /**
     * 渲染4张图片
     * @param helper baseViewHolder
     * @param item 数据对象
     * @param isLocal 是否为本地未上传完成的数据
     */
    private void convertShareImageFour(BaseViewHolder helper, final HomeBean.ListBean item, boolean isLocal) {
        // Called only for four entries. Corners are rounded as a 2×2 grid: 0 top-left, 1
        // top-right, 2 bottom-left, 3 bottom-right.
        final String thumbpic = item.getDataDto().getFiles();
        List<String> list = Arrays.asList(thumbpic.split(","));
        final ImageView[] imageViews = {
                helper.getView(R.id.home_four_image_one),
                helper.getView(R.id.home_four_image_two),
                helper.getView(R.id.home_four_image_three),
                helper.getView(R.id.home_four_image_four)};
        for (int i = 0; i < list.size(); i++) {
            final ImageView imageView = imageViews[i];
            final int position = i;
            if (i == 0) {
                Glide.with(mContext)
                        .load(list.get(i))
                        .apply(new RequestOptions().placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(20, GlideRoundedCornersTransform.CornerType.TOP_LEFT, list.get(i))))
                        .into(imageView);
            } else if (i == 1) {
                Glide.with(mContext)
                        .load(list.get(i))
                        .apply(new RequestOptions().placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(20, GlideRoundedCornersTransform.CornerType.TOP_RIGHT, list.get(i))))
                        .into(imageView);
            } else if (i == 2) {
                Glide.with(mContext)
                        .load(list.get(i))
                        .apply(new RequestOptions().placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(20, GlideRoundedCornersTransform.CornerType.BOTTOM_LEFT, list.get(i))))
                        .into(imageView);
            } else {
                Glide.with(mContext)
                        .load(list.get(i))
                        .apply(new RequestOptions().placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(20, GlideRoundedCornersTransform.CornerType.BOTTOM_RIGHT, list.get(i))))
                        .into(imageView);
            }
            if (isLocal) {
                imageViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                imageViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeScaleUpAnimation(imageView, (int) (imageView.getX() + imageView.getMeasuredWidth() / 2), (int) (imageView.getY() + imageView.getMeasuredHeight() / 2), 0, 0);
                        onClickImage(position, thumbpic, item.getDataDto().getSourceImgs(), optionsCompat.toBundle());
                    }
                });
            }
        }
    }

    /**
     * 渲染5或6张图片
     * @param helper baseViewHolder
     * @param item 数据对象
     * @param isLocal 是否为本地未上传完成的数据
     */
    private void convertShareImageFiveSix(BaseViewHolder helper, final HomeBean.ListBean item, boolean isLocal) {
        // Called only for five or six entries, laid out as two rows of three.
        final String thumbpic = item.getDataDto().getFiles();
        List<String> list = Arrays.asList(thumbpic.split(","));
        final ImageView[] imageViews = {
                helper.getView(R.id.home_five_six_image_one),
                helper.getView(R.id.home_five_six_image_two),
                helper.getView(R.id.home_five_six_image_three),
                helper.getView(R.id.home_five_six_image_four),
                helper.getView(R.id.home_five_six_image_five),
                helper.getView(R.id.home_five_six_image_six)};
        // With five images the sixth cell is made INVISIBLE, not GONE, so it keeps its space and
        // the other cells keep their widths. It is re-shown for six because holders are recycled.
        if (list.size() == 5) {
            imageViews[5].setVisibility(View.INVISIBLE);
        } else {
            imageViews[5].setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < list.size(); i++) {
            final ImageView imageView = imageViews[i];
            final int position = i;
            // Outer corners are rounded: index 0 top-left, 2 top-right, 3 bottom-left, 5
            // bottom-right. Indices 1 and 4 use NONE. With five images no cell rounds the
            // bottom-right corner.
            if (i == 0) {
                Glide.with(mContext)
                        .load(list.get(i))
                        .apply(new RequestOptions().placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(20, GlideRoundedCornersTransform.CornerType.TOP_LEFT, list.get(i))))
                        .into(imageView);
            } else if (i == 2) {
                Glide.with(mContext)
                        .load(list.get(i))
                        .apply(new RequestOptions().placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(20, GlideRoundedCornersTransform.CornerType.TOP_RIGHT, list.get(i))))
                        .into(imageView);
            } else if (i == 3) {
                Glide.with(mContext)
                        .load(list.get(i))
                        .apply(new RequestOptions().placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(20, GlideRoundedCornersTransform.CornerType.BOTTOM_LEFT, list.get(i))))
                        .into(imageView);
            } else if (i == 5) {
                Glide.with(mContext)
                        .load(list.get(i))
                        .apply(new RequestOptions().placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(20, GlideRoundedCornersTransform.CornerType.BOTTOM_RIGHT, list.get(i))))
                        .into(imageView);
            } else {
                Glide.with(mContext)
                        .load(list.get(i))
                        .apply(new RequestOptions().placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(20, GlideRoundedCornersTransform.CornerType.NONE, list.get(i))))
                        .into(imageView);
            }
            if (isLocal) {
                imageViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                imageViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeScaleUpAnimation(imageView, (int) (imageView.getX() + imageView.getMeasuredWidth() / 2), (int) (imageView.getY() + imageView.getMeasuredHeight() / 2), 0, 0);
                        onClickImage(position, thumbpic, item.getDataDto().getSourceImgs(), optionsCompat.toBundle());
                    }
                });
            }
        }
    }

    //点击图片放大
    private void onClickImage(int position, String thumbpic, String bigPictures, Bundle bundle) {
        // The viewer gets the tapped index, the thumbnail list and the source list. ActivityCompat
        // applies the scale-up options bundle where the platform supports it.
        Intent intent = new Intent(mContext, PhotoviewActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("thumbpic", thumbpic);
        intent.putExtra("bigPictures", bigPictures);
        ActivityCompat.startActivity(mContext, intent, bundle);
    }

    /**
     * 渲染视频分享数据
     * @param helper baseViewHolder
     * @param item 数据对象
     */
    private void convertShareVideo(BaseViewHolder helper, final HomeBean.ListBean item) {
        // Shows only the video section and hides music and every image grid.
        helper.getView(R.id.rl_home_vertical_share_music).setVisibility(View.GONE);
        helper.getView(R.id.rl_home_vertical_share_video).setVisibility(View.VISIBLE);
        helper.getView(R.id.home_one_image).setVisibility(View.GONE);
        helper.getView(R.id.rl_home_image_two).setVisibility(View.GONE);
        helper.getView(R.id.rl_home_image_three).setVisibility(View.GONE);
        helper.getView(R.id.rl_home_image_four).setVisibility(View.GONE);
        helper.getView(R.id.rl_home_image_five_six).setVisibility(View.GONE);
        // The static cover used by local video cards is hidden and the player card is shown
        // instead.
        ImageView ivVideoHome = helper.getView(R.id.iv_video_home_share);
        ivVideoHome.setVisibility(View.GONE);
        helper.getView(R.id.cardview).setVisibility(View.VISIBLE);
        final SampleCoverVideo gsyVideoPlayer = helper.getView(R.id.video_item_player);
        // Loads the server cover image into the player, with a bundled fallback resource.
        gsyVideoPlayer.loadCoverImage(item.getVideo().getVideoImg(), R.mipmap.new_meet_card_bg);
        gsyVideoPlayer.initUIState();

        //读取本地存储的播放位置
        long videoCurrent = VideoSharedPrefUtil.getLong(mContext, item.getVideo().getConvertUrl(), 0);
        // The resume point is stored under the video's convert URL and defaults to 0, so each
        // video resumes where it was last left.
        gsyVideoPlayer.setSeekOnStart(videoCurrent);
        gsyVideoPlayer.setUpLazy(item.getVideo().getConvertUrl(), true, null, null, "");
        //隐藏标题
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回键
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        // The player's own full-screen button is replaced by resolveFullBtn, which may rotate
        // before entering full screen.
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(gsyVideoPlayer);
            }
        });

        //记录播放位置
        gsyVideoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            // Every progress tick overwrites the stored position for this URL. onClickStartIcon
            // reads it back, and onAutoComplete resets it to 0 so a finished video starts over.
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                //存储当前播放位置
                VideoSharedPrefUtil.putLong(mContext, item.getVideo().getConvertUrl(), (long) currentPosition);
            }
        });
        // 调整播放窗口
        gsyVideoPlayer.setRotateViewAuto(!getListNeedAutoLand());
        // getListNeedAutoLand returns false here, so rotate-auto, lock-land and the full-screen
        // animation are all set to true.
        gsyVideoPlayer.setLockLand(!getListNeedAutoLand());
        // The play tag and this holder's adapter position together tell the player which list row
        // owns the active video.
        gsyVideoPlayer.setPlayTag(TAG);
        gsyVideoPlayer.setAutoFullWithSize(true);
        gsyVideoPlayer.setReleaseWhenLossAudio(false);
        gsyVideoPlayer.setShowFullAnimation(!getListNeedAutoLand());
        gsyVideoPlayer.setIsTouchWiget(false);
        gsyVideoPlayer.setNeedLockFull(true);
        gsyVideoPlayer.setPlayPosition(helper.getAdapterPosition());
        // The callbacks post PauseOrPlayMusicEvent: false when video starts or resumes, true when
        // it stops or full screen is stopped.
        gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onClickStartIcon(String url, Object... objects) {
                //播放之前更新播放位置
                long videoCurrent = VideoSharedPrefUtil.getLong(mContext, item.getVideo().getConvertUrl(), 0);
                gsyVideoPlayer.setSeekOnStart(videoCurrent);
                super.onClickStartIcon(url, objects);
                EventBus.getDefault().post(new PauseOrPlayMusicEvent(false));
            }
            @Override
            public void onClickResume(String url, Object... objects) {
                super.onClickResume(url, objects);
                EventBus.getDefault().post(new PauseOrPlayMusicEvent(false));
            }
            @Override
            public void onClickStopFullscreen(String url, Object... objects) {
                super.onClickStopFullscreen(url, objects);
                EventBus.getDefault().post(new PauseOrPlayMusicEvent(true));
            }
            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {
                super.onClickResumeFullscreen(url, objects);
                EventBus.getDefault().post(new PauseOrPlayMusicEvent(false));
            }
            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
                EventBus.getDefault().post(new PauseOrPlayMusicEvent(true));
            }
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                //开始播放了才能旋转和全屏
                boolean full = gsyVideoPlayer.getCurrentPlayer().isIfCurrentIsFullscreen();
                if (!gsyVideoPlayer.getCurrentPlayer().isIfCurrentIsFullscreen()) {
                }
                // The cast assumes the second callback argument is the player instance. It is kept
                // so clearCache, onConfigurationChanged and onDestroy can reach it.
                curPlayer = (StandardGSYVideoPlayer) objects[1];
                isPlay = true;
                // This branch runs only when getListNeedAutoLand returns true. It then creates the
                // orientation helper and enables it through onPrepared.
                if (getListNeedAutoLand()) {
                    initOrientationUtils(gsyVideoPlayer,full);
                    HomeAdapter.this.onPrepared();
                }
            }
            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                // isFull is exposed through isFull() so the host can tell whether a back press
                // should leave full screen.
                isFull = false;
                if (getListNeedAutoLand()) {
                    HomeAdapter.this.onQuitFullscreen();
                }
            }
            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                isFull = true;
                // The first callback argument is used as the full-screen title, because the list
                // view hid its own title earlier.
                gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
            }
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                //播放结束
                VideoSharedPrefUtil.putLong(mContext, item.getVideo().getConvertUrl(), 0L);
                curPlayer = null;
                isPlay = false;
                isFull = false;
                if (getListNeedAutoLand()) {
                    HomeAdapter.this.onAutoComplete();
                }
            }
        });
    }

    /**
     * 渲染音频分享数据
     * @param helper baseViewHolder
     * @param item 数据对象
     */
    private void convertShareVoice(BaseViewHolder helper, final HomeBean.ListBean item) {
        // Shows the music block and hides video and images. The tap handler is set separately by
        // initMusic through initTop.
        helper.getView(R.id.rl_home_vertical_share_music).setVisibility(View.VISIBLE);
        helper.getView(R.id.rl_home_vertical_share_video).setVisibility(View.GONE);
        helper.getView(R.id.home_one_image).setVisibility(View.GONE);
        helper.getView(R.id.rl_home_image_two).setVisibility(View.GONE);
        helper.getView(R.id.rl_home_image_three).setVisibility(View.GONE);
        helper.getView(R.id.rl_home_image_four).setVisibility(View.GONE);
        helper.getView(R.id.rl_home_image_five_six).setVisibility(View.GONE);
        ImageView rcivMusic = helper.getView(R.id.iv_home_vertical_music_albm);
        String musicImg = item.getMusic().getOssPic();
        Glide.with(mContext)
                .load(musicImg)
                .apply(new RequestOptions().placeholder(R.drawable.shape_square_gray_eeeeee))
                .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(10, GlideRoundedCornersTransform.CornerType.LEFT)))
                .into(rcivMusic);
        // Same rule as the local music card: song and artist must be non-null, and either one
        // empty shows "暂无信息".
        if (item.getMusic().getSongName().equals("") || item.getMusic().getArtistName().equals("")) {
            helper.setText(R.id.tv_card_music_name, "暂无信息");
        } else {
            helper.setText(R.id.tv_card_music_name, item.getMusic().getSongName() + " | " + item.getMusic().getArtistName());
        }
    }

    /**
     * 渲染电影类型数据
     * @param helper baseViewHolder
     * @param item 数据对象
     */
    private void convertWatchMovie(BaseViewHolder helper, final HomeBean.ListBean item) {
        // Watch-movie cards have their own layout, so only its title, poster, viewer count and
        // avatar row are bound here.
        helper.setText(R.id.tv_movie_name, item.getDataDto().getTitle());
        ImageView movieImg = helper.getView(R.id.iv_img);
        Glide.with(mContext)
                .load(item.getDataDto().getImgUrl())
                .apply(new RequestOptions().placeholder(R.drawable.shape_square_gray_eeeeee))
                .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(20, GlideRoundedCornersTransform.CornerType.ALL)))
                .into(movieImg);
        helper.setText(R.id.tv_home_team_num, item.getDataDto().getWatchNum() + "人在看");
        helper.getView(R.id.rl_watch_movie).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WatchMovieActivity.class);
                // Opens the room by id with type 0.
                intent.putExtra("roomId", item.getDataDto().getRoomId());
                intent.putExtra("type", 0);
                mContext.startActivity(intent);
            }
        });

        // Up to five viewer avatars are shown. Each level requires both another avatar entry and a
        // higher watch count, so the number shown is min(avatars, watchNum, 5). With 3 avatars and
        // watchNum 2, slots 1–2 show and 3–5 are hidden.
        if (item.getDataDto().getWatchAvatars() != null && !TextUtils.isEmpty(item.getDataDto().getWatchAvatars())) {
            String avatars[] = item.getDataDto().getWatchAvatars().split(",");
            // The length check matters for strings made only of commas: ",".split(",") returns an
            // empty array, so the whole row is hidden.
            if (avatars.length > 0 && item.getDataDto().getWatchNum() > 0) {
                helper.getView(R.id.rl_head_portrait).setVisibility(View.VISIBLE);
                helper.getView(R.id.rl_head_portrait_1).setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(avatars[0])
                        .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                        .into((ImageView) helper.getView(R.id.iv_avatar1));
                if (avatars.length > 1 && item.getDataDto().getWatchNum() > 1) {
                    helper.getView(R.id.rl_head_portrait_2).setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(avatars[1])
                            .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                            .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                            .into((ImageView) helper.getView(R.id.iv_avatar2));
                    if (avatars.length > 2 && item.getDataDto().getWatchNum() > 2) {
                        helper.getView(R.id.rl_head_portrait_3).setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .load(avatars[2])
                                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                                .into((ImageView) helper.getView(R.id.iv_avatar3));
                        if (avatars.length > 3 && item.getDataDto().getWatchNum() > 3) {
                            helper.getView(R.id.rl_head_portrait_4).setVisibility(View.VISIBLE);
                            Glide.with(mContext)
                                    .load(avatars[3])
                                    .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                                    .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                                    .into((ImageView) helper.getView(R.id.iv_avatar4));
                            if (avatars.length > 4 && item.getDataDto().getWatchNum() > 4) {
                                helper.getView(R.id.rl_head_portrait_5).setVisibility(View.VISIBLE);
                                Glide.with(mContext)
                                        .load(avatars[4])
                                        .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                                        .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                                        .into((ImageView) helper.getView(R.id.iv_avatar5));
                            } else {
                                helper.getView(R.id.rl_head_portrait_5).setVisibility(View.GONE);
                            }
                        } else {
                            helper.getView(R.id.rl_head_portrait_4).setVisibility(View.GONE);
                            helper.getView(R.id.rl_head_portrait_5).setVisibility(View.GONE);
                        }
                    } else {
                        helper.getView(R.id.rl_head_portrait_3).setVisibility(View.GONE);
                        helper.getView(R.id.rl_head_portrait_4).setVisibility(View.GONE);
                        helper.getView(R.id.rl_head_portrait_5).setVisibility(View.GONE);
                    }
                } else {
                    helper.getView(R.id.rl_head_portrait_2).setVisibility(View.GONE);
                    helper.getView(R.id.rl_head_portrait_3).setVisibility(View.GONE);
                    helper.getView(R.id.rl_head_portrait_4).setVisibility(View.GONE);
                    helper.getView(R.id.rl_head_portrait_5).setVisibility(View.GONE);
                }

            } else {
                // These GONE calls reset every slot because a recycled holder may have shown
                // avatars for another movie.
                helper.getView(R.id.rl_head_portrait).setVisibility(View.GONE);
                helper.getView(R.id.rl_head_portrait_1).setVisibility(View.GONE);
                helper.getView(R.id.rl_head_portrait_2).setVisibility(View.GONE);
                helper.getView(R.id.rl_head_portrait_3).setVisibility(View.GONE);
                helper.getView(R.id.rl_head_portrait_4).setVisibility(View.GONE);
                helper.getView(R.id.rl_head_portrait_5).setVisibility(View.GONE);

            }
        } else {
            // A null or empty avatar string hides the whole row, whatever the watch count.
            helper.getView(R.id.rl_head_portrait).setVisibility(View.GONE);
            helper.getView(R.id.rl_head_portrait_1).setVisibility(View.GONE);
            helper.getView(R.id.rl_head_portrait_2).setVisibility(View.GONE);
            helper.getView(R.id.rl_head_portrait_3).setVisibility(View.GONE);
            helper.getView(R.id.rl_head_portrait_4).setVisibility(View.GONE);
            helper.getView(R.id.rl_head_portrait_5).setVisibility(View.GONE);
        }
    }


    /**
     * 渲染今日话题数据
     * @param helper baseViewHolder
     * @param item 数据对象
     */
    private void convertTopicToday(BaseViewHolder helper, final HomeBean.ListBean item) {
        // The label "#校园话题#" has six characters. The span [1,5) colours only the four inner
        // characters, leaving both '#' marks in the default colour.
        SpannableString spannableString = new SpannableString("#校园话题#");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.home_text_black));
        spannableString.setSpan(colorSpan, 1, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_home_vertical_nickname, spannableString);
        helper.setText(R.id.etv_home_vertical_content, item.getDataDto().getTitle());
        ImageView topicImg = helper.getView(R.id.iv_img);
        Glide.with(mContext)
                .load(item.getDataDto().getImgUrl())
                .apply(new RequestOptions().placeholder(R.drawable.shape_square_gray_eeeeee))
                .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(20, GlideRoundedCornersTransform.CornerType.ALL)))
                .into(topicImg);
        // Tapping the card opens the topic screen by viewsId. There is no detail-mode check here.
        helper.getView(R.id.fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TopicTodayActivity.class);
                intent.putExtra("viewsId", item.getDataDto().getViewsId());
                mContext.startActivity(intent);
            }
        });
    }

    //加入 组队
    private void addTeam(final HomeBean.ListBean item, final TextView rlTeamAdd) {
        // The team id is sent as a string. Only the success callback changes anything; errors and
        // failures leave the button as "加入".
        OkHttpTools.addTeam("" + item.getDataDto().getId(), new MyStringCallBack() {

            @Override
            public void onSuccess(Object response) {
                ToastUtil.showToast(mContext, "报名成功!");
                // The button is switched to the joined state directly, without a rebind.
                rlTeamAdd.setText("已加入");
                rlTeamAdd.setTextColor(mContext.getResources().getColor(R.color.home_text_gray));
                rlTeamAdd.setBackgroundResource(R.drawable.shape_rect_808f9b);
                rlTeamAdd.setEnabled(false);

                List<HomeBean.ListBean.DataDtoBean.TeamMemberBean> memberList = item.getDataDto().getMemberList();
                // The current user, built from stored preferences, is appended to the item's
                // member list. This mutates the bound item, so a later rebind shows the new count
                // and avatar, and the teammates screen receives the updated list.
                memberList.add(new HomeBean.ListBean.DataDtoBean.TeamMemberBean("" + SharedPrefUtil.getInt(mContext, "user_id",0), SharedPrefUtil.getString(mContext, "key_avatar", ""), SharedPrefUtil.getString(mContext, "key_nickname", "")));
                item.getDataDto().setCurrentSignup(item.getDataDto().getCurrentSignup() + 1);
                // isJoin 1 also unlocks the teammates screen in the avatar-row click handler.
                item.getDataDto().setIsJoin(1);
                item.getDataDto().setMsgswitch(1);
                RongCloudUtil.initGroupConversationAvatarAndNickname(mContext);
                RongCloudUtil.getUnreadCount(mContext);
                RongCloudUtil.initConversationAvatarAndNickname(mContext);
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
     * Shared setup for online team and share cards: likes, comments, the delete/follow slot, music
     * tap, share, profile links, card tap, name/time, then the expandable text.
     */
    private void initTop(BaseViewHolder helper, HomeBean.ListBean item) {
        initPointIcon(helper, item);
        initCommentIcon(helper, item);
        initComment(helper, item);
        initDelete(helper, item, false);
        initMusic(helper, item);
        initShareIcon(helper, item);
        initPersonalCenter(helper, item);
        initShowDetails(helper, item);
        initNickNameSchoolTime(helper, item);
        initTheme(helper, item);
    }

    private void initPointIcon(final BaseViewHolder helper, final HomeBean.ListBean item) {
        final LinearLayout linearLayout = helper.getView(R.id.ll_like);
        final ImageView ivHomeFavour = helper.getView(R.id.iv_home_vertical_mid_favour);
        final TextView tvHomeFavourNum = helper.getView(R.id.tv_home_vertical_mid_favour_num);
        // isPoint 1 means the current user has liked the post: a filled icon with the highlight
        // colour. Any other value shows the outline icon in grey.
        final int isPoint = item.getDataDto().getIsPoint();
        if (isPoint == 1) {
            ivHomeFavour.setImageResource(R.mipmap.home_vertical_favour);
            tvHomeFavourNum.setTextColor(Color.parseColor("#f43559"));
        } else {
            ivHomeFavour.setImageResource(R.mipmap.home_vertical_unfavour);
            tvHomeFavourNum.setTextColor(Color.parseColor("#657786"));
        }

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like area is disabled until the request finishes. Every homeFavour callback
                // re-enables it, so rapid taps cannot send overlapping toggles.
                linearLayout.setEnabled(false);
                linearLayout.setClickable(false);
                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.home_favour);
                ivHomeFavour.startAnimation(animation);
                // The adapter position is read at click time, not bind time, so it stays correct
                // after items above are inserted or removed.
                homeFavour(item.getDataDto().getId(), ivHomeFavour, tvHomeFavourNum, item, linearLayout, helper.getAdapterPosition());
            }
        });

        // num stays 0 when the server sent no count. It is also the value posted in the sync event
        // below.
        int num = 0;
        if (ObjectUtils.isNotNull(item.getDataDto().getPointNum())) {
            num = item.getDataDto().getPointNum();
            helper.setText(R.id.tv_home_vertical_mid_favour_num, "" + item.getDataDto().getPointNum());
        } else {
            helper.setText(R.id.tv_home_vertical_mid_favour_num, "" + num);
        }

        //详情页 同步首页动态的点赞状态
        if (isDetail && openDetailType == 0) {
            // In a detail page opened from the feed, every bind posts the current like state and
            // count with the feed row position and search type, so the feed can update that row.
            EventBus.getDefault().post(new SomethingNewFavourEvent(isPoint, num, newsomethingPosition, searchType, item.getDataDto().getId()));
        }
    }


    /**
     * Tapping the comment icon asks the reply view to show its input for this post. Team and share
     * posts are told apart by biz code 2 or 3, and any other item type does nothing.
     */
    private void initCommentIcon(BaseViewHolder helper, final HomeBean.ListBean item) {
        final HomeReplyView homeReplyView = helper.getView(R.id.home_reply_view);
        LinearLayout linearLayout = helper.getView(R.id.ll_comment);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReplyViewEntity entity = new ReplyViewEntity();
                entity.setShowDialog(true);
                entity.setListBean(item);
                entity.setDetail(isDetail);
                // A detail page reports the feed position it was opened from. The feed uses this
                // holder's current layout position.
                entity.setNewsomethingPosition(isDetail ? newsomethingPosition : helper.getLayoutPosition());
                entity.setSearchType(searchType);
                switch (item.getItemType()) {
                    case ITEM_TYPE_TEAM://组队
                        entity.setBiz(2);
                        homeReplyView.setReplyViewStatus(entity);
                        break;
                    case ITEM_TYPE_SHARE://分享
                        entity.setBiz(3);
                        homeReplyView.setReplyViewStatus(entity);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The comment count falls back to "0" when null. The comment list chooses between an empty
     * state and a nested list, and swaps the two dividers accordingly.
     */
    public void initComment(BaseViewHolder helper, HomeBean.ListBean item) {
        if (ObjectUtils.isNotNull(item.getDataDto().getCommentNum())) {
            helper.setText(R.id.tv_home_vertical_mid_comment_num, "" + item.getDataDto().getCommentNum());
        } else {
            helper.setText(R.id.tv_home_vertical_mid_comment_num, "0");
        }
        RecyclerView rlComment = helper.getView(R.id.recycler_comment);
        // With no comments, the feed shows the second divider. The detail page hides both dividers
        // and shows the fl_empty placeholder instead.
        if (item.getCommentList() == null || item.getCommentList().size() == 0) {
            rlComment.setVisibility(View.GONE);
            helper.getView(R.id.home_vertical_divide).setVisibility(View.GONE);
            helper.getView(R.id.home_vertical_divide_2).setVisibility(View.VISIBLE);
            //详情页 不显示2号分割线
            if (isDetail) {
                helper.getView(R.id.home_vertical_divide_2).setVisibility(View.GONE);
                helper.getView(R.id.fl_empty).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.fl_empty).setVisibility(View.GONE);
            }
        } else {
            rlComment.setVisibility(View.VISIBLE);
            helper.getView(R.id.fl_empty).setVisibility(View.GONE);
            ArrayList<HomeBean.ListBean.CommentListBean> commentListBeen = new ArrayList<>();
            if (!isDetail) {
                // The feed previews at most three comments. With 5 comments only indices 0–2 are
                // copied; the detail page copies all of them.
                if (item.getCommentList().size() > 3) { // 首页动态显示前3条评论
                    for (int i = 0; i < 3; i++) {
                        commentListBeen.add(item.getCommentList().get(i));
                    }
                } else {//不超过3条全部显示
                    commentListBeen.addAll(item.getCommentList());
                }
            } else {//详情页显示全部评论
                commentListBeen.addAll(item.getCommentList());
            }

            // A fresh adapter is created on every bind. It receives the reply view and the same
            // position and search-type values as the comment icon, so replies can be routed back
            // to this row.
            HomeCommentAdapter homeCommentAdapter = new HomeCommentAdapter(mContext, helper.getView(R.id.home_reply_view), item, commentListBeen, isDetail, isDetail ? newsomethingPosition : helper.getLayoutPosition(), searchType);
            // Vertical scrolling is disabled so the nested list lays out all its rows and scroll
            // gestures go to the outer list.
            rlComment.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {//每行一个
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rlComment.setAdapter(homeCommentAdapter);

            helper.getView(R.id.home_vertical_divide).setVisibility(View.VISIBLE);
            helper.getView(R.id.home_vertical_divide_2).setVisibility(View.GONE);
            //详情页 不显示1号分割线
            if (isDetail) {
                // In the detail page the first divider is hidden as well, so neither divider
                // shows.
                helper.getView(R.id.home_vertical_divide).setVisibility(View.GONE);
            }
        }
    }

    /**
     * The top-right slot has three states: "上传中..." for local cards, "删除" for the user's own
     * posts, or a follow control for other users.
     */
    private void initDelete(final BaseViewHolder helper, final HomeBean.ListBean item, boolean isUploading) {
        final FrameLayout flHomeVerticalMidDelete = helper.getView(R.id.fl_home_vertical_mid_delete);
        final TextView tvHomeVerticalMidDelete = helper.getView(R.id.tv_home_vertical_mid_delete);
        if (isUploading) {
            tvHomeVerticalMidDelete.setText("上传中...");
            tvHomeVerticalMidDelete.setTextColor(mContext.getResources().getColor(R.color.home_text_808f9c));
            tvHomeVerticalMidDelete.setBackground(null);
            flHomeVerticalMidDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            //判断是否是自己,userId 是自己 删除
            if (item.getDataDto().getUserId() == SharedPrefUtil.getInt(mContext, "user_id", 0)) {
                // Ownership is decided by comparing the post's userId with the stored user_id,
                // which defaults to 0.
                tvHomeVerticalMidDelete.setText("删除");
                tvHomeVerticalMidDelete.setTextColor(mContext.getResources().getColor(R.color.home_text_808f9c));
                tvHomeVerticalMidDelete.setBackground(null);
                flHomeVerticalMidDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog's second colour goes to the cancel label. Only confirming
                        // does anything.
                        new NewBottomDialog(mContext, "确定删除该状态?", "删除", "#181818", "取消", "#fa3b1b", new OkAndCancelDialog.OkAndCancelDialogListener() {
                            @Override
                            public void onOkClick(View view) {
                                // The position is read when the user confirms, so it reflects any
                                // list changes made while the dialog was open.
                                deleteListener.delete(helper.getAdapterPosition(), item.getDataDto().getId(), item.getItemType());
                            }

                            @Override
                            public void onCancelClick(View view) {

                            }
                        }).show();
                    }
                });
            } else {
                // An already-followed author gets a grey "已关注" badge with a no-op click, so
                // unfollowing cannot start here.
                if (item.getDataDto().isFollow()) {
                    tvHomeVerticalMidDelete.setText("已关注");
                    tvHomeVerticalMidDelete.setTextColor(mContext.getResources().getColor(R.color.home_text_gray));
                    tvHomeVerticalMidDelete.setBackgroundResource(R.drawable.shape_home_unfollow);
                    flHomeVerticalMidDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } else {
                    tvHomeVerticalMidDelete.setText("+ 关注");
                    tvHomeVerticalMidDelete.setTextColor(mContext.getResources().getColor(R.color.themeColor));
                    tvHomeVerticalMidDelete.setBackgroundResource(R.drawable.shape_home_follow);
                    flHomeVerticalMidDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Visitors are stopped before follow is called. The follow button's
                            // text is not changed by this adapter on success.
                            if (!PermissionUtil.isVisitor(mContext)) {
                                follow(item);
                            }
                        }
                    });
                }
            }
        }
    }


    /**
     * The music block's tap is wired for every online card. It only matters when convertShareVoice
     * makes the block visible.
     */
    private void initMusic(BaseViewHolder helper, final HomeBean.ListBean item) {
        helper.getView(R.id.rl_home_vertical_share_music).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断音乐是否能播放
                if (item.getMusic().getOssUrl().equals("")) {
                    ToastUtil.showToast(mContext, "播放失败>.<");
                } else {
                    EventBus.getDefault().post(new PlayMusicEvent(Integer.parseInt("33333"), item.getMusic().getOssUrl(), item.getMusic().getSongName(), item.getMusic().getArtistName(), item.getMusic().getOssPic()));
                }
            }
        });
    }

    /**
     * The share popup is chosen by where the icon sits on screen, so the popup opens toward the
     * side with more room.
     */
    private void initShareIcon(BaseViewHolder helper, final HomeBean.ListBean item) {
        final ImageView ivHomeShare = helper.getView(R.id.iv_home_vertical_share);
        ivHomeShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                ivHomeShare.getLocationOnScreen(location);
                //得到x和y的坐标
                int y = location[1];
                int x = location[0];
                LogUtil.logi("x = " + x + " y = " + y);

                // This compares against half of App.height. With a height of 1920, an icon at
                // y=700 gets SharePop and one at y=1500 gets SharePopBottom.
                if (y < App.height / 2) {//屏幕上半部分
                    final SharePop sharePop = new SharePop((Activity) mContext);
                    sharePop.setMyShareListener(new SharePop.MyShareListener() {
                        @Override
                        public void shareQq() {
                            // Each target calls the same helper with the item's type, id and
                            // title, changing only the SHARE_MEDIA platform, then dismisses the
                            // popup.
                            UmengShareUtils.showShare((Activity) mContext, item.getType(), item.getDataDto().getId(), item.getDataDto().getTitle(), SHARE_MEDIA.QQ, item);
                            sharePop.dismiss();
                        }

                        @Override
                        public void shareWx() {
                            UmengShareUtils.showShare((Activity) mContext, item.getType(), item.getDataDto().getId(), item.getDataDto().getTitle(), SHARE_MEDIA.WEIXIN, item);
                            sharePop.dismiss();
                        }

                        @Override
                        public void shareWb() {
                            UmengShareUtils.showShare((Activity) mContext, item.getType(), item.getDataDto().getId(), item.getDataDto().getTitle(), SHARE_MEDIA.SINA, item);
                            sharePop.dismiss();
                        }

                        @Override
                        public void shareQz() {
                            UmengShareUtils.showShare((Activity) mContext, item.getType(), item.getDataDto().getId(), item.getDataDto().getTitle(), SHARE_MEDIA.QZONE, item);
                            sharePop.dismiss();
                        }

                        @Override
                        public void shareWxFri() {
                            UmengShareUtils.showShare((Activity) mContext, item.getType(), item.getDataDto().getId(), item.getDataDto().getTitle(), SHARE_MEDIA.WEIXIN_CIRCLE, item);
                            sharePop.dismiss();
                        }

                        @Override
                        public void okClick(ArrayList<String> list) {
                            // okClick receives the selected report reasons and forwards them to
                            // support, together with the post id and author id.
                            support(list, item.getDataDto().getId(),item.getDataDto().getUserId());
                            sharePop.dismiss();
                        }
                    });
                    sharePop.show(ivHomeShare);
                } else {
                    // The bottom variant has the same listener logic as the top one; only the
                    // popup class differs.
                    final SharePopBottom sharePopBottom = new SharePopBottom((Activity) mContext);
                    sharePopBottom.setMyShareListener(new SharePopBottom.MyShareListener() {
                        @Override
                        public void shareQq() {
                            UmengShareUtils.showShare((Activity) mContext, item.getType(), item.getDataDto().getId(), item.getDataDto().getTitle(), SHARE_MEDIA.QQ, item);
                            sharePopBottom.dismiss();
                        }

                        @Override
                        public void shareWx() {
                            UmengShareUtils.showShare((Activity) mContext, item.getType(), item.getDataDto().getId(), item.getDataDto().getTitle(), SHARE_MEDIA.WEIXIN, item);
                            sharePopBottom.dismiss();
                        }

                        @Override
                        public void shareWb() {
                            UmengShareUtils.showShare((Activity) mContext, item.getType(), item.getDataDto().getId(), item.getDataDto().getTitle(), SHARE_MEDIA.SINA, item);
                            sharePopBottom.dismiss();
                        }

                        @Override
                        public void shareQz() {
                            UmengShareUtils.showShare((Activity) mContext, item.getType(), item.getDataDto().getId(), item.getDataDto().getTitle(), SHARE_MEDIA.QZONE, item);
                            sharePopBottom.dismiss();
                        }

                        @Override
                        public void shareWxFri() {
                            UmengShareUtils.showShare((Activity) mContext, item.getType(), item.getDataDto().getId(), item.getDataDto().getTitle(), SHARE_MEDIA.WEIXIN_CIRCLE, item);
                            sharePopBottom.dismiss();
                        }

                        @Override
                        public void okClick(ArrayList<String> list) {
                            support(list, item.getDataDto().getId(),item.getDataDto().getUserId());
                            sharePopBottom.dismiss();
                        }
                    });
                    sharePopBottom.show(ivHomeShare);
                }
            }
        });
    }

    private void initShowDetails(BaseViewHolder helper, final HomeBean.ListBean item) {
        // The whole card opens the detail page from the feed. In a detail page the tap is ignored
        // so detail pages do not stack.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDetail) {
                    return;
                }
                gotoDetail(item.getDataDto().getId(), helper.getAdapterPosition());
            }
        });
    }

    /**
     * Builds the map the detail constructor reads. openDetailType 0 marks the feed as the source,
     * and the row position and search type let the detail page address this row. HashMap is
     * Serializable, so the map can travel as one extra.
     */
    private void gotoDetail(int id, int position) {
        Intent intent = new Intent(mContext, DetailActivity.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("openDetailType", 0);
        map.put("searchType", searchType);
        map.put("newsomethingPosition", position);
        intent.putExtra("data", (Serializable) map);
        mContext.startActivity(intent);
    }

    /**
     * The avatar, plain nickname, gradient nickname and school all open the author's profile. The
     * avatar and crown are also loaded here.
     */
    private void initPersonalCenter(BaseViewHolder helper, final HomeBean.ListBean item) {
        helper.getView(R.id.fl_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                personalCenter(item.getDataDto().getUserId(), helper.getLayoutPosition());
            }
        });
        helper.getView(R.id.tv_home_vertical_nickname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                personalCenter(item.getDataDto().getUserId(), helper.getLayoutPosition());
            }
        });
        helper.getView(R.id.tv_home_vertical_nickname_color).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                personalCenter(item.getDataDto().getUserId(), helper.getLayoutPosition());
            }
        });
        helper.getView(R.id.tv_home_vertical_school).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                personalCenter(item.getDataDto().getUserId(), helper.getLayoutPosition());
            }
        });

        Glide.with(mContext)
                .load(item.getDataDto().getAvatar())
                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.iv_home_vertical_avatar));
        ImageView ivCrown = helper.getView(R.id.iv_crown);
        if (item.getDataDto().getLeaguerType() == 2) {
            ivCrown.setVisibility(View.VISIBLE);
            if (item.getDataDto().getSex() == 0){
                ivCrown.setImageResource(R.mipmap.ic_crown_man);
            }else {
                ivCrown.setImageResource(R.mipmap.ic_crown_woman);
            }
        } else {
            ivCrown.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the author's profile by user id. The position argument is not placed in the intent.
     */
    private void personalCenter(int userId, int position) {
            Intent intent = new Intent(mContext, SelfCenterActivity.class);
            intent.putExtra("id", userId);
            mContext.startActivity(intent);
    }

    /**
     * Both nickname views get the text, and leaguerType picks which one shows: 2 the gradient
     * view, 1 a red plain name, anything else a black plain name.
     */
    private void initNickNameSchoolTime(BaseViewHolder helper, HomeBean.ListBean item) {
        TextView tvHomeVerticalTime = helper.getView(R.id.tv_home_vertical_time);
        TextView tvNickname = helper.getView(R.id.tv_home_vertical_nickname);
        GradientHorizontalTextView tvNicknameColor = helper.getView(R.id.tv_home_vertical_nickname_color);
        tvNickname.setText(item.getDataDto().getNickname());
        tvNicknameColor.setText(item.getDataDto().getNickname());
        if (item.getDataDto().getLeaguerType() == 2) {
            tvNickname.setVisibility(View.GONE);
            tvNicknameColor.setVisibility(View.VISIBLE);
        } else if (item.getDataDto().getLeaguerType() == 1) {
            tvNickname.setVisibility(View.VISIBLE);
            tvNicknameColor.setVisibility(View.GONE);
            tvNickname.setTextColor(mContext.getResources().getColor(R.color.red_FF182E));
        } else {
            tvNickname.setVisibility(View.VISIBLE);
            tvNicknameColor.setVisibility(View.GONE);
            tvNickname.setTextColor(mContext.getResources().getColor(R.color.home_text_black));
        }
        helper.setText(R.id.tv_home_vertical_school, item.getDataDto().getSchoolName());
        // A pinned item (isTop) shows "推荐" instead of a time. Otherwise the detail page and the
        // feed format the creation time with different DateUtils methods.
        if (item.isTop()) {
            tvHomeVerticalTime.setText("推荐");
        } else if (isDetail) {//详情页显示时间
            tvHomeVerticalTime.setText(DateUtils.getFormatTimeDetails(item.getDataDto().getCreateTime()));
        } else {
            tvHomeVerticalTime.setText(DateUtils.getFormatTimeNewSomething(item.getDataDto().getCreateTime()));
        }
    }

    /**
     * An empty title hides the text block. Otherwise ExpandLayout shows it with the expand state
     * stored on the item, so the state survives recycling.
     */
    private void initTheme(BaseViewHolder helper, final HomeBean.ListBean item) {
        ExpandLayout expandLayout = helper.getView(R.id.tv_expandable_textview_content);
        if (TextUtils.isEmpty(item.getDataDto().getTitle())) {
            expandLayout.setVisibility(View.GONE);
        } else {
            expandLayout.setVisibility(View.VISIBLE);
            expandLayout.setText(item.getDataDto().getTitle(), item.getDataDto().isExpand(), new ExpandLayout.OnExpandListener() {
                @Override
                public void expandChange() {
                    // Toggling flips the flag on the item and rebinds every row. In a detail page
                    // that rebind also re-posts the like sync event from initPointIcon.
                    item.getDataDto().setExpand(!item.getDataDto().isExpand());
                    notifyDataSetChanged();
                }
            });
            // Tapping the text opens the detail page from the feed, matching the card tap. The
            // detail page ignores it.
            expandLayout.OnTextViewClickListener(new ExpandLayout.TextViewClickListener() {
                @Override
                public void onClick() {
                    if (isDetail) {
                        return;
                    }
                    gotoDetail(item.getDataDto().getId(), helper.getAdapterPosition());
                }
            });
        }
    }


    /**
     * 点赞/取消点赞
     */
    private void homeFavour(int id, final ImageView ivHomeFavour, final TextView
            tvHomeFavourNum, final HomeBean.ListBean item, final View view, int position) {
        // The server call is a toggle. On success the client flips its state from the isPoint
        // value read at that moment: from 0 with pointNum 7 it shows 8 and sets isPoint 1; from 1
        // it shows 6 and sets isPoint 0.
        OkHttpTools.shareFavour(id, new MyStringCallBack() {
            @Override
            public void onSuccess(Object response) {
                //0 未赞  1 已赞
                if (item.getDataDto().getIsPoint() == 0) {
                    ivHomeFavour.setImageResource(R.mipmap.home_vertical_favour);
                    tvHomeFavourNum.setTextColor(Color.parseColor("#f43559"));
                    int pointNum = item.getDataDto().getPointNum() + 1;
                    tvHomeFavourNum.setText(String.valueOf(pointNum));
                    item.getDataDto().setPointNum(pointNum);
                    item.getDataDto().setIsPoint(1);
                    //详情页 同步首页动态的点赞状态
                    if (isDetail && openDetailType == 0) {
                        EventBus.getDefault().post(new SomethingNewFavourEvent(1, pointNum,newsomethingPosition, searchType,item.getDataDto().getId()));
                    }
                } else {
                    ivHomeFavour.setImageResource(R.mipmap.home_vertical_unfavour);
                    tvHomeFavourNum.setTextColor(Color.parseColor("#657786"));
                    int pointNum = item.getDataDto().getPointNum() - 1;
                    tvHomeFavourNum.setText(String.valueOf(pointNum));
                    item.getDataDto().setPointNum(pointNum);
                    item.getDataDto().setIsPoint(0);
                    //详情页 同步首页动态的点赞状态
                    if (isDetail && openDetailType == 0) {
                        EventBus.getDefault().post(new SomethingNewFavourEvent(0, pointNum,newsomethingPosition, searchType,item.getDataDto().getId()));
                    }
                }
                // Re-enabled in the success, error and failure callbacks alike, which ends the
                // lock set at click time.
                view.setEnabled(true);
                view.setClickable(true);
            }

            @Override
            public void onError() {
                view.setEnabled(true);
                view.setClickable(true);
            }

            @Override
            public void onFailed() {
                view.setEnabled(true);
                view.setClickable(true);
            }
        });
    }

    //举报
    public void support(ArrayList<String> list, int id,int userId) {
        // Reporting one's own post only shows a toast. Otherwise the reasons are joined with
        // commas and sent with the post id and a fixed second argument of 0.
        if (PermissionUtil.isMySelf(mContext,userId)) {
            ToastUtil.showToast(mContext, "举报自己，你是认真的么?");
        } else {
            OkHttpTools.repportAdd(id, 0, StringUtils.arrayToString(list.toArray(), ","), new MyStringCallBack() {
                @Override
                public void onSuccess(Object response) {
                    ToastUtil.showToast(mContext, "举报成功");
                    // A successful report posts ReportHomeEvent for other screens to handle.
                    EventBus.getDefault().post(new ReportHomeEvent());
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

    private void follow(HomeBean.ListBean listBean) {
        // Only the success callback acts: it increments the stored follow count, then posts events
        // carrying the author id so other screens can refresh.
        OkHttpTools.addFollow(listBean.getDataDto().getUserId(), new MyStringCallBack() {

            @Override
            public void onSuccess(Object response) {
                //我关注的人数加一
                SharedPrefUtil.putInt(mContext, "key_follow_count", SharedPrefUtil.getInt(mContext, "key_follow_count", 0) + 1);
                EventBus.getDefault().post(new SomethingNewFocusEvent(true, listBean.getDataDto().getUserId()));
                EventBus.getDefault().post(new NotifySelfCenterAttntionEvent());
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
     * Must be called before any delete dialog can be confirmed, because the confirm handler uses
     * the listener directly.
     */
    public void setDeleteListener(DeleteListener listener) {
        this.deleteListener = listener;
    }

    /**
     * Receives the adapter position at confirm time, the post id and the item type, so the host
     * can both call the server and remove the row.
     */
    public interface DeleteListener {
        void delete(int position, int id, int itemType);
    }

    //全屏按钮点击
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // Rotation is attempted only when list landscape is enabled and an orientation helper
        // exists. Entering full screen happens in every case, with the two flags passed through to
        // the player.
        if (getListNeedAutoLand() && orientationUtils != null) {
            resolveFull();
        }
        standardGSYVideoPlayer.startWindowFullscreen(mContext, false, true);
    }


    /**
     * Set in onPrepared and cleared on completion. clearCache, onConfigurationChanged and
     * onDestroy act on it only while it is non-null.
     */
    private StandardGSYVideoPlayer curPlayer;

    /**
     * True from onPrepared until onAutoComplete. It gates the configuration forwarding and the
     * release in onDestroy.
     */
    protected boolean isPlay;

    /**
     * Tracks full screen from the enter and quit callbacks, and is reset on completion.
     */
    protected boolean isFull;

    /**
     * Created only in onPrepared when getListNeedAutoLand is true, and released and nulled on
     * completion or destroy.
     */
    protected OrientationUtils orientationUtils;

    /**
     * 清除当前缓存
     */
    public void clearCache() {
        // Clears the cache of the player that last started playing, if any.
        if (curPlayer != null)
            curPlayer.getCurrentPlayer().clearCurrentCache();
    }

    /**
     * 是否全屏
     */
    public boolean isFull() {
        return isFull;
    }

    /**
     * 是否需要支持列表全屏
     */
    public boolean getListNeedAutoLand() {
        // Returns a constant false, so the orientation helper paths run only if a subclass
        // overrides this method.
        return false;
    }

    /**
     * 创建OrientationUtils
     */

    private void initOrientationUtils(StandardGSYVideoPlayer standardGSYVideoPlayer, boolean full) {
        // The helper starts disabled and onPrepared enables it. Its landscape flag is 1 when the
        // player was already full screen at prepare time, else 0.
        orientationUtils = new OrientationUtils((Activity) mContext, standardGSYVideoPlayer);
        orientationUtils.setEnable(false);
        orientationUtils.setIsLand(full ? 1 : 0);
    }

    /**
     * 处理全屏切换
     */
    private void resolveFull() {
        //直接横屏
        if (getListNeedAutoLand() && orientationUtils != null) {
            // Lets the helper rotate the screen before the full-screen player opens.
            orientationUtils.resolveByClick();
        }
    }

    /**
     * 退出全屏
     */
    private void onQuitFullscreen() {
        if (orientationUtils != null) {
            // Asks the helper to return to portrait when full screen is left. It does nothing if
            // no helper was created.
            orientationUtils.backToProtVideo();
        }
    }

    /**
     * Called after a video finishes: the helper is disabled, its listener released and the
     * reference dropped, so a later prepare creates a new one.
     */
    public void onAutoComplete() {
        if (orientationUtils != null) {
            orientationUtils.setEnable(false);
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
        isPlay = false;
    }

    public void onPrepared() {
        if (orientationUtils != null) {
            orientationUtils.setEnable(true);
        }
    }

    /**
     * The host forwards configuration changes here. They reach the player only while a video is
     * playing and a helper exists.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        if (isPlay && curPlayer != null && orientationUtils != null) {
            curPlayer.onConfigurationChanged(activity, newConfig, orientationUtils, false, true);
        }
    }

    public OrientationUtils getOrientationUtils() {
        return orientationUtils;
    }

    /**
     * The host calls this on back; it returns the helper to portrait when one exists.
     */
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    /**
     * The host calls this when the screen is destroyed. It releases the playing player and the
     * orientation helper so neither outlives the screen.
     */
    public void onDestroy() {
        if (isPlay && curPlayer != null) {
            curPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
    }

    /**
     * An image span that centres its drawable on the text line instead of sitting on the baseline.
     * It draws the like icon at the start of the favours line.
     */
    public class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Context context, int drawableId) {
            super(context, drawableId);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // The text centre is y + (ascent + descent)/2, since ascent is negative; subtracting
            // half the drawable height centres it. With y=100, ascent -30, descent 8 and a 40px
            // drawable: 178/2 − 20 = 69, so the icon spans 69–109 around centre 89.
            int transY = (fm.descent + y + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
            // Saving and restoring the canvas keeps the translation from shifting text and spans
            // drawn after this one.
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }
}
