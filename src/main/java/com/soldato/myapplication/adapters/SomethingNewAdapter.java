/*
 * Binds a feed of posts into a RecyclerView row by row, choosing one of many layouts from each
 * ListBean's item type. convert sends each row to helpers in a fixed order. initTop fills the
 * author header and text. initFollow or initJoin sets the action button. A media binder follows,
 * then convertShareComment fills likes, comments and the delete button. The isDetails flag, fixed
 * at construction, switches between list and detail presentation throughout. Taps open activities,
 * call OkHttpTools endpoints, post EventBus events, or go to the host through child-click
 * registration or the CommentListener. Likes, follows and team joins write their new state into
 * the ListBean first, so later rebinds show it.
 */
package com.soldato.myapplication.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.chat.ChatMusicActivity;
import com.soldato.myapplication.activitys.common.NewSomethingDetailActivity;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.activitys.team.TeamMatesActivity;
import com.soldato.myapplication.activitys.topicToday.TodayTopicActivity;
import com.soldato.myapplication.beans.eventbus_bean.ChatMusicEvent;
import com.soldato.myapplication.beans.eventbus_bean.NotifySelfCenterAttntionEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewFavourEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewFocusEvent;
import com.soldato.myapplication.beans.network_callback_beans.AddTeamBean;
import com.soldato.myapplication.beans.network_callback_beans.BaseEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.inter.OnCommentClickListener;
import com.soldato.myapplication.popupwindow.PaySvipPopWindow;
import com.soldato.myapplication.utils.AntiShakeUtils;
import com.soldato.myapplication.utils.DateUtils;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.RongCloudUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.soldato.myapplication.widget.CommentDetailsListView;
import com.soldato.myapplication.widget.CommentListView;
import com.soldato.myapplication.widget.ExpandLayout;
import com.soldato.myapplication.widget.GlideRoundedCornersTransform;
import com.soldato.myapplication.widget.GradientHorizontalTextView;
import com.soldato.myapplication.widget.MyLinkMovementMethod;
import com.soldato.myapplication.widget.preview.ImagePreview;
import com.soldato.myapplication.widget.preview.bean.ImageInfo;
import com.soldato.myapplication.widget.video.HomeShortVideo;
import com.varunest.sparkbutton.SparkButton;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新动态列表
 */
public class SomethingNewAdapter extends BaseMultiItemQuickAdapter<ListBean, BaseViewHolder> {

    //样式类型
    public static final int TEXT = 10;//文本
    /**
     * Item type codes returned by ListBean.getItemType; the constructor maps each one to a layout
     * and convert switches on them. For IMAGE1 to IMAGE6 the value equals the image count. The
     * codes are not in declaration order: TEXT is 10 and LINK is 14. The literal 11 checked in
     * convertShareComment is the TEAM value.
     */
    public static final int IMAGE1 = 1;//1张图片
    public static final int IMAGE2 = 2;//2张图片
    public static final int IMAGE3 = 3;//3张图片
    public static final int IMAGE4 = 4;//4张图片
    public static final int IMAGE5 = 5;//5张图片
    public static final int IMAGE6 = 6;//6张图片
    public static final int VIDEO = 7;//视频
    public static final int MUSIC = 8;//音乐
    public static final int LINK = 14;//链接
    public static final int TOPIC = 9;//1个话题
    public static final int TEAM = 11;//组队
    public static final int TEAM_RECOMMEND = 12;//组队推荐
    public static final int PERSON_RECOMMEND = 13;//用户推荐
    public static final int AD_IMG_ONE = 15;//1张图片广告
    public static final int QUICK_PUBLISH = 16;//立即发布

    /**
     * Set once in the constructor. When true, rows render for the detail page: the top header is
     * hidden, text opens expanded, the creation time is formatted, the detail comment widget is
     * used and the list of likers is shown.
     */
    private boolean isDetails;

    /**
     * The adapter starts on an empty list, so it shows nothing until data is supplied through the
     * base adapter. Every type that convert handles must be registered here. Otherwise the base
     * adapter has no layout to inflate for it.
     */
    public SomethingNewAdapter(boolean isDetails) {
        super(Collections.emptyList());
        this.isDetails = isDetails;
        addItemType(TEXT, R.layout.item_something_text);
        addItemType(IMAGE1, R.layout.item_something_img1);
        addItemType(IMAGE2, R.layout.item_something_img2);
        addItemType(IMAGE3, R.layout.item_something_img3);
        addItemType(IMAGE4, R.layout.item_something_img4);
        // The five-image type uses the layout named for five and six images. convertShareImageFive
        // looks up the same home_five_six_* view ids that convertShareImageSix uses.
        addItemType(IMAGE5, R.layout.item_something_img56);
        addItemType(IMAGE6, R.layout.item_something_img6);
        addItemType(VIDEO, R.layout.item_something_video);
        addItemType(MUSIC, R.layout.item_something_music);
        addItemType(LINK, R.layout.item_something_link);
        addItemType(TOPIC, R.layout.item_home_vertical_topic);
        addItemType(TEAM, R.layout.item_home_vertical_team);
        addItemType(TEAM_RECOMMEND, R.layout.item_something_team_recommend);
        addItemType(PERSON_RECOMMEND, R.layout.item_something_recommend_person);
        addItemType(AD_IMG_ONE, R.layout.item_something_ad);//广告
        addItemType(QUICK_PUBLISH, R.layout.item_something_publish);
    }

    /**
     * BaseQuickAdapter calls this for every bind, often with a recycled holder. Each helper
     * therefore sets the visibility and listeners it depends on, instead of relying on the
     * inflated defaults. Post types run initTop, then initFollow, then their media binder, then
     * convertShareComment. TEAM uses initJoin and convertTeam and has no comment section. The
     * recommendation, topic, ad and publish rows use their own binder alone. An item type not
     * listed here binds nothing.
     */
    @Override
    protected void convert(BaseViewHolder helper, ListBean item) {
        switch (item.getItemType()) {
            case TEXT: //文本
                initTop(helper, item);
                initFollow(helper, item);
                convertShareComment(helper, item);
                break;
            case MUSIC://音乐
                initTop(helper, item);
                initFollow(helper, item);
                convertShareVoice(helper, item);
                convertShareComment(helper, item);
                break;
            case VIDEO://视频
                initTop(helper, item);
                initFollow(helper, item);
                convertVideo(helper, item);
                convertShareComment(helper, item);
                break;
            case LINK://链接
                initTop(helper, item);
                initFollow(helper, item);
                convertShareLink(helper, item);
                convertShareComment(helper, item);
                break;
            case IMAGE1://1张图片
                initTop(helper, item);
                initFollow(helper, item);
                convertShareImageOne(helper, item);
                convertShareComment(helper, item);
                break;
            case IMAGE2://2张图片
                initTop(helper, item);
                initFollow(helper, item);
                convertShareImageTwo(helper, item);
                convertShareComment(helper, item);
                break;
            case IMAGE3://3张图片
                initTop(helper, item);
                initFollow(helper, item);
                convertShareImageThree(helper, item);
                convertShareComment(helper, item);
                break;
            case IMAGE4://4张图片
                initTop(helper, item);
                initFollow(helper, item);
                convertShareImageFour(helper, item);
                convertShareComment(helper, item);
                break;
            case IMAGE5://5张图片
                initTop(helper, item);
                initFollow(helper, item);
                convertShareImageFive(helper, item);
                convertShareComment(helper, item);
                break;
            case IMAGE6://6张图片
                initTop(helper, item);
                initFollow(helper, item);
                convertShareImageSix(helper, item);
                convertShareComment(helper, item);
                break;
            case TEAM://组队
                initTop(helper, item);
                initJoin(helper, item);
                convertTeam(helper, item);
                break;
            case TEAM_RECOMMEND://组队推荐
                convertTeamRecommend(helper, item);
                break;
            case PERSON_RECOMMEND://推荐人
                convertPersonRecommend(helper, item);
                break;
            case TOPIC://每日话题
                convertTopicToday(helper, item);
                break;
            case AD_IMG_ONE://1张图片广告
                convertOneImgAd(helper, item);
                break;
            case QUICK_PUBLISH://立即发布
                // This row is filled from the signed-in user's stored profile in SharedPrefUtil,
                // not from the item, so the item is not passed on.
                initMine(helper);
                break;
        }
    }

