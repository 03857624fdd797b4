/*
 * Draws a CardMessage as a centered chat card with two round avatars, four tip lines and a follow
 * toggle, and turns taps on the toggle into follow or unfollow requests. newView inflates the
 * layout and stores a ViewHolder in the view's tag, and bindView, which RongIM calls for each card
 * shown, reads that tag back, so the views it binds must come from newView. Follow state lives
 * only in the message's followType string. bindView draws it, a tap reads it to pick the request,
 * and a successful reply rewrites it and adjusts the cached follow count in SharedPreferences. The
 * reply callbacks never touch the views; they post RefreshChatListEvent instead.
 */
package com.soldato.myapplication.widget.rongIm;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.beans.eventbus_bean.NotifySelfCenterAttntionEvent;
import com.soldato.myapplication.beans.eventbus_bean.RefreshChatListEvent;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import org.greenrobot.eventbus.EventBus;

/**
 * Cards are laid out centered with no sender portrait, and read state is shown.
 */
@ProviderTag(messageContent = CardMessage.class, centerInHorizontal = true, showPortrait = false,showReadState = true)
public class BanWaiCardMessageProvider extends IContainerItemProvider.MessageProvider<CardMessage> {

    /**
     * Holds the child views looked up once in newView, so bindView does no view lookups on each
     * bind.
     */
    class ViewHolder {
        /**
         * 左侧头像
         */
        ImageView ivLeft;
        /**
         * 右侧头像
         */
        ImageView ivRight;
        /**
         * tips1
         */
        TextView tips1;
        /**
         * tips2
         */
        TextView tips2;
        /**
         * tips3
         */
        TextView tips3;
        /**
         * tips4
         */
        TextView tips4;
        /**
         * 关注
         */
        ImageView ivAttention;
        /**
         * Text label of the follow toggle; it is set to 已关注 or 关注 together with the ivAttention
         * icon.
         */
        TextView btnAttention;
        /**
         * Tap target for the follow toggle; its selected flag mirrors the follow state.
         */
        FrameLayout frameLayout;
    }

