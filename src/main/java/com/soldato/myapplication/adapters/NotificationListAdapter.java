/*
 * Binds notification rows (comment, reply, like, follow) into a multi-type list, where each row's
 * layout is chosen by the type the item reports, matched against UN_READ or NORMAL. convert fills
 * the avatar, nickname, relative time, a subject preview and an action label from a
 * UserMessageListBean.ListBean. Taps on the avatar or nickname open the sender's personal center
 * unless the message is anonymous, and a tap on the row opens either that profile or the related
 * detail screen. For follow notifications a button sends a follow or unfollow request; on success
 * it flips the item's flag and rebinds that row, so the button redraws from the bean.
 */
package com.soldato.myapplication.adapters;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.common.NewSomethingDetailActivity;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.message.UserMessageListBean;
import com.soldato.myapplication.utils.AntiShakeUtils;
import com.soldato.myapplication.utils.DateUtils;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.soldato.myapplication.widget.GlideRoundedCornersTransform;

import java.util.Collections;

public class NotificationListAdapter extends BaseMultiItemQuickAdapter<UserMessageListBean.ListBean, BaseViewHolder> {


    /**
     * View-type keys registered with addItemType; the type value each item reports selects
     * item_message_unread for 0 and item_notification for 1.
     */
    public static final int UN_READ = 0;
    public static final int NORMAL = 1;