    //头像
    private void initMine(BaseViewHolder helper) {
        // Avatar, authentication badge and crown come from SharedPrefUtil keys, not from a post. A
        // stored sex of 0, which is also the default, selects the man crown; any other value
        // selects the woman crown. The crown shows for both VIP and SVIP members.
        Glide.with(mContext)
                .load(SharedPrefUtil.getString(mContext, "key_avatar", ""))
                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.iv_home_vertical_avatar));

        ImageView ivCrown = helper.getView(R.id.iv_crown);
        // BaseViewHolder.setGone shows the view when its flag is true and hides it (GONE) when
        // false. That meaning holds for every setGone call in this adapter.
        helper.setGone(R.id.iv_authentication, SharedPrefUtil.getBoolean(mContext, "key_authentication", false));
        if (SharedPrefUtil.isSvip(mContext) || SharedPrefUtil.isVip(mContext)) {
            ivCrown.setVisibility(View.VISIBLE);
            int sex = SharedPrefUtil.getInt(mContext, "key_sex", 0);
            if (sex == 0) {
                ivCrown.setImageResource(R.mipmap.ic_crown_man);
            } else {
                ivCrown.setImageResource(R.mipmap.ic_crown_woman);
            }
        } else {
            ivCrown.setVisibility(View.GONE);
        }

        helper.getView(R.id.fl_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PermissionUtil.isVisitor(mContext)) {
                    Intent intent = new Intent(mContext, SelfCenterActivity.class);
                    // If no user_id is stored, -1 is sent as the id extra.
                    intent.putExtra("id", SharedPrefUtil.getInt(mContext, "user_id", -1));
                    mContext.startActivity(intent);
                }
            }
        });
        // Only registers the publish button for the base adapter's item-child click callback. What
        // happens on tap is decided by whoever set the OnItemChildClickListener.
        helper.addOnClickListener(R.id.tv_publish_something);
    }

    /*
       显示广告
     */
    private void convertOneImgAd(BaseViewHolder helper, ListBean item) {
        // Any exception while binding the ad is printed and the row is left as it was. That
        // includes a null ad on the item or a context that is not an Activity in bindDislike.
        try {
            TTNativeExpressAd ad = item.getAd();
            FrameLayout adContainer = helper.getView(R.id.fl_ad);

            View view = ad.getExpressAdView();
            if (view != null) {
                // Android throws IllegalStateException when addView gets a view that already has a
                // parent. The express view is attached only while it has none. A rebind of a row
                // whose ad view is already placed skips the attach, the dislike registration and
                // render().
                if (view.getParent() == null) {
                    adContainer.removeAllViews();
                    adContainer.addView(view);
                    bindDislike(ad, helper.getAdapterPosition());
                    ad.render();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Registers the ad SDK's dislike dialog against the hosting Activity, so mContext must be an
     * Activity for the cast to succeed. Only onSelected acts: it removes the ad's row from the
     * adapter. The other two callbacks do nothing.
     */
    private void bindDislike(TTNativeExpressAd ad, int position) {
        ad.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int i, String s) {
                // The row holding this ad is looked up in the data list when the user dislikes it,
                // so rows inserted or removed after binding do not shift the index given to remove().
                for (int k = 0; k < getData().size(); k++) {
                    // Matches by reference: the row removed is the first one holding this exact
                    // TTNativeExpressAd instance. If the row is already gone, the loop finds
                    // nothing and no row is removed.
                    if (getData().get(k).getAd() == ad) {
                        remove(k);
                        return;
                    }
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRefuse() {

            }
        });
    }

    /*
    头部
   */
    private void initTop(BaseViewHolder helper, ListBean item) {
        // The author header is visible in the list and hidden on the detail page. The rest of this
        // method still binds its views either way.
        helper.setGone(R.id.rl_something_top_layout, !isDetails);
        final Resources resources = mContext.getResources();
        final ListBean.DataDtoBean dataDto = item.getDataDto();
        final String content = dataDto.getTitle();
        // Only some layouts contain the expandable text view. When it is absent, as in the team
        // layout, the title goes into tv_team_content as plain text.
        final ExpandLayout expandTextView = helper.getView(R.id.tv_expandable_textview_content);
        if (expandTextView != null) {
            if (TextUtils.isEmpty(content)) {
                expandTextView.setVisibility(View.GONE);
            } else {
                expandTextView.setVisibility(View.VISIBLE);
                // On the detail page the text always opens expanded. In the list it follows the
                // expand flag stored on dataDto, so the state survives recycling. expandChange
                // flips that flag and re-sets the text, so the toggle lives on the data, not the
                // view.
                expandTextView.setText(content, (isDetails) ? true : dataDto.isExpand(), new ExpandLayout.OnExpandListener() {
                    @Override
                    public void expandChange() {
                        dataDto.setExpand(!dataDto.isExpand());
                        expandTextView.setText(content, dataDto.isExpand());
                    }
                });
                //监听文字点击
                expandTextView.OnTextViewClickListener(new ExpandLayout.TextViewClickListener() {
                    @Override
                    public void onClick() {
                        // 跳转详情
                        if (!isDetails // 非详情
                                && !dataDto.isLocal() // 非本地假数据
                                && item.getType() != 2) {
                            Intent intent = new Intent(mContext, NewSomethingDetailActivity.class);
                            intent.putExtra("id", dataDto.getId());
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
        } else {
            helper.setText(R.id.tv_team_content, content);
        }
        Glide.with(mContext)
                .load(dataDto.getAvatar())
                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.iv_home_vertical_avatar));
        ImageView ivCrown = helper.getView(R.id.iv_crown);
        // Leaguer type drives the badges. Types 2 and 3 get the crown, and type 3 also gets the
        // SVIP badge. For example, type 3 with sex 1 shows the woman crown and the SVIP icon.
        helper.setGone(R.id.iv_authentication, dataDto.isAuthentication());
        helper.setGone(R.id.iv_svip, dataDto.getLeaguerType() == 3);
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
        TextView tvTime = helper.getView(R.id.tv_home_vertical_time);
        TextView tvNickname = helper.getView(R.id.tv_home_vertical_nickname);
        GradientHorizontalTextView tvNickNameGrd = helper.getView(R.id.tv_home_vertical_nickname_color);
        // Types 2 and 3 show only the gradient nickname view. Type 1 shows the plain view in red.
        // Any other value shows it in the normal black.
        if (dataDto.getLeaguerType() == 2 || dataDto.getLeaguerType() == 3) {
            tvNickname.setVisibility(View.GONE);
            tvNickNameGrd.setVisibility(View.VISIBLE);
        } else {
            if (dataDto.getLeaguerType() == 1) {
                tvNickname.setVisibility(View.VISIBLE);
                tvNickNameGrd.setVisibility(View.GONE);
                tvNickname.setTextColor(resources.getColor(R.color.red_FF182E));
            } else {//普通
                tvNickname.setVisibility(View.VISIBLE);
                tvNickNameGrd.setVisibility(View.GONE);
                tvNickname.setTextColor(resources.getColor(R.color.home_text_black));
            }
        }
        // Both nickname views get the text, so whichever one the branch above left visible shows
        // the name.
        tvNickname.setText(dataDto.getNickname());
        tvNickNameGrd.setText(dataDto.getNickname());
        helper.setText(R.id.tv_home_vertical_school, dataDto.getSchoolName());
        // Pinned items append "推荐" to the server's display time. Other items show DateUtils'
        // detailed format on the detail page and the server's display string in the list.
        String showCreateTimeCn = item.getShowCreateTimeCn();
        if (item.isTop()) {//置顶
            tvTime.setText(showCreateTimeCn + "推荐");
        } else {//普通
            if (isDetails) {
                tvTime.setText(DateUtils.getFormatTimeDetails(dataDto.getCreateTime()));
            } else {
                tvTime.setText(showCreateTimeCn);
            }
        }
        // Avatar, school and both nickname views share the same behaviour. A click rejected by
        // AntiShakeUtils as a repeat is dropped, and the rest go to toSelfCenter with the post
        // author's id.
        helper.getView(R.id.fl_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                toSelfCenter(dataDto.getUserId());
            }
        });
        helper.getView(R.id.tv_home_vertical_school).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                toSelfCenter(dataDto.getUserId());
            }
        });
        helper.getView(R.id.tv_home_vertical_nickname_color).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                toSelfCenter(dataDto.getUserId());
            }
        });
        helper.getView(R.id.tv_home_vertical_nickname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                toSelfCenter(dataDto.getUserId());
            }
        });
    }

    //跳转个人主页
    private void toSelfCenter(int userId) {//跳转个人主页
        // For a visitor account, as judged by PermissionUtil, the tap silently does nothing.
        if (!PermissionUtil.isVisitor(mContext)) {
            Intent intent = new Intent(mContext, SelfCenterActivity.class);
            intent.putExtra("id", userId);
            mContext.startActivity(intent);
        }
    }

    /*
     加入组队部分
    */
    private void initJoin(final BaseViewHolder helper, final ListBean item) {
        // Three outcomes. A local post that is still uploading shows the upload label and hides
        // the join button. A server post of type 2 shows the join or chat button. Any other type
        // hides both.
        final ListBean.DataDtoBean dataDto = item.getDataDto();
        TextView tvJoinTeam = helper.getView(R.id.tv_join);
        TextView tvPublishTeam = helper.getView(R.id.tv_upload);

        if (dataDto.isLocal()) {//显示立即上传
            tvPublishTeam.setVisibility(View.VISIBLE);
            tvJoinTeam.setVisibility(View.GONE);
            // The empty listener makes the label clickable, so a tap on it is consumed and does
            // nothing while the post uploads.
            tvPublishTeam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 上传中不允许点击
                }
            });
        } else {
            tvPublishTeam.setVisibility(View.GONE);
            if (item.getType() == 2) {//加入
                tvJoinTeam.setVisibility(View.VISIBLE);
                // isJoin 0 labels the button "加入聊天" (join chat); any other value labels it "聊天"
                // (chat).
                if (dataDto.getIsJoin() == 0) {//未加入-》加入聊天
                    tvJoinTeam.setText("加入聊天");
                } else {//已加入-》聊天
                    tvJoinTeam.setText("聊天");
                }
                tvJoinTeam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AntiShakeUtils.isInvalidClick(view)) {
                            return;
                        }
                        if (!PermissionUtil.isVisitor(mContext)) {
                            // isJoin is read when tapped, not at bind time, so after addTeam sets
                            // it to 1 the same button opens the chat. A value other than 1 sends a
                            // signup request.
                            if (dataDto.getIsJoin() == 1) {//如果已经加入组队，则跳转到聊天
                                // A chat group id of "-1" marks a dissolved group: the user gets a
                                // toast and no conversation opens.
                                if (item.getChatGroupId().equals("-1")) {
                                    ToastUtil.showToast(mContext, "聊天群组已解散");
                                } else {
                                    // The RongCloud group and private avatar/nickname setup runs
                                    // before the RongIM group conversation opens. The bundle
                                    // passes JOIN_GROUP as true to that screen.
                                    RongCloudUtil.initGroupConversationAvatarAndNickname(mContext);
                                    RongCloudUtil.initConversationAvatarAndNickname(mContext);
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("JOIN_GROUP", true);
                                    RongIM.getInstance().startConversation(mContext
                                            , Conversation.ConversationType.GROUP
                                            , item.getChatGroupId()
                                            , item.getChatGroupName()
                                            , bundle);
                                }

                            } else {//如果没有加入组队，报名
                                // The adapter position is read at tap time, so addTeam refreshes
                                // the row where the item currently sits.
                                addTeam(helper.getAdapterPosition(), item);
                            }
                        }
                    }
                });
            } else {
                tvJoinTeam.setVisibility(View.GONE);
            }
        }
    }

    /*
    关注部分
  */
    private void initFollow(BaseViewHolder helper, ListBean item) {
        // Three outcomes. A local post shows the upload label. The signed-in user's own post shows
        // the recommend button. Anyone else's post shows the follow toggle. tv_recommend is not
        // touched in the local branch, only the follow container.
        ListBean.DataDtoBean dataDto = item.getDataDto();
        final View llFollow = helper.getView(R.id.ll_follow);
        final TextView tvRecommend = helper.getView(R.id.tv_recommend);
        TextView tvPublishTeam = helper.getView(R.id.tv_upload);
        final TextView tvFollow = helper.getView(R.id.tv_follow);

        if (dataDto.isLocal()) {//显示立即上传
            tvPublishTeam.setVisibility(View.VISIBLE);
            llFollow.setVisibility(View.GONE);
            tvPublishTeam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 上传中不允许点击
                }
            });
        } else {//显示关注或者推荐
            tvPublishTeam.setVisibility(View.GONE);
            tvFollow.setText(dataDto.isFollow() ? "已关注" : "关注");
            int userId = dataDto.getUserId();
            // A stored user_id of 0 is the fallback, so without a login id only posts whose userId
            // is 0 count as the user's own.
            int selfId = SharedPrefUtil.getInt(mContext, "user_id", 0);
            if (userId == selfId && !dataDto.isLocal()) { // 自己的like的时候，显示推荐
                // Recommend value 0 means not yet recommended and shows the dark "推荐" style. Any
                // other value shows the grey "已推荐" style.
                tvRecommend.setText(item.getRecommend() == 0 ? "推荐" : "已推荐");
                tvRecommend.setTextColor(Color.parseColor(item.getRecommend() == 0 ? "#13171a" : "#CECED4"));
                tvRecommend.setBackgroundResource(item.getRecommend() == 0 ? R.drawable.shape_something_followed : R.drawable.shape_something_follow);
                llFollow.setVisibility(View.GONE);
                tvRecommend.setVisibility(View.VISIBLE);
                tvRecommend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A value above 0 blocks a second request. An SVIP user sends the request;
                        // anyone else gets the SVIP purchase popup anchored to this button.
                        if (item.getRecommend() > 0) {
                            return;
                        }
                        if (SharedPrefUtil.isSvip(mContext)) {
                            // Sends the post id with 1. On success the view switches to the grey
                            // recommended style, and the item's recommend value is set to 1 so
                            // later binds and clicks see it. Both error callbacks show the same
                            // retry toast.
                            OkHttpTools.getSelfTopApply(item.getDataDto().getId(), 1, new MyStringCallBack<BaseEntityBean>() {
                                @Override
                                public void onSuccess(BaseEntityBean result) {
                                    tvRecommend.setText("已推荐");
                                    tvRecommend.setBackgroundResource(R.drawable.shape_something_follow);
                                    tvRecommend.setTextColor(Color.parseColor("#CECED4"));
                                    item.setRecommend(1);
                                    ToastUtil.showToast(mContext, "已推荐");
                                }

                                @Override
                                public void onError() {
                                    ToastUtil.showToast(mContext, "申请失败，请稍后重试");
                                }

                                @Override
                                public void onFailed() {
                                    ToastUtil.showToast(mContext, "申请失败，请稍后重试");
                                }
                            });
                        } else {
                            // The popup needs an Activity, so this cast requires the adapter to be
                            // attached to one.
                            PaySvipPopWindow window = new PaySvipPopWindow((Activity) mContext);
                            window.show(tvRecommend);
                            window.setIndex(0);
                        }
                    }
                });

            } else { // 别人like的时候，暂时隐藏推荐，显示关注
                tvRecommend.setVisibility(View.GONE);
                llFollow.setVisibility(View.VISIBLE);
                // The followed state uses the grey text on the shape_something_follow drawable.
                // The unfollowed state uses the dark text on shape_something_followed.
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
                        if (!PermissionUtil.isVisitor(mContext)) {
                            // The tap flips the view and dataDto at once, then fires the request.
                            // For example, a followed author becomes "关注" immediately and unFollow
                            // runs. follow and unFollow only adjust the stored follow count and
                            // post events; they never touch this row.
                            if (dataDto.isFollow()) {// 取消关注
                                tvFollow.setText("关注");
                                llFollow.setBackgroundResource(R.drawable.shape_something_followed);
                                tvFollow.setTextColor(Color.parseColor("#13171a"));
                                dataDto.setFollow(false);
                                unFollow(dataDto.getUserId());
                            } else {// 马上关注
                                tvFollow.setText("已关注");
                                llFollow.setBackgroundResource(R.drawable.shape_something_follow);
                                tvFollow.setTextColor(Color.parseColor("#CECED4"));
                                dataDto.setFollow(true);
                                follow(dataDto.getUserId());
                            }
                        }

                    }
                });
            }
        }
    }

    /*
         一张图显示
        */
    private void convertShareImageOne(BaseViewHolder helper, final ListBean item) {
        // The single image's URL is the whole files string, with any "@@@" turned into a comma. No
        // splitting happens here, unlike the multi-image binders.
        final ListBean.DataDtoBean dataDto = item.getDataDto();
        List<ListBean.DataDtoBean.ImageInfosBean> imageInfos = dataDto.getImageInfos();
        ImageView ivOne = helper.getView(R.id.home_one_image);
        String thumb = dataDto.getFiles();
        if (dataDto.getFiles().contains("@@@")) {
            thumb = thumb.replace("@@@", ",");
        }
        if (imageInfos != null && imageInfos.size() > 0) {
            ListBean.DataDtoBean.ImageInfosBean imageInfosBean = imageInfos.get(0);
            double ratio = (double) imageInfosBean.getLength() / imageInfosBean.getWidth();
            // 长图剪切展示
            if (ratio > 4) {
                ivOne.setAdjustViewBounds(false);
                ivOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                ivOne.setAdjustViewBounds(true);
                ivOne.setScaleType(ImageView.ScaleType.FIT_START);
            }
        } else {
            ivOne.setAdjustViewBounds(true);
            ivOne.setScaleType(ImageView.ScaleType.FIT_START);
        }
        ivOne.setAdjustViewBounds(true);
        ivOne.setScaleType(ImageView.ScaleType.FIT_START);
        final ImageView ivFlap = helper.getView(R.id.iv_flap);
        // The flap is an overlay beside the image that opens the detail page. Its width is reset
        // to 0 on every bind, so a recycled row does not keep the previous image's width until the
        // new bitmap arrives.
        final FrameLayout.LayoutParams flapLayoutParams = (FrameLayout.LayoutParams) ivFlap.getLayoutParams();
        flapLayoutParams.width = 0;
        ivFlap.setLayoutParams(flapLayoutParams);
        ivFlap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDetails) {
                    return;
                }
                Intent intent = new Intent(mContext, NewSomethingDetailActivity.class);
                intent.putExtra("id", dataDto.getId());
                mContext.startActivity(intent);
            }
        });
        // Glide only applies the placeholder option to a view target, and this request uses a
        // SimpleTarget. The neutral drawable is therefore set here by hand to hide a recycled
        // row's old bitmap while loading.
        ivOne.setImageResource(R.drawable.shape_place_all);
        final String finalThumb = thumb;
        Glide.with(mContext)
                .asBitmap()
                .load(thumb)
                .apply(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).placeholder(R.drawable.shape_square_gray_eeeeee))
                .into(new SimpleTarget<Bitmap>() { //图片加圆角
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        try {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            int fullDp = mContext.getResources().getDimensionPixelSize(R.dimen.dp_360);
                            int fullDp300 = mContext.getResources().getDimensionPixelSize(R.dimen.dp_300);
                            int dp24 = mContext.getResources().getDimensionPixelSize(R.dimen.dp_24);
                            // Sizes are pixels from dimens. The flap fills what the image leaves
                            // of the dp_360 width minus dp_24. Suppose dp_360=1080, dp_300=900,
                            // dp_24=72 and the bitmap is 300x450. The height is under 900, so the
                            // width is scaled as if the height were 900: 900/450*300=600, and the
                            // flap gets 1080-600-72=408. A bitmap at least dp_300 tall uses its
                            // raw width instead.
                            if (height < fullDp300) {
                                int singleImageWidth = (int)((double) fullDp300 / height * width);
                                flapLayoutParams.width = fullDp - singleImageWidth - dp24;
                            } else {
                                flapLayoutParams.width = fullDp - width - dp24;
                            }
                            ivFlap.setLayoutParams(flapLayoutParams);
                            // Rounds the bitmap's corners with radius 8 via ImageUtils before
                            // showing it. Any exception in this callback is printed and the row
                            // keeps its placeholder.
                            Bitmap bitmap = ImageUtils.toRoundCorner(resource, 8);
                            ivOne.setImageBitmap(bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        // The empty listener keeps taps on an uploading post's image consumed and inert.
        if (dataDto.isLocal()) {
            ivOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 不做点击
                }
            });
        } else {
            ivOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The preview gets a single entry. The original is the whole sourceImgs
                    // string, and the thumbnail is the decoded URL used above.
                    List<ImageInfo> imgList = new ArrayList<>();
                    ImageInfo image = new ImageInfo();
                    image.setOriginUrl(dataDto.getSourceImgs());
                    image.setThumbnailUrl(finalThumb);
                    imgList.add(image);
                    onClickImages(0, imgList);
                }
            });
        }
    }

    /*
      两张图展示
     */
    private void convertShareImageTwo(BaseViewHolder helper, ListBean item) {
        // files and sourceImgs are split on commas into parallel lists, and entry i of one must
        // match entry i of the other. String.split drops trailing empty strings, so "a,b," gives
        // two entries. A "@@@" inside one entry becomes a comma only after the split, so it never
        // splits an entry. sourceImgs needs at least as many entries as files, and files no more
        // than two here, or the index lookups throw.
        final ListBean.DataDtoBean dataDto = item.getDataDto();
        final String imageString = dataDto.getFiles();
        List<String> imagePathList = new ArrayList<>();
        List<String> imageList = Arrays.asList(imageString.split(","));
        List<String> sourceImageList = Arrays.asList(dataDto.getSourceImgs().split(","));
        final boolean isLocal = dataDto.isLocal();
        List<ImageInfo> imgList = new ArrayList<>();

        for (int i = 0; i < imageList.size(); i++) {
            String imageUrl = imageList.get(i);
            if (imageUrl.contains("@@@")) {
                imageUrl = imageUrl.replace("@@@", ",");
            }
            imagePathList.add(imageUrl);
            ImageInfo image = new ImageInfo(imageUrl, sourceImageList.get(i));
            imgList.add(image);
        }

        ImageView imageView1 = helper.getView(R.id.home_two_image_one);
        ImageView imageView2 = helper.getView(R.id.home_two_image_two);
        ImageView[] imageViews = {imageView1, imageView2};

        // Glide gets centerCrop with radius-16 rounded corners for each cell. Clicks on a server
        // post open the preview at the tapped index over the full list built above, so the user
        // can swipe to the other image.
        for (int i = 0; i < imagePathList.size(); i++) {
            ImageView imageView = imageViews[i];
            if (i == 0) {
                Glide.with(mContext).asBitmap().load(imagePathList.get(i)).apply(new RequestOptions().centerCrop().placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, imagePathList.get(i)))).into(imageView);
            } else {
                Glide.with(mContext).asBitmap().load(imagePathList.get(i)).apply(new RequestOptions().centerCrop().placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, imagePathList.get(i)))).into(imageView);
            }
            if (isLocal) {
                imageViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 本地上传中不予点击
                    }
                });
            } else {
                final int clickedIndex = i;
                imageViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickImages(clickedIndex, imgList);
                    }
                });
            }
        }
    }

    /*
    三张图显示
   */
    private void convertShareImageThree(BaseViewHolder helper, ListBean item) {
        // Same parsing as the two-image binder, with three cells. files may hold at most three
        // entries and sourceImgs at least as many as files.
        final ListBean.DataDtoBean dataDto = item.getDataDto();
        final String imageString = dataDto.getFiles();
        List<String> imagePathList = new ArrayList<>();
        List<String> imageList = Arrays.asList(imageString.split(","));
        List<String> sourceImageList = Arrays.asList(dataDto.getSourceImgs().split(","));
        final boolean isLocal = dataDto.isLocal();
        List<ImageInfo> imgList = new ArrayList<>();

        for (int i = 0; i < imageList.size(); i++) {
            String imageUrl = imageList.get(i);
            if (imageUrl.contains("@@@")) {
                imageUrl = imageUrl.replace("@@@", ",");
            }
            imagePathList.add(imageUrl);
            ImageInfo image = new ImageInfo(imageUrl, sourceImageList.get(i));
            imgList.add(image);
        }
        ImageView imageView1 = helper.getView(R.id.home_three_image_one);
        ImageView imageView2 = helper.getView(R.id.home_three_image_two);
        ImageView imageView3 = helper.getView(R.id.home_three_image_three);
        ImageView[] imageViews = {imageView1, imageView2, imageView3};

        // Each of the three cells loads its image with centerCrop and radius-16 corners. When the
        // post is local the cells get inert listeners; otherwise each opens the preview at its own
        // index.
        for (int i = 0; i < imagePathList.size(); i++) {
            ImageView imageView = imageViews[i];
            if (i == 0) {
                Glide.with(mContext).asBitmap().load(imagePathList.get(i)).apply(new RequestOptions().centerCrop().placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, imagePathList.get(i)))).into(imageView);
            } else if (i == 1) {
                Glide.with(mContext).asBitmap().load(imagePathList.get(i)).apply(new RequestOptions().centerCrop().placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, imagePathList.get(i)))).into(imageView);
            } else {
                Glide.with(mContext).asBitmap().load(imagePathList.get(i)).apply(new RequestOptions().centerCrop().placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, imagePathList.get(i)))).into(imageView);
            }
            if (isLocal) {
                imageViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 本地上传中不予点击
                    }
                });
            } else {
                final int clickedIndex = i;
                imageViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickImages(clickedIndex, imgList);
                    }
                });
            }
        }
    }

    /*
     四张图显示
    */
    private void convertShareImageFour(BaseViewHolder helper, ListBean item) {
        // Same parsing as the other grids, with four cells. files may hold at most four entries,
        // and each needs a matching sourceImgs entry.
        final ListBean.DataDtoBean dataDto = item.getDataDto();
        final String imageString = dataDto.getFiles();
        List<String> imagePathList = new ArrayList<>();
        List<String> imageList = Arrays.asList(imageString.split(","));
        List<String> sourceImageList = Arrays.asList(dataDto.getSourceImgs().split(","));
        final boolean isLocal = dataDto.isLocal();
        List<ImageInfo> imgList = new ArrayList<>();

        for (int i = 0; i < imageList.size(); i++) {
            String imageUrl = imageList.get(i);
            if (imageUrl.contains("@@@")) {
                imageUrl = imageUrl.replace("@@@", ",");
            }
            imagePathList.add(imageUrl);
            ImageInfo image = new ImageInfo(imageUrl, sourceImageList.get(i));
            imgList.add(image);
        }

        ImageView imageView1 = helper.getView(R.id.home_four_image_one);
        ImageView imageView2 = helper.getView(R.id.home_four_image_two);
        ImageView imageView3 = helper.getView(R.id.home_four_image_three);
        ImageView imageView4 = helper.getView(R.id.home_four_image_four);
        ImageView[] imageViews = {imageView1, imageView2, imageView3, imageView4};

        // Each of the four cells loads its image and gets its listener as in the smaller grids.
        // clickedIndex is copied into a final local so every listener keeps its own cell's index.
        for (int i = 0; i < imagePathList.size(); i++) {
            ImageView imageView = imageViews[i];
            if (i == 0) {
                Glide.with(mContext).asBitmap().load(imagePathList.get(i)).apply(new RequestOptions().centerCrop().placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, imagePathList.get(i)))).into(imageView);
            } else if (i == 1) {
                Glide.with(mContext).asBitmap().load(imagePathList.get(i)).apply(new RequestOptions().centerCrop().placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, imagePathList.get(i)))).into(imageView);
            } else if (i == 2) {
                Glide.with(mContext).asBitmap().load(imagePathList.get(i)).apply(new RequestOptions().centerCrop().placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, imagePathList.get(i)))).into(imageView);
            } else {
                Glide.with(mContext).asBitmap().load(imagePathList.get(i)).apply(new RequestOptions().centerCrop().placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, imagePathList.get(i)))).into(imageView);
            }
            if (isLocal) {
                imageViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 本地上传中不予点击
                    }
                });
            } else {
                final int clickedIndex = i;
                imageViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickImages(clickedIndex, imgList);
                    }
                });
            }
        }
    }

    /*
     五张展示
    */
    private void convertShareImageFive(BaseViewHolder helper, ListBean item) {
        // Five-image variant on the shared five/six grid layout. isLocal is read from dataDto
        // inside the loop rather than cached. The sixth cell is not touched here.
        final ListBean.DataDtoBean dataDto = item.getDataDto();
        final String imageString = dataDto.getFiles();
        List<String> imagePathList = new ArrayList<>();
        List<String> imageList = Arrays.asList(imageString.split(","));
        List<String> sourceImageList = Arrays.asList(dataDto.getSourceImgs().split(","));
        List<ImageInfo> imgList = new ArrayList<>();

        for (int i = 0; i < imageList.size(); i++) {
            String imageUrl = imageList.get(i);
            if (imageUrl.contains("@@@")) {
                imageUrl = imageUrl.replace("@@@", ",");
            }
            imagePathList.add(imageUrl);
            ImageInfo image = new ImageInfo(imageUrl, sourceImageList.get(i));
            imgList.add(image);
        }

        ImageView imageView1 = helper.getView(R.id.home_five_six_image_one);
        ImageView imageView2 = helper.getView(R.id.home_five_six_image_two);
        ImageView imageView3 = helper.getView(R.id.home_five_six_image_three);
        ImageView imageView4 = helper.getView(R.id.home_five_six_image_four);
        ImageView imageView5 = helper.getView(R.id.home_five_six_image_five);
        ImageView[] imageViews = {imageView1, imageView2, imageView3, imageView4, imageView5};

        // Each of the five cells loads with centerCrop and radius-16 corners. A local post gets
        // inert listeners; a server post opens the preview at the tapped index.
        for (int i = 0; i < imagePathList.size(); i++) {
            ImageView imageView = imageViews[i];
            if (i == 0) {
                Glide.with(mContext).asBitmap().load(imagePathList.get(i)).apply(new RequestOptions().centerCrop().placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, imagePathList.get(i)))).into(imageView);
            } else if (i == 2) {
                Glide.with(mContext).asBitmap().load(imagePathList.get(i)).apply(new RequestOptions().centerCrop().placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, imagePathList.get(i)))).into(imageView);
            } else if (i == 3) {
                Glide.with(mContext).asBitmap().load(imagePathList.get(i)).apply(new RequestOptions().centerCrop().placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, imagePathList.get(i)))).into(imageView);
            } else {
                Glide.with(mContext).asBitmap().load(imagePathList.get(i)).apply(new RequestOptions().centerCrop().placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, imagePathList.get(i)))).into(imageView);
            }
            if (dataDto.isLocal()) {
                imageViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 本地上传中不予点击
                    }
                });
            } else {
                final int clickedIndex = i;
                imageViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickImages(clickedIndex, imgList);
                    }
                });
            }
        }
    }

    /*
      六张图展示
    */
    private void convertShareImageSix(BaseViewHolder helper, ListBean item) {
        // Six-image variant on the same grid ids as the five-image binder. files may hold at most
        // six entries, each with a matching sourceImgs entry.
        final ListBean.DataDtoBean dataDto = item.getDataDto();
        final String imageString = dataDto.getFiles();
        List<String> imagePathList = new ArrayList<>();
        List<String> imageList = Arrays.asList(imageString.split(","));
        List<String> sourceImageList = Arrays.asList(dataDto.getSourceImgs().split(","));
        List<ImageInfo> imgList = new ArrayList<>();

        for (int i = 0; i < imageList.size(); i++) {
            String imageUrl = imageList.get(i);
            if (imageUrl.contains("@@@")) {
                imageUrl = imageUrl.replace("@@@", ",");
            }
            imagePathList.add(imageUrl);
            ImageInfo image = new ImageInfo(imageUrl, sourceImageList.get(i));
            imgList.add(image);
        }

        ImageView imageView1 = helper.getView(R.id.home_five_six_image_one);
        ImageView imageView2 = helper.getView(R.id.home_five_six_image_two);
        ImageView imageView3 = helper.getView(R.id.home_five_six_image_three);
        ImageView imageView4 = helper.getView(R.id.home_five_six_image_four);
        ImageView imageView5 = helper.getView(R.id.home_five_six_image_five);
        ImageView imageView6 = helper.getView(R.id.home_five_six_image_six);
        ImageView[] imageViews = {imageView1, imageView2, imageView3, imageView4, imageView5, imageView6};
        // When exactly five paths arrive, the sixth cell is INVISIBLE rather than GONE, so it
        // still takes its grid space and the other five keep their positions. Any other count
        // makes it visible again, undoing the state a recycled row may carry.
        if (imagePathList.size() == 5) {
            imageViews[5].setVisibility(View.INVISIBLE);
        } else {
            imageViews[5].setVisibility(View.VISIBLE);
        }

        // Each loaded cell gets centerCrop with radius-16 corners and a click listener; a server
        // post's cells open the preview at their own index.
        for (int i = 0; i < imagePathList.size(); i++) {
            ImageView imageView = imageViews[i];
            if (i == 0) {
                Glide.with(mContext).asBitmap().load(imagePathList.get(i)).apply(new RequestOptions().centerCrop().placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, imagePathList.get(i)))).into(imageView);
            } else if (i == 2) {
                Glide.with(mContext).asBitmap().load(imagePathList.get(i)).apply(new RequestOptions().centerCrop().placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, imagePathList.get(i)))).into(imageView);
            } else if (i == 3) {
                Glide.with(mContext).asBitmap().load(imagePathList.get(i)).apply(new RequestOptions().centerCrop().placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, imagePathList.get(i)))).into(imageView);
            } else if (i == 5) {
                Glide.with(mContext).asBitmap().load(imagePathList.get(i)).apply(new RequestOptions().centerCrop().placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, imagePathList.get(i)))).into(imageView);
            } else {
                Glide.with(mContext).asBitmap().load(imagePathList.get(i)).apply(new RequestOptions().centerCrop().placeholder(R.drawable.shape_square_gray_eeeeee))
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16, GlideRoundedCornersTransform.CornerType.ALL, imagePathList.get(i)))).into(imageView);
            }
            if (dataDto.isLocal()) {
                imageViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 本地上传中不予点击
                    }
                });
            } else {
                final int clickedIndex = i;
                imageViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickImages(clickedIndex, imgList);
                    }
                });
            }
        }
    }

    /*
    点击图片放大
   */
    private void onClickImages(int clickedIndex, List<ImageInfo> imgList) {
        // ImagePreview is a shared instance, so each call sets every option again before start().
        // Values left over from an earlier call are replaced. It always loads originals, closes on
        // click or drag, shows the download button and index indicator, and saves downloads into
        // the named folder.
        ImagePreview.getInstance()
                .setContext(mContext)
                .setIndex(clickedIndex)
                .setImageInfoList(imgList)
                .setGroups(null)
                .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                .setFolderName("Banwai/Download")
                .setZoomTransitionDuration(500)
                .setEnableClickClose(true)
                .setEnableDragClose(true)
                .setShowCloseButton(false)
                .setCloseIconResId(R.drawable.ic_action_close)
                .setShowDownButton(true)
                .setDownIconResId(R.drawable.icon_download_new)
                .setShowIndicator(true)
                .setErrorPlaceHolder(R.drawable.load_failed)
                .start();
    }

    /*
    创建视频
   */
    private void convertVideo(BaseViewHolder helper, final ListBean item) {
        // The cover is a fixed conversion image for local posts or when no cover URL exists,
        // otherwise the video's own cover. new_meet_card_bg is the fallback while it loads.
        final ListBean.DataDtoBean dataDto = item.getDataDto();
        final HomeShortVideo gsyVideoPlayer = helper.getView(R.id.video_item_player);
        final ListBean.VideoBean video = item.getVideo();
        gsyVideoPlayer.loadCoverImage((dataDto.isLocal() || video.getVideoImg() == null) ? "http://media.example/videos-img/video-convert.png" : video.getVideoImg(), R.mipmap.new_meet_card_bg);
        gsyVideoPlayer.setSomethingId(dataDto.getId());
        // Resets the recycled player's UI state before it is set up for this row's video.
        gsyVideoPlayer.initUIState();
        // Without a converted URL the row shows only the cover: no source, mute button or
        // callbacks are configured.
        if (video.getConvertUrl() != null) {
            // setUpLazy stores the URL and defers preparing the source until playback starts,
            // which keeps binding cheap for rows the user scrolls past.
            gsyVideoPlayer.setUpLazy(video.getConvertUrl(), true, null, null, "");
            //隐藏title
            gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
            //隐藏返回键
            gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
            //设置旋转
            gsyVideoPlayer.setRotateViewAuto(false);
            //是否需要全屏锁定屏幕功能
            gsyVideoPlayer.setLockLand(false);
            //设置播放过程中的tag
            gsyVideoPlayer.setPlayTag("lookVideo");
            gsyVideoPlayer.setAutoFullWithSize(false);
            //音频焦点冲突时是否释放
            gsyVideoPlayer.setReleaseWhenLossAudio(false);
            //全屏动画
            gsyVideoPlayer.setShowFullAnimation(true);
            //是否可以滑动界面改变进度，false表示不可以
            gsyVideoPlayer.setIsTouchWiget(false);
            //准备完成后自动开始播放
            gsyVideoPlayer.setStartAfterPrepared(true);
            //设置是否循环播放
            gsyVideoPlayer.setLooping(true);
            //设置全屏是否需要锁
            gsyVideoPlayer.setNeedLockFull(false);
            // 设置视频item在列表中的位置
            gsyVideoPlayer.setPlayPosition(helper.getAdapterPosition());

            final ImageView ivVoice = helper.getView(R.id.iv_voice);
            // The mute preference defaults to true, so videos start muted until the user unmutes.
            // The icon is selected while muted.
            boolean needMute = SharedPrefUtil.getBoolean(mContext, "VIDEO_NEED_MUTE", true);
            ivVoice.setSelected(needMute);
            ivVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles mute on the shared GSYVideoManager and reads the result back. It
                    // then persists it under VIDEO_NEED_MUTE, passes it to the player's
                    // requestFocus and mirrors it on the icon.
                    boolean needMute = !GSYVideoManager.instance().isNeedMute();
                    GSYVideoManager.instance().setNeedMute(needMute);
                    needMute = GSYVideoManager.instance().isNeedMute();
                    SharedPrefUtil.putBoolean(mContext, "VIDEO_NEED_MUTE", needMute);
                    gsyVideoPlayer.requestFocus(needMute);
                    ivVoice.setSelected(needMute);
                }
            });
            // The same persisted mute setting is applied again on start-icon click, on prepare
            // start and on prepared. The shared GSYVideoManager may have been switched by another
            // row, and each step keeps this row's icon and audio in line with the stored choice.
            gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onClickStartIcon(String url, Object... objects) {
                    super.onClickStartIcon(url, objects);
                    boolean needMute = SharedPrefUtil.getBoolean(mContext, "VIDEO_NEED_MUTE", true);
                    ivVoice.setSelected(needMute);
                    GSYVideoManager.instance().setNeedMute(needMute);
                }

                @Override
                public void onStartPrepared(String url, Object... objects) {
                    super.onStartPrepared(url, objects);
                    boolean needMute = SharedPrefUtil.getBoolean(mContext, "VIDEO_NEED_MUTE", true);
                    ivVoice.setSelected(needMute);
                    GSYVideoManager.instance().setNeedMute(needMute);
                }

                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    boolean needMute = SharedPrefUtil.getBoolean(mContext, "VIDEO_NEED_MUTE", true);
                    ivVoice.setSelected(needMute);
                    GSYVideoManager.instance().setNeedMute(needMute);
                }
            });
        }

    }

    /*
     分享音乐
     */
    private void convertShareVoice(BaseViewHolder helper, ListBean item) {
        // Album art loads with radius-10 corners, a music placeholder and the link icon on error.
        final ListBean.MusicBean music = item.getMusic();
        ImageView img = helper.getView(R.id.iv_home_vertical_music_albm);
        Glide.with(mContext).load(music.getOssPic())
                .apply(new RequestOptions().placeholder(R.drawable.shape_music_place).error(R.mipmap.icon_link_img))
                .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(10,
                        GlideRoundedCornersTransform.CornerType.ALL))).into(img);

        TextView artName = helper.getView(R.id.tv_card_music_name);
        TextView songName = helper.getView(R.id.tv_card_art_name);
        // Both fields must be non-empty. Otherwise only the view held in artName gets "暂无信息", and
        // the one held in songName is left unchanged.
        if (!music.getSongName().equals("") && !music.getArtistName().equals("")) {
            songName.setText(music.getSongName());
            artName.setText(music.getArtistName());
        } else {
            artName.setText("暂无信息");
        }
        helper.getView(R.id.rl_home_vertical_share_music).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The audio URL is handed over through the static StaticConstant.chatMusicEvent,
                // created on first use and reused after. isChatMusic is cleared, then
                // ChatMusicActivity starts with no extras, so the URL travels only through that
                // static field.
                if (StaticConstant.chatMusicEvent == null) {
                    StaticConstant.chatMusicEvent = new ChatMusicEvent(music.getOssUrl());
                    StaticConstant.isChatMusic = false;
                } else {
                    StaticConstant.chatMusicEvent.setUrl(music.getOssUrl());
                    StaticConstant.isChatMusic = false;
                }
                Intent intent = new Intent(mContext, ChatMusicActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    /*
     链接分享
     */
    private void convertShareLink(BaseViewHolder helper, ListBean item) {
        // Uses the same view ids as the music card, and the link address goes through the same
        // static field. Tapping a link card therefore also opens ChatMusicActivity.
        final ListBean.LinkBean link = item.getLink();
        ImageView img = helper.getView(R.id.iv_home_vertical_music_albm);
        Glide.with(mContext).load(link.getLinkPic())
                .apply(new RequestOptions().placeholder(R.drawable.shape_music_place).error(R.mipmap.icon_link_img))
                .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(10,
                        GlideRoundedCornersTransform.CornerType.ALL))).into(img);

        TextView songName = helper.getView(R.id.tv_card_art_name);
        // An empty or null link name shows "暂无信息".
        if (!TextUtils.isEmpty(link.getLinkName())) {
            songName.setText(link.getLinkName());
        } else {
            songName.setText("暂无信息");
        }
        helper.getView(R.id.rl_home_vertical_share_music).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StaticConstant.chatMusicEvent == null) {
                    StaticConstant.chatMusicEvent = new ChatMusicEvent(link.getLinkAddress());
                    StaticConstant.isChatMusic = false;
                } else {
                    StaticConstant.chatMusicEvent.setUrl(link.getLinkAddress());
                    StaticConstant.isChatMusic = false;
                }
                Intent intent = new Intent(mContext, ChatMusicActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    /*
      中心居图
     */
    public class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Context context, int drawableRes) {
            super(context, drawableRes);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text,
                         int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable drawableCompat = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // (y+descent + y+ascent)/2 is the middle of the text between ascent and descent, and
            // half the drawable's height is subtracted. Example: y=100, ascent=-30, descent=10
            // gives (10+100+100-30)/2=90; with a drawable bottom of 20, transY=80, so the icon
            // spans 80 to 100 and is centred on 90.
            int transY = (fm.descent + y + y + fm.ascent) / 2 - drawableCompat.getBounds().bottom / 2;
            // save and restore wrap the translate, so text drawn after this span is not shifted.
            canvas.save();
            canvas.translate(x, transY);
            drawableCompat.draw(canvas);
            canvas.restore();
        }
    }

    /*
    每日话题
   */
    private void convertTopicToday(BaseViewHolder helper, final ListBean item) {
        // The topic image loads with radius-16 corners. Tapping the image area opens
        // TodayTopicActivity with the post's viewsId.
        final ListBean.DataDtoBean data = item.getDataDto();
        ImageView imgLayout = helper.getView(R.id.iv_img);
        Glide.with(mContext)
                .load(data.getImgUrl())
                .apply(new RequestOptions().placeholder(R.drawable.shape_square_gray_eeeeee))
                .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16,
                        GlideRoundedCornersTransform.CornerType.ALL)))
                .into(imgLayout);
        helper.getView(R.id.rl_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, TodayTopicActivity.class);
                intent.putExtra("viewsId", data.getViewsId());
                mContext.startActivity(intent);
            }
        });
    }

    /*
    用户推荐
    */
    private void convertPersonRecommend(BaseViewHolder helper, ListBean item) {
        // Each bind creates a new horizontal layout manager and a new
        // SomethingRecommendPersonAdapter over item.getUser(), replacing whatever a recycled row
        // held.
        final RecyclerView recommend = helper.getView(R.id.rv_recommend);
        recommend.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        SomethingRecommendPersonAdapter personAdapter = new SomethingRecommendPersonAdapter(item.getUser());
        recommend.setAdapter(personAdapter);
    }

    /*
     组队推荐
    */
    private void convertTeamRecommend(BaseViewHolder helper, ListBean item) {
        // The background image loads with radius-20 corners, and title and description text are
        // set. The tap is only registered as a child click, so the host decides where it leads.
        final ListBean.DataDtoBean data = item.getDataDto();
        ImageView imgTeam = helper.getView(R.id.iv_img);
        Glide.with(mContext)
                .load(data.getImgBackGroundPath())
                .apply(new RequestOptions().placeholder(R.drawable.shape_place_all))
                .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(20,
                        GlideRoundedCornersTransform.CornerType.ALL)))
                .into(imgTeam);
        helper.setText(R.id.tv_title, data.getTitle());
        helper.setText(R.id.tv_describe, data.getDescribes());
        helper.addOnClickListener(R.id.rl_recommend);//点击跳转组队详情
    }

    /*
    创建组队
   */
    private void convertTeam(BaseViewHolder helper, final ListBean item) {
        //点击事件
        helper.addOnClickListener(R.id.iv_team_share);//分享
        // Share and delete taps go to the host's item-child click callback. The delete icon is
        // visible only when the post's userId equals the stored user_id, which falls back to 0.
        helper.addOnClickListener(R.id.iv_team_delete);//删除

        final ListBean.DataDtoBean data = item.getDataDto();
        helper.setGone(R.id.iv_team_delete, item.getDataDto().getUserId() == SharedPrefUtil.getInt(mContext, "user_id", 0));

        String albumImg = "";
        String sourceImg = "";
        // Only filetype 2 carries an image. The first comma-separated entry of files and of
        // sourceImgs is used, so "a.jpg,b.jpg" yields "a.jpg". Other file types leave both strings
        // empty and the image view is hidden.
        if (data.getFiletype() == 2) {
            if (data.getFiles().contains(",")) {//包含逗号，多图
                albumImg = data.getFiles().split(",")[0];
            } else {//单图
                albumImg = data.getFiles();
            }
            sourceImg = data.getSourceImgs().contains(",") ? data.getSourceImgs().split(",")[0] : data.getSourceImgs();
        }

        final ImageView imgTeam = helper.getView(R.id.iv_team);
        if (!TextUtils.isEmpty(albumImg)) {
            imgTeam.setVisibility(View.VISIBLE);
            // "@@@" is turned into a comma only after the first entry has been taken, as in the
            // image grids.
            if (albumImg.contains("@@@")) {
                albumImg = albumImg.replace("@@@", ",");
            }
            final String finalAlbumImg = albumImg;
            final String finalSouceImg = sourceImg;
            Glide.with(mContext).asBitmap().load(albumImg).apply(new RequestOptions().placeholder(R.drawable.shape_square_gray_eeeeee))
                    .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(16,
                            GlideRoundedCornersTransform.CornerType.ALL))).into(imgTeam);
            // Tapping the picture opens the preview with that one thumbnail and its source image.
            imgTeam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<ImageInfo> imgList = new ArrayList<>();
                    ImageInfo image = new ImageInfo(finalAlbumImg, finalSouceImg);
                    imgList.add(image);
                    onClickImages(0, imgList);
                }
            });
        } else {//无图片
            imgTeam.setVisibility(View.GONE);
        }

        //已加入
        helper.setText(R.id.tv_home_team_num, data.getCurrentSignup() + "名同学已加入");
        List<ListBean.DataDtoBean.TeamMemberBean> teamMemberList = data.getMemberList();
        // Four avatar slots. Iteration i shows slot i and hides every later slot, so after the
        // loop the first n slots are visible and the rest hidden, for n up to 4. With two members:
        // i=0 shows slot 1 and hides 2 to 4, then i=1 shows slot 2 and hides 3 and 4. Members
        // beyond the fourth are not shown.
        if (teamMemberList != null && teamMemberList.size() > 0) {
            for (int i = 0; i < teamMemberList.size(); i++) {
                switch (i) {
                    case 0:
                        helper.getView(R.id.iv_home_team_avatar1_container).setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(teamMemberList.get(0).getAvatar())
                                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                                .into((ImageView) helper.getView(R.id.iv_home_team_avatar1));
                        helper.getView(R.id.iv_home_team_avatar2_container).setVisibility(View.GONE);
                        helper.getView(R.id.iv_home_team_avatar3_container).setVisibility(View.GONE);
                        helper.getView(R.id.iv_home_team_avatar4_container).setVisibility(View.GONE);
                        break;
                    case 1:
                        helper.getView(R.id.iv_home_team_avatar2_container).setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(teamMemberList.get(1).getAvatar())
                                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                                .into((ImageView) helper.getView(R.id.iv_home_team_avatar2));
                        helper.getView(R.id.iv_home_team_avatar3_container).setVisibility(View.GONE);
                        helper.getView(R.id.iv_home_team_avatar4_container).setVisibility(View.GONE);
                        break;
                    case 2:
                        helper.getView(R.id.iv_home_team_avatar3_container).setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(teamMemberList.get(2).getAvatar())
                                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                                .into((ImageView) helper.getView(R.id.iv_home_team_avatar3));
                        helper.getView(R.id.iv_home_team_avatar4_container).setVisibility(View.GONE);
                        break;
                    case 3:
                        helper.getView(R.id.iv_home_team_avatar4_container).setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(teamMemberList.get(3).getAvatar())
                                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                                .into((ImageView) helper.getView(R.id.iv_home_team_avatar4));
                        break;
                }
            }
        }

        // Only a member, isJoin 1, can open TeamMatesActivity, with the team id as an extra.
        // Others get a toast asking them to join first.
        helper.getView(R.id.rl_home_team_avatar_total).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                if (data.getIsJoin() == 1) {
                    Intent intent = new Intent(mContext, TeamMatesActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra("teamId", data.getId());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else {
                    ToastUtil.showToast(mContext, "您需要加入组队才可查阅队员信息");
                }
            }
        });
    }

    //每个item都有的
    public void convertShareComment(final BaseViewHolder helper, final ListBean item) {
        // Runs for all post types except team. Likes come first via convertShare. In detail mode
        // the formatted time replaces the new-comment entry; in the list the entry is shown.
        // v_text is shown for filetype 1.
        final ListBean.DataDtoBean dataDto = item.getDataDto();
        convertShare(helper, item);
        TextView tvTime = helper.getView(R.id.tv_details_time);
        TextView tvNewComment = helper.getView(R.id.tv_new_comment);
        if (isDetails) { //详情
            tvTime.setVisibility(View.VISIBLE);
            tvNewComment.setVisibility(View.GONE);
            tvTime.setText(DateUtils.getFormatTimeDetails(dataDto.getCreateTime()));
        } else { //列表
            tvNewComment.setVisibility(View.VISIBLE);
        }
        helper.setGone(R.id.v_text, dataDto.getFiletype() == 1);

        // The detail page uses CommentDetailsListView and the list uses CommentListView. Each
        // binder shows only its own widget.
        if (isDetails) convertCommentListDetails(helper, item);
        else convertCommentList(helper, item);

        helper.setGone(R.id.home_vertical_divide, !isDetails);
        TextView favours = helper.getView(R.id.favours);
        RelativeLayout rlFavours = helper.getView(R.id.rl_favours);
        // The liker names show only in detail mode with a non-empty point list; every other case
        // hides the block.
        if (isDetails){
            if (item.getPointList() != null && item.getPointList().size() > 0) {//详情
                showFavours(favours,
                        helper.getView(R.id.tv_open),
                        helper.getView(R.id.tv_close),
                        item.getPointList());
                rlFavours.setVisibility(View.VISIBLE);
            } else {
                rlFavours.setVisibility(View.GONE);
            }
        }else{
            rlFavours.setVisibility(View.GONE);
        }

        //删除按钮
        TextView tvMine = helper.getView(R.id.iv_delete);
        // The delete button shows only for the signed-in user's own post, compared against the
        // stored user_id with 0 as fallback.
        if (dataDto.getUserId() == SharedPrefUtil.getInt(mContext, "user_id", 0)) {//自己的
            tvMine.setVisibility(View.VISIBLE);
        } else {
            tvMine.setVisibility(View.GONE);
        }

        // Clicks are wired only for posts already on the server. An uploading local post gets no
        // share, delete, item or comment handlers from this method.
        if (!dataDto.isLocal()) { // 正常状态时，逻辑处理
            //点击事件
            helper.addOnClickListener(R.id.iv_share); //分享
            helper.itemView.setOnClickListener(new View.OnClickListener() {//跳转详情
                @Override
                public void onClick(View v) {
                    if (AntiShakeUtils.isInvalidClick(v)) {
                        return;
                    }
                    // The checks run when the row is tapped, so a post that turned local, a team
                    // row or the detail page never opens another detail screen.
                    if (dataDto.isLocal() // 本地假数据
                            || item.getItemType() == 11 //组队
                            || isDetails) { //详情
                        return;
                    } else {
                        Intent intent = new Intent(mContext, NewSomethingDetailActivity.class);//跳转详情
                        intent.putExtra("id", dataDto.getId());
                        mContext.startActivity(intent);
                    }
                }
            });
            helper.addOnClickListener(R.id.iv_delete); //删除
            // Both comment entry points debounce, then pass the item and its current adapter
            // position to the listener. They do nothing when no listener is set.
            helper.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener() { //评论
                @Override
                public void onClick(View v) {
                    if (AntiShakeUtils.isInvalidClick(v)) {
                        return;
                    }
                    if (listener != null) {
                        listener.addComment(item, helper.getAdapterPosition());
                    }
                }
            });
            helper.getView(R.id.tv_new_comment).setOnClickListener(new View.OnClickListener() { //评论
                @Override
                public void onClick(View v) {
                    if (AntiShakeUtils.isInvalidClick(v)) {
                        return;
                    }
                    if (listener != null) {
                        listener.addComment(item, helper.getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Builds "name、name、name" with a ClickableSpan over each nickname only, not the separator.
     * Tapping a name opens that user's page unless the viewer is a visitor. The id is parsed with
     * Integer.valueOf, so a non-numeric id throws on tap.
     */
    private void showFavours(final TextView favours, final TextView tvOpen, final TextView tvClose, final List<ListBean.PointList> pointLists) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        int start, end;
        int textCount = 0;
        for(int i = 0; i < pointLists.size(); i++){
            start = stringBuilder.length();
            String nickname = pointLists.get(i).getNickname();
            stringBuilder.append(nickname);
            textCount += nickname.length();
            end = stringBuilder.length();
            if (i != pointLists.size() - 1){
                stringBuilder.append("、");
            }
            final int finalI = i;
            stringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (!PermissionUtil.isVisitor(mContext)) {
                        Intent intent = new Intent(mContext, SelfCenterActivity.class);
                        intent.putExtra("id", Integer.valueOf(pointLists.get(finalI).getId()));
                        mContext.startActivity(intent);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // The expand link appears when the nicknames total more than 23 * 3 = 69 characters,
        // separators not counted. For example, ten seven-character names make 70 and show it.
        tvOpen.setVisibility(textCount > 23 * 3 ? View.VISIBLE : View.GONE);
        favours.setText(stringBuilder);
        // ClickableSpan only receives taps when the TextView has a link movement method.
        favours.setMovementMethod(MyLinkMovementMethod.getInstance());
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening lifts the line limit; closing restores 3 lines. Each swaps which of the
                // two toggles is visible.
                favours.setMaxLines(Integer.MAX_VALUE);
                tvClose.setVisibility(View.VISIBLE);
                tvOpen.setVisibility(View.GONE);
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                favours.setMaxLines(3);
                tvClose.setVisibility(View.GONE);
                tvOpen.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 点赞
     */
    private void convertShare(BaseViewHolder helper, ListBean item) {
        // The SparkButton is disabled and not clickable, so taps fall through to the ll_like
        // container, which owns the toggle. Its checked state mirrors isPoint 1.
        final ListBean.DataDtoBean dataDto = item.getDataDto();
        final SparkButton sbPraise = helper.getView(R.id.sb_praise);
        final TextView tvPraise = helper.getView(R.id.tv_praise);
        sbPraise.setClickable(false);
        sbPraise.setEnabled(false);
        if (dataDto.getIsPoint() == 1) {//点赞
            sbPraise.setChecked(true);
        } else {//没点赞
            sbPraise.setChecked(false);
        }

        helper.setText(R.id.tv_praise, String.valueOf(dataDto.getPointNum()));//点赞数量

        helper.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Local posts ignore the tap, and AntiShakeUtils drops rapid repeats.
                if (dataDto.isLocal()) {
                    return;
                }
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                // The count and flag change on dataDto before the request. For example, count 5
                // and isPoint 0 become 6, checked with the animation; a second tap brings it back
                // to 5, unchecked. favour is sent with only the id in both directions, and its
                // callbacks do nothing, so the row keeps the count set on tap.
                int count = dataDto.getPointNum();
                int shareId = dataDto.getId();
                if (dataDto.getIsPoint() == 0) {//无点赞
                    dataDto.setPointNum(++count);
                    tvPraise.setText(String.valueOf(count));
                    dataDto.setIsPoint(1);
                    sbPraise.setChecked(true);
                    sbPraise.playAnimation();
                } else {//有点赞
                    dataDto.setPointNum(--count);
                    tvPraise.setText(String.valueOf(count));
                    dataDto.setIsPoint(0);
                    sbPraise.setChecked(false);
                }
                // On the detail page the new like state, count and post id are posted as
                // SomethingNewFavourEvent so subscribers elsewhere can update their copy.
                if (isDetails) {
                    EventBus.getDefault().post(new SomethingNewFavourEvent(dataDto.getIsPoint(), dataDto.getPointNum(), dataDto.getId()));
                }
                favour(shareId);
            }
        });
    }

    /**
     * 点赞
     */
    private void favour(int shareId) {
        OkHttpTools.shareFavour(shareId, new MyStringCallBack() {
            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * List-mode comments. The count label is the size of the item's comment list, which must be
     * non-null. This path runs only when isDetails is false, so fl_empty is always hidden here,
     * even with no comments.
     */
    private void convertCommentList(BaseViewHolder helper, final ListBean item) {
        List<ListBean.CommentListBean> list = item.getCommentList();
        helper.setText(R.id.tv_comment_num, String.valueOf(list.size()));
        if (list.size() == 0) {
            helper.setGone(R.id.clv_comment, false);
            helper.setGone(R.id.fl_empty, isDetails);
        } else {
            helper.setGone(R.id.clv_comment, true);
            helper.setGone(R.id.fl_empty, false);
            CommentListView lv = helper.getView(R.id.clv_comment);
            lv.setOnCommentClickListener(new OnCommentClickListener() {
                @Override
                public void onCommentClick(int p) { //评论点击事件,代表回复评论
                    if (listener != null) {
                        listener.replyComment(item, p, helper.getAdapterPosition());
                    }
                }

                @Override
                public void onCommentLongClick(int gp, int parent, int child, ListBean.CommentListBean com) {
                    if (listener != null) {
                        listener.onLongComment(gp, helper.getAdapterPosition(), parent, child, item, com);
                    }
                }
            });
            // setList hands the comments to the widget, and notifyDataSetChanged receives the
            // isDetails flag, which is false on this path.
            lv.setList(list);
            lv.notifyDataSetChanged(isDetails);
        }
    }

    private void convertCommentListDetails(BaseViewHolder helper, final ListBean item) {
        // Detail-mode comments. The list-mode widget is hidden first. With no comments fl_empty is
        // shown, since isDetails is true on this path.
        helper.setGone(R.id.clv_comment, false);
        List<ListBean.CommentListBean> list = item.getCommentList();
        helper.setText(R.id.tv_comment_num, String.valueOf(list.size()));
        if (list.size() == 0) {
            helper.setGone(R.id.clv_comment_details, false);
            helper.setGone(R.id.fl_empty, isDetails);
        } else {
            helper.setGone(R.id.clv_comment_details, true);
            helper.setGone(R.id.fl_empty, false);
            CommentDetailsListView lv = helper.getView(R.id.clv_comment_details);
            // Same reply and long-press forwarding as the list-mode widget, using
            // CommentDetailsListView.
            lv.setOnCommentClickListener(new OnCommentClickListener() {
                @Override
                public void onCommentClick(int p) { //评论点击事件,代表回复评论
                    if (listener != null) {
                        listener.replyComment(item, p, helper.getAdapterPosition());
                    }
                }

                @Override
                public void onCommentLongClick(int gp, int parent, int child, ListBean.CommentListBean com) {
                    if (listener != null) {
                        listener.onLongComment(gp, helper.getAdapterPosition(), parent, child, item, com);
                    }
                }
            });
            lv.setList(list);
            lv.notifyDataSetChanged(isDetails);
        }

    }

    /**
     * 取消关注
     */
    public void unFollow(final int userId) {
        // Sends the user id to the unfollow endpoint. If the parsed response reports success, the
        // stored follow count drops by 1 and both events are posted, the second with false.
        // Parsing errors are printed and reported through Bugly.
        OkHttpTools.post().url("https://www.app.example/api/v2/relation/followcancel")
                .addParams("userId", userId + "")
                .build().execute(new SimpleStringCallback() {

            @Override
            public void onResponse(String response, int id) {
                try {
                    EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                    if (bean.success) {
                        SharedPrefUtil.putInt(mContext, "key_follow_count", SharedPrefUtil.getInt(mContext, "key_follow_count", 0) - 1);
                        EventBus.getDefault().post(new NotifySelfCenterAttntionEvent());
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
     * 关注好友
     */
    public void follow(final int userId) {
        // On success the stored follow count rises by 1 and both events are posted, the second
        // with true. onFailed posts the event with false so subscribers see the follow did not
        // take; onError does nothing.
        OkHttpTools.addFollow(userId, new MyStringCallBack() {
            @Override
            public void onSuccess(Object result) {
                SharedPrefUtil.putInt(mContext, "key_follow_count", SharedPrefUtil.getInt(mContext, "key_follow_count", 0) + 1);
                EventBus.getDefault().post(new NotifySelfCenterAttntionEvent());
                EventBus.getDefault().post(new SomethingNewFocusEvent(true, userId));
            }

            @Override
            public void onFailed() {
                EventBus.getDefault().post(new SomethingNewFocusEvent(false, userId));
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 报名
     */
    private void addTeam(final int position, final ListBean item) {
        // On success the signed-in user's avatar is appended to the member list, the signup count
        // grows by 1 and isJoin becomes 1. notifyItemChanged then rebinds the row, so the avatars,
        // count and "聊天" label update. The group chat from the response opens as in initJoin,
        // unless its id is "-1". Both failure callbacks are empty.
        final ListBean.DataDtoBean dataDto = item.getDataDto();
        OkHttpTools.addTeam("" + dataDto.getId(), new MyStringCallBack<AddTeamBean>() {
            @Override
            public void onSuccess(AddTeamBean result) {
                ToastUtil.showToast(mContext, "报名成功!");
                //添加用户头像
                dataDto.getMemberList().add(new ListBean.DataDtoBean.TeamMemberBean(SharedPrefUtil.getString(mContext, "key_avatar", "")));
                dataDto.setCurrentSignup(dataDto.getCurrentSignup() + 1);//当前人数加一
                dataDto.setIsJoin(1);
                notifyItemChanged(position);
                if (result.getChatGroupId().equals("-1")) {
                    ToastUtil.showToast(mContext, "聊天群组已解散");
                } else {
                    RongCloudUtil.initGroupConversationAvatarAndNickname(mContext);
                    RongCloudUtil.initConversationAvatarAndNickname(mContext);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("JOIN_GROUP", true);
                    RongIM.getInstance().startConversation(mContext
                            , Conversation.ConversationType.GROUP
                            , result.getChatGroupId()
                            , result.getChatGroupName()
                            , bundle);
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
     * Only one listener is held, and a later call replaces it. Every caller checks for null, so
     * passing null just turns the comment callbacks off.
     */
    public void setCommentListener(CommentListener listener) {
        this.listener = listener;
    }

    private CommentListener listener;

    /**
     * Callbacks for the host. addComment gets the item and its adapter position. replyComment gets
     * the item, the comment index from the comment widget and the adapter position. onLongComment
     * gets the widget's gp, parent and child indexes with the item and comment.
     */
    public interface CommentListener {
        void addComment(ListBean item, int p);

        void replyComment(ListBean item, int p, int pp);

        void onLongComment(int gp, int p, int parent, int child, ListBean item, ListBean.CommentListBean com);
    }

}