    @Override
    public void bindView(View v, int position, final CardMessage imageMessage, UIMessage uiMessage) {
        final ViewHolder flowMessageHolder = (ViewHolder) v.getTag();
        final Context context = v.getContext();
        // Binding needs both avatar URLs. A message missing either leaves the reused view as its
        // last bind left it, listeners included.
        if (imageMessage != null && imageMessage.getImageLeft() != null && imageMessage.getImageRight() != null) {
            String tempTargetId = uiMessage.getMessage().getTargetId();
            // The profile id is the conversation target id. For an id that starts with "a" and
            // isn't numeric, it is the piece after the first "-": "a-1024" gives "1024", while
            // "1024" stays as it is.
            final String finalTargetId = (StringUtils.isNumber(tempTargetId) || !tempTargetId.startsWith("a")) ? tempTargetId : tempTargetId.split("-")[1];
            flowMessageHolder.ivLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SelfCenterActivity.class);
                    // The profile screen gets the id as an int, so finalTargetId has to parse as
                    // one.
                    intent.putExtra("id", Integer.parseInt(finalTargetId));
                    context.startActivity(intent);
                }
            });
            flowMessageHolder.ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SelfCenterActivity.class);
                    // The right avatar stands for the current user: its id comes from the
                    // "user_id" preference, or 0 if that was never stored.
                    intent.putExtra("id", SharedPrefUtil.getInt(context,"user_id",0));
                    context.startActivity(intent);
                }
            });
            // Both avatars load with a grey circle placeholder and a circle crop. Glide cancels
            // any earlier load into the same ImageView, so a recycled view doesn't end up with the
            // old picture.
            Glide.with(context)
                    .load(imageMessage.getImageLeft())
                    .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                    .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                    .into(flowMessageHolder.ivLeft);
            Glide.with(context)
                    .load(imageMessage.getImageRight())
                    .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                    .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                    .into(flowMessageHolder.ivRight);
            flowMessageHolder.tips1.setText(imageMessage.getTips1());
            flowMessageHolder.tips2.setText(imageMessage.getTips2());
            flowMessageHolder.tips3.setText(imageMessage.getTips3());
            flowMessageHolder.tips4.setText(imageMessage.getTips4());
            // A followType of "1" or "3" counts as followed and any other value as not followed.
            // Both branches set the icon, the text and both selected flags, so nothing carries
            // over from a previous card.
            if (imageMessage.getFollowType().equals("3") || imageMessage.getFollowType().equals("1")) {
                flowMessageHolder.ivAttention.setBackgroundResource(R.mipmap.icon_chat_attentioned);
                flowMessageHolder.btnAttention.setText("已关注");
                flowMessageHolder.btnAttention.setSelected(true);
                flowMessageHolder.frameLayout.setSelected(true);
            }else {
                flowMessageHolder.ivAttention.setBackgroundResource(R.mipmap.icon_chat_no_attention);
                flowMessageHolder.btnAttention.setText("关注");
                flowMessageHolder.btnAttention.setSelected(false);
                flowMessageHolder.frameLayout.setSelected(false);
            }
            // The listener reads followType when tapped, not when bound. After a successful
            // toggle, the next tap therefore sends the opposite request even before the card is
            // redrawn.
            flowMessageHolder.frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // PermissionUtil decides who counts as a visitor; a tap from a visitor just
                    // ends without any request.
                    if (PermissionUtil.isVisitor(context)) {
                        return;
                    }
                    // The user is followed, so this sends an unfollow POST with the target id and
                    // a secret from AES.encode().
                    if (imageMessage.getFollowType().equals("3") || imageMessage.getFollowType().equals("1")) {
                        //取关
                        OkHttpTools.post().url("https://www.api-server.example/api/v2/relation/followcancel")
                                .addParams("userId", finalTargetId)
                                .addParams("secret", AES.encode())
                                .build()
                                .execute(new SimpleStringCallback() {
                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            // The reply is parsed as an EmptyEntityBean. Any
                                            // exception here, such as unparsable JSON, is printed
                                            // and reported through Bugly's CrashReport instead of
                                            // crashing the app.
                                            EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                                            if (emptyEntityBean.success) {
                                                ToastUtil.showToast(context, "取消关注成功");
                                                // "4" is outside the followed set, so the next bind
                                                // shows 关注 again.
                                                imageMessage.setFollowType("4");
                                                // The cached follow count drops by one, for example
                                                // from 5 to 4; it is read with a default of 0.
                                                SharedPrefUtil.putInt(context, "key_follow_count", SharedPrefUtil.getInt(context, "key_follow_count", 0) - 1);
                                                // The views aren't updated here. The event lets the
                                                // chat list redraw, and that redraw is when bindView
                                                // shows the new state.
                                                EventBus.getDefault().post(new RefreshChatListEvent());
                                            } else if (emptyEntityBean.getCode() == 11601) {
                                                // For reply code 11601, followType keeps its old
                                                // value and only the refresh is posted.
                                                EventBus.getDefault().post(new RefreshChatListEvent());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            CrashReport.postCatchedException(e);
                                        }
                                    }
                                });
                    } else {
                        // The user isn't followed yet. addFollow takes the id as an int, so
                        // finalTargetId is parsed here.
                        OkHttpTools.addFollow(Integer.parseInt(finalTargetId), new MyStringCallBack() {
                            @Override
                            public void onSuccess(Object s) {
                                // "3" is in the followed set, so the next bind and the next tap
                                // both treat the user as followed.
                                imageMessage.setFollowType("3");
                                ToastUtil.showToast(context, "关注成功");
                                SharedPrefUtil.putInt(context, "key_follow_count", SharedPrefUtil.getInt(context, "key_follow_count", 0) + 1);
                                // NotifySelfCenterAttntionEvent is posted only on success,
                                // alongside the list refresh.
                                EventBus.getDefault().post(new NotifySelfCenterAttntionEvent());
                                EventBus.getDefault().post(new RefreshChatListEvent());
                            }

                            @Override
                            public void onFailed() {
                                imageMessage.setFollowType("3");
                                EventBus.getDefault().post(new RefreshChatListEvent());
                            }

                            // Nothing happens on error: followType, the cached count and the views
                            // all stay as they were.
                            @Override
                            public void onError() {
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public Spannable getContentSummary(CardMessage arg0) {
        // This text stands for the card wherever RongIM needs a one-line summary, such as the
        // conversation list.
        return new SpannableString("[卡片]");
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // The layout is inflated without a parent, and the holder goes into the tag for bindView
        // to read.
        View localView = LayoutInflater.from(context).inflate(R.layout.item_chat_card, null);
        ViewHolder holder = new ViewHolder();
        holder.ivLeft = (ImageView) localView.findViewById(R.id.iv_head_left);
        holder.ivRight = (ImageView) localView.findViewById(R.id.iv_head_right);
        holder.ivAttention = localView.findViewById(R.id.iv_attention);
        holder.tips1 = localView.findViewById(R.id.tv_tips1);
        holder.tips2 = localView.findViewById(R.id.tv_tips2);
        holder.tips3 = localView.findViewById(R.id.tv_tips3);
        holder.tips4 = localView.findViewById(R.id.tv_tips4);
        holder.btnAttention = localView.findViewById(R.id.btn_attention);
        holder.frameLayout = localView.findViewById(R.id.fl_attention);
        localView.setTag(holder);
        return localView;
    }


    /**
     * A tap on the whole item does nothing; taps are handled by the avatar and follow listeners
     * that bindView sets.
     */
    @Override
    public void onItemClick(View view, int i, CardMessage imageMessage, UIMessage uiMessage) {
    }

    @Override
    public void onItemLongClick(View view, int i, CardMessage imageMessage, UIMessage uiMessage) {
    }
}