    /**
     * The starting list is empty and immutable, so rows come from replacing the adapter's data
     * rather than adding to this list.
     */
    public NotificationListAdapter() {
        super(Collections.emptyList());
        addItemType(UN_READ, R.layout.item_message_unread);
        addItemType(NORMAL, R.layout.item_notification);
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserMessageListBean.ListBean item) {
        // convert runs on every bind, including recycled holders, so each listener is attached
        // again and captures the current item; both layouts must provide every view id looked up
        // here.
        ImageView ivHomeNoticeAvatar = helper.getView(R.id.iv_home_notice_avatar);
        ivHomeNoticeAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps that AntiShakeUtils flags are dropped before any screen is opened.
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                // Only isAnonymous == 0 opens the sender's profile with userId as "id"; any other
                // value shows a toast instead.
                if (item.getIsAnonymous() == 0) {
                    Intent intent = new Intent(mContext, SelfCenterActivity.class);
                    intent.putExtra("id", item.getUserId());
                    mContext.startActivity(intent);
                } else {
                    ToastUtil.showToast(mContext, "匿名评论不可查看个人中心");
                }
            }
        });
        TextView tvPa = helper.getView(R.id.tv_personnel_a);
        tvPa.setText(item.getNickname());
        tvPa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                if (item.getIsAnonymous() == 0) {
                    Intent intent = new Intent(mContext, SelfCenterActivity.class);
                    intent.putExtra("id", item.getUserId());
                    mContext.startActivity(intent);
                } else {
                    ToastUtil.showToast(mContext, "匿名评论不可查看个人中心");
                }
            }
        });
        // The avatar is circle-cropped and shows a grey circle placeholder while it loads.
        Glide.with(mContext).load(item.getAvatar())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.shape_circle_eeeeee))
                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                .into(ivHomeNoticeAvatar);
        // The timestamp is shown relative to now, computed by DateUtils from createTime.
        helper.setText(R.id.tv_time, DateUtils.getFormatTimeUtilNow(item.getCreateTime()));

        TextView tvHomeNoticeImg = helper.getView(R.id.tv_content_text);
        ImageView rciv = helper.getView(R.id.rciv_content_pic);
        // The text preview and the picture are mutually exclusive: a null or empty picture URL
        // shows subjectContent, otherwise the picture loads with all corners rounded by 10. Both
        // visibilities are set in each branch because a recycled row may still hold the other
        // state.
        if (TextUtils.isEmpty(item.getSubjectPicture())) {
            tvHomeNoticeImg.setVisibility(View.VISIBLE);
            rciv.setVisibility(View.GONE);
            tvHomeNoticeImg.setText(item.getSubjectContent());
        } else {
            tvHomeNoticeImg.setVisibility(View.GONE);
            rciv.setVisibility(View.VISIBLE);
            Glide.with(mContext).asBitmap().load(item.getSubjectPicture())
                    .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(10, GlideRoundedCornersTransform.CornerType.ALL)))
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.shape_place_all))
                    .into(rciv);
        }
        RelativeLayout rl_container = helper.getView(R.id.rl_container);
        rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                // Type 3 opens the sender's profile by userId; every other type, including unknown
                // ones, opens the detail screen with activityId and isNotNewSomething set to true.
                if (item.getType() == 3) {  //关注
                    Intent intent = new Intent(mContext, SelfCenterActivity.class);
                    intent.putExtra("id", item.getUserId());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, NewSomethingDetailActivity.class);
                    intent.putExtra("id", item.getActivityId());
                    intent.putExtra("isNotNewSomething", true);
                    mContext.startActivity(intent);
                }

            }
        });

        TextView tvCommentPraiseReply = helper.getView(R.id.tv_comment_praise_reply);

        TextView tvContent = helper.getView(R.id.tv_home_notice_content);
        // setGone makes the follow button VISIBLE only for type 3 and GONE for every other type.
        helper.setGone(R.id.tv_follow, item.getType() == 3);   //关注
        // The selected state and the label both derive from isFollow, so rebinding the row after
        // the flag changes redraws both together.
        helper.getView(R.id.tv_follow).setSelected(item.isFollow());
        helper.setText(R.id.tv_follow, item.isFollow() ? "已关注" : "回关");
        helper.getView(R.id.tv_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current flag picks which request is sent; the flag itself changes only
                // inside the success callback.
                if (!item.isFollow()) {
                    OkHttpTools.post().url("https://www.campus-social.example/api/v2/relation/follow")
                            .addParams("userId", item.getUserId() + "")
                            .build()
                            .execute(new SimpleStringCallback() {

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        // Malformed JSON or a null parse result throws into the
                                        // catch, which logs the exception and reports it to the
                                        // crash reporter without touching the row.
                                        EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                                        if (emptyEntityBean.success) {
                                            item.setFollow(true);
                                            // The row is rebound through the item's current
                                            // index, which redraws the button text and selected
                                            // state from the updated flag.
                                            int index = getData().indexOf(item);
                                            // indexOf returns -1 when the item is no longer in the
                                            // data, for example after the list was replaced while
                                            // the request was pending, and then nothing is
                                            // refreshed. The header count turns the data index
                                            // into an adapter position: index 2 with one header
                                            // refreshes position 3.
                                            if (index >= 0) {
                                                notifyItemChanged(index + getHeaderLayoutCount());
                                            }
                                        } else {
                                            // A rejected follow shows the server's message and
                                            // leaves the flag unchanged.
                                            ToastUtil.showToast(mContext, emptyEntityBean.getMessage());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        CrashReport.postCatchedException(e);

                                    }
                                }

                            });
                } else {
                    OkHttpTools.post().url("https://www.campus-social.example/api/v2/relation/followcancel")
                            .addParams("userId", item.getUserId() + "")
                            .build()
                            .execute(new SimpleStringCallback() {

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                                        if (emptyEntityBean.success) {
                                            // Only a successful unfollow changes the row; a
                                            // rejected one leaves the flag as it was and shows
                                            // nothing.
                                            item.setFollow(false);
                                            int index = getData().indexOf(item);
                                            if (index >= 0) {
                                                notifyItemChanged(index + getHeaderLayoutCount());
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        CrashReport.postCatchedException(e);
                                    }
                                }

                            });

                }
            }
        });


        // Sets the action label by type: types 0 and 1 also show the message content, while 2 and
        // 3 hide it. A type outside 0–3 matches no case, so the label and content keep whatever
        // the recycled view last showed.
        switch (item.getType()) {
            case 0:  //评论
                tvCommentPraiseReply.setText("评论了");
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(item.getContent());
                break;
            case 1:  //回复
                tvCommentPraiseReply.setText("回复了");
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(item.getContent());
                break;
            case 2:  //点赞
                tvCommentPraiseReply.setText("赞了");
                tvContent.setVisibility(View.GONE);
                break;
            case 3:  //关注
                tvCommentPraiseReply.setText("关注了");
                tvContent.setVisibility(View.GONE);
                break;
        }
    }

}
