/*
 * Connects the app to the RongIM chat SDK and keeps the launcher badge in step with unread chats.
 * init registers a receive listener, the conversation click handlers, the connection from the
 * saved token and an unread-count observer that feeds updateUnreadBadge. Shared state sits in
 * StaticConstant: connection flags written by initConnect's callbacks, and the MessageNumberBean
 * whose counts set the badge. Other helpers open chats after refreshing RongIM's user cache, load
 * nicknames and avatars from the server, and build long-press menus to delete, recall or collect
 * images and emoticons, reporting results through EventBus.
 */
package com.soldato.myapplication.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.soldato.myapplication.App;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.beans.eventbus_bean.AddCollectEmoticonEvent;
import com.soldato.myapplication.beans.eventbus_bean.ChangeGroupNameEvent;
import com.soldato.myapplication.beans.eventbus_bean.UnreadMessageChangeEvent;
import com.soldato.myapplication.beans.network_callback_beans.MessageNumberBean;
import com.soldato.myapplication.beans.network_callback_beans.chat.UserAvatarAndNicknameBean;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.common.ImgUploadBean;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.popupwindow.OpenIdentityPop;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.widget.rongIm.EmoticonMessage;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;

import java.io.File;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

public class RongCloudUtil {


    /**
     * Registers the receive listener before initConnect, so messages delivered as soon as the
     * connection opens already pass through it.
     */
    public static void init() {
        addOnReceiveMessageListener(App.applicationContext);

        //监听头像点击
        initChatAvatarClick();
        RongCloudUtil.initConnect(App.applicationContext);
        //未读消息数改变监听
        RongIM.getInstance().addUnReadMessageCountChangedObserver(new IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int i) {
                // Each count change, which RongIM reports as the total for private and group
                // conversations, goes straight into the badge.
                updateUnreadBadge(App.applicationContext, i);
            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
    }

    /**
     * Re-reads the private and group unread total from RongIM and updates the badge with it.
     */
    public static void getUnreadCount(Context context) {
        // Reads the same two conversation types that the observer in init watches, so both paths
        // put the same kind of total into the badge.
        updateUnreadBadge(context, RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP));
    }

    /**
     * The badge is the chat count, plus the notification count, plus one for each of the four dot
     * flags that is set; e.g. chat 3, notifications 2, fans dot and match-code dot on give 3 + 2 +
     * 1 + 1 = 7.
     */
    private static void updateUnreadBadge(Context context, int i) {
        // Loaded lazily from the JSON saved under unread_message_number when present, or else as
        // an empty bean; later calls reuse the shared StaticConstant value.
        if (StaticConstant.messageNumberBean == null) {
            String messageNumberString = SharedPrefUtil.getString(context, "unread_message_number", "");
            if (!TextUtils.isEmpty(messageNumberString)) {
                StaticConstant.messageNumberBean = new Gson().fromJson(messageNumberString, MessageNumberBean.class);
            } else {
                StaticConstant.messageNumberBean = new MessageNumberBean();
            }
        }
        // A negative count is stored as 0; only the chat part of the bean is written here.
        StaticConstant.messageNumberBean.setMessageChatNumber(i >= 0 ? i : 0);
        int unreadMessageCount = StaticConstant.messageNumberBean.getMessageChatNumber() + StaticConstant.messageNumberBean.getMessageNotificationNumber() +
                (StaticConstant.messageNumberBean.isMineFansDotShow() ? 1 : 0) + (StaticConstant.messageNumberBean.isMineRecentlyWatchDotShow() ? 1 : 0)
                + (StaticConstant.messageNumberBean.isFindStudentsMatchShow() ? 1 : 0) + (StaticConstant.messageNumberBean.isMineMatchCodeDotShow() ? 1 : 0);
        ShortcutBadger.applyCount(context, unreadMessageCount);
        // Posted after every update, even when the count is unchanged, so subscribers re-read
        // StaticConstant.messageNumberBean.
        EventBus.getDefault().post(new UnreadMessageChangeEvent());
    }

    /**
     * Installs the receive listener; the context passed in is captured for the prefs read on every
     * message.
     */
    public static void addOnReceiveMessageListener(Context context) {
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int i) {
                if (message.getConversationType() == Conversation.ConversationType.GROUP) {
                    //修改群组名称
                    if (message.getContent() instanceof InformationNotificationMessage) {
                        try {
                            InformationNotificationMessage informationNotificationMessage = (InformationNotificationMessage) message.getContent();
                            String messageStr = informationNotificationMessage.getMessage();
                            // Only group information notices whose text contains the rename marker
                            // become a ChangeGroupNameEvent; every other message passes through
                            // untouched.
                            if (messageStr.contains("修改群组名称为")) {
                                String[] split = messageStr.split("修改群组名称为");
                                // Keeps the text after the marker minus its first and last
                                // character; e.g. an after-part [abc] yields abc. If nothing
                                // follows the marker, split has one element, the exception is
                                // caught below and no event is posted.
                                ChangeGroupNameEvent event = new ChangeGroupNameEvent(split[1].substring(1, split[1].length() - 1));
                                // The target id tells subscribers which group was renamed.
                                event.setTargetId(message.getTargetId());
                                EventBus.getDefault().post(event);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
                // Every message, group or not, returns the saved key_open_disturb flag as the
                // listener's result, which is false when unset.
                return SharedPrefUtil.getBoolean(context, "key_open_disturb", false);

            }
        });
    }

    /**
     * Refreshes the user cache first so the chat screen shows the given title and avatar;
     * Uri.parse throws on null, so portraitUri must not be null.
     */
    public static void startPrivateChat(Context context, String targetUserId, String title, String portraitUri) {
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(targetUserId, title, Uri.parse(portraitUri)));
        RongIM.getInstance().startPrivateChat(context, targetUserId, title);
    }

    public static void startConversation(Context context, String targetUserId, String title, String portraitUri) {
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(targetUserId, title, Uri.parse(portraitUri)));
        Bundle b = new Bundle();

        // Same as startPrivateChat, but goes through the generic startConversation typed PRIVATE,
        // with an empty Bundle as extras.
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, title, b);
    }

    /**
     * No cache refresh here, so the group's name and avatar come from whatever RongIM already
     * holds.
     */
    public static void startGroupChat(Context context, String targetId, String title) {
        RongIM.getInstance().startGroupChat(context, targetId, title);
    }

    public static void initConnect(Context context) {
        // Connects only from the process named after the package; any other process of the app
        // returns without reading the token or touching the flags.
        if (context.getApplicationInfo().packageName.equals(App.getCurProcessName(context.getApplicationContext()))) {
            String token = SharedPrefUtil.getString(context, "rongcloud_token", "");
            // With no saved token, e.g. before login, no connection is attempted.
            if (TextUtils.isEmpty(token)) return;
            // Returns early when already connected; isRongCloudconnecting, set next, is cleared by
            // each of the three callbacks whatever the outcome.
            if (StaticConstant.isRongCloudconnect) return;
            StaticConstant.isRongCloudconnecting = true;
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {
                    StaticConstant.isRongCloudconnect = false;
                    StaticConstant.isRongCloudconnecting = false;
                }

                /**
                 * 连接融云成功
                 *
                 * @param userid 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userid) {
                    StaticConstant.isRongCloudconnect = true;
                    StaticConstant.isRongCloudconnecting = false;
                }

                /**
                 * 连接融云失败
                 *
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    StaticConstant.isRongCloudconnect = false;
                    StaticConstant.isRongCloudconnecting = false;
                }
            });
        }
    }

    /**
     * The same null rule for portraitUri applies as in startPrivateChat.
     */
    public static void setUserInfo(String targetId, String name, String portraitUri) {
        UserInfo info = new UserInfo(targetId, name, Uri.parse(portraitUri));
        RongIM.getInstance().refreshUserInfoCache(info);
    }

    /**
     * Asks the server for the nickname and avatar of the comma-separated ids and refreshes
     * RongIM's user cache with them.
     */
    public static void updateUserInfo(String ids, Context context) {
        // The request is asynchronous; the cache changes only when its response arrives.
        OkHttpTools.post()
                .url("https://www.im-backend.example/api/v2/user/getAvatar")
                .addParams("ids", ids)
                .build()
                .execute(new SimpleStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            UserAvatarAndNicknameBean bean = new Gson().fromJson(response, UserAvatarAndNicknameBean.class);
                            // Only a successful reply touches the cache; each value of the entity
                            // map supplies an id, nickname and avatar, so the map keys are not
                            // read.
                            if (bean.isSuccess()) {
                                for (UserAvatarAndNicknameBean.EntityBean user : bean.getEntity().values()) {
                                    setUserInfo(user.getId(), user.getNickname(), user.getAvatar());
                                }
                            }
                        } catch (Exception e) {
                            // Parse failures, including a null entity, are printed and passed to
                            // CrashReport.postCatchedException, and the cache is left as it was.
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }
                    }
                });
    }

    /**
     * 会话中头像点击和消息长按的监听
     */
    private static void initChatAvatarClick(){
        // Returning true from a callback tells RongIM the event was handled; only the numeric-id
        // portrait branch and the two custom long-press menus do so.
        RongIM.setConversationClickListener(new RongIM.ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                // isVisitor sends a visitor to login, and this click does nothing else for them.
                if (!PermissionUtil.isVisitor(context)) {
                    if (StringUtils.isNumber(userInfo.getUserId())){
                        Intent intent = new Intent(context, SelfCenterActivity.class);
                        intent.putExtra("id", Integer.parseInt(userInfo.getUserId()));
                        // chat is true when s is numeric or does not start with l; e.g. s 42 gives
                        // true, l7 gives false and g7 gives true.
                        intent.putExtra("chat",
                                StringUtils.isNumber(s) || !s.startsWith("l"));
                        context.startActivity(intent);
                        return true;
                    } else if (!StringUtils.isNumber(userInfo.getUserId()) && userInfo.getUserId().startsWith("a")) {
                        try {
                            String[] id = userInfo.getUserId().split("-");
                            Intent intent = new Intent(context, SelfCenterActivity.class);
                            int momentId = Integer.parseInt(id[1]);
                            int userId = Integer.parseInt(id[0].substring(1, id[0].length()));
                            intent.putExtra("id",
                                    !SharedPrefUtil.getString(context, "reg_from", "").equals("operate") ?
                                            momentId : userId);
                            context.startActivity(intent);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    } else if (!StringUtils.isNumber(userInfo.getUserId()) && userInfo.getUserId().startsWith("l")) {
                        // Here the click context must be an Activity, for the popup and its anchor
                        // view. onSure sends openApply with the raw id, ignores its callbacks and
                        // dismisses at once without waiting for the reply.
                        new OpenIdentityPop((Activity) context) {
                            @Override
                            public void onSure() {
                                OkHttpTools.openApply(userInfo.getUserId(), new MyStringCallBack<EmptyEntityBean>() {
                                    @Override
                                    public void onSuccess(EmptyEntityBean bean) {

                                    }

                                    @Override
                                    public void onFailed() {

                                    }

                                    @Override
                                    public void onError() {

                                    }
                                });
                                dismiss();
                            }
                        }.show(((Activity) context).getWindow().getDecorView());
                    } else {
                        // Any other non-numeric id, e.g. x9, only shows this toast.
                        ToastUtil.showToast(App.applicationContext, "匿名聊天不支持查看资料");
                    }
                }
                // Every branch except the numeric one ends here, so RongIM treats those clicks as
                // not handled.
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                // Dispatch is by message object name; only RC:ImgMsg and banwai:emoticon get a
                // custom menu, and every other long press is left to RongIM.
                if (message != null && message.getObjectName() != null) {
                    if (message.getObjectName().equals("RC:ImgMsg")) {
                        RongCloudUtil.initImagePop(context, message);
                        return true;
                    }
                    if (message.getObjectName().equals("banwai:emoticon")) {
                        RongCloudUtil.initEmoticonPop(context, message);
                        return true;
                    }
                }
                return false;
            }


        });
    }

    public static void initConversationAvatarAndNickname(Context context) {
    }

    public static void initGroupConversationAvatarAndNickname(Context context) {
    }

    /**
     * Builds one of four menus from two tests: whether the message can still be recalled, and
     * whether the emoticon content is an http URL, which collectEmoticon needs in order to
     * download it. Choices map by position, so reordering an array means reordering its branch;
     * e.g. with both tests true, 0 collects, 1 deletes and 2 recalls.
     */
    private static void initEmoticonPop(Context context, Message message) {
        try {
            long deltaTime = RongIM.getInstance().getDeltaTime();
            // Subtracting RongIM's delta time moves the local clock onto the time base of
            // getSentTime before the age check.
            long normalTime = System.currentTimeMillis() - deltaTime;
            int recallInterval = RongContext.getInstance().getResources().getInteger(com.soldato.myapplication.R.integer.rc_message_recall_interval); //消息撤回时间限制（秒）
            // Content that is not an EmoticonMessage throws here, and the catch below then shows
            // no menu.
            EmoticonMessage content = (EmoticonMessage) message.getContent();
            // Recall needs all of these: a target id not starting with t, an age within
            // recallInterval seconds (e.g. an interval of 120 allows 120000 ms), the current user
            // as sender, and none of the five excluded conversation types.
            boolean isCanRecall = !message.getTargetId().startsWith("t") && normalTime - message.getSentTime() <= recallInterval * 1000
                    && message.getSenderUserId().equals(RongIM.getInstance().getCurrentUserId())
                    && !message.getConversationType().equals(Conversation.ConversationType.CUSTOMER_SERVICE)
                    && !message.getConversationType().equals(Conversation.ConversationType.APP_PUBLIC_SERVICE)
                    && !message.getConversationType().equals(Conversation.ConversationType.PUBLIC_SERVICE)
                    && !message.getConversationType().equals(Conversation.ConversationType.SYSTEM)
                    && !message.getConversationType().equals(Conversation.ConversationType.CHATROOM);
            if (isCanRecall) {
                if (content.getContent().startsWith("http")){
                    OptionsPopupDialog.newInstance(context, new String[]{"收藏到表情", "删除消息", "撤回消息"})
                            .setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
                                @Override
                                public void onOptionsItemClicked(int i) {
                                    if (i == 0) {
                                        collectEmoticon(context, content.getContent());
                                    } else if (i == 1) {
                                        // Deletion passes a null callback, so its result is not
                                        // observed.
                                        RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
                                    } else {
                                        // The recall sends the push text from getPushContent,
                                        // which names the sender.
                                        RongIM.getInstance().recallMessage(message, RongCloudUtil.getPushContent(context, message));
                                    }
                                }
                            }).show();
                } else {
                    OptionsPopupDialog.newInstance(context, new String[]{"删除消息", "撤回消息"})
                            .setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
                                @Override
                                public void onOptionsItemClicked(int i) {
                                    if (i == 0) {
                                        RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
                                    } else {
                                        RongIM.getInstance().recallMessage(message, RongCloudUtil.getPushContent(context, message));
                                    }
                                }
                            }).show();
                }
            } else {
                if (content.getContent().startsWith("http")){
                    OptionsPopupDialog.newInstance(context, new String[]{"收藏到表情", "删除消息"})
                            .setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
                                @Override
                                public void onOptionsItemClicked(int i) {
                                    if (i == 0) {
                                        collectEmoticon(context, content.getContent());
                                    } else {
                                        RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
                                    }
                                }
                            }).show();
                } else {
                    // A single-entry menu, so any choice index deletes.
                    OptionsPopupDialog.newInstance(context, new String[]{"删除消息"})
                            .setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
                                @Override
                                public void onOptionsItemClicked(int i) {
                                    RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
                                }
                            }).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Glide fetches the URL into a local file tied to context's lifecycle, then the file is
     * uploaded as an emotion collection; on success the returned URL is posted in
     * AddCollectEmoticonEvent.
     */
    private static void collectEmoticon(Context context, String filePath) {
        Glide.with(context)
                .asFile()
                .load(filePath)
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File file, @Nullable Transition<? super File> transition) {
                        OkHttpTools.collectionImager(file, "emotion", new MyStringCallBack<ImgUploadBean>() {
                            @Override
                            public void onSuccess(ImgUploadBean bean) {
                                EventBus.getDefault().post(new AddCollectEmoticonEvent(bean.getUrl()));
                            }

                            @Override
                            public void onFailed() {
                                // Every onFailed result shows the limit message, while onError
                                // does nothing.
                                ToastUtil.showToast(App.applicationContext, "你添加的表情数量已经达到上限，请删除部分表情再试");
                            }

                            @Override
                            public void onError() {

                            }
                        });
                    }
                });
    }

    /**
     * Follows the same recall rule as initEmoticonPop, but collect is always entry 0, so only the
     * menu's length changes; index 2, recall, exists only in the three-entry menu.
     */
    private static void initImagePop(Context context, Message message) {
        try {
            long deltaTime = RongIM.getInstance().getDeltaTime();
            long normalTime = System.currentTimeMillis() - deltaTime;
            int recallInterval = RongContext.getInstance().getResources().getInteger(com.soldato.myapplication.R.integer.rc_message_recall_interval); //消息撤回时间限制（秒）
            boolean isCanRecall = !message.getTargetId().startsWith("t") && normalTime - message.getSentTime() <= recallInterval * 1000
                    && message.getSenderUserId().equals(RongIM.getInstance().getCurrentUserId())
                    && !message.getConversationType().equals(Conversation.ConversationType.CUSTOMER_SERVICE)
                    && !message.getConversationType().equals(Conversation.ConversationType.APP_PUBLIC_SERVICE)
                    && !message.getConversationType().equals(Conversation.ConversationType.PUBLIC_SERVICE)
                    && !message.getConversationType().equals(Conversation.ConversationType.SYSTEM)
                    && !message.getConversationType().equals(Conversation.ConversationType.CHATROOM);
            String[] strings = isCanRecall ? new String[]{"收藏到表情", "删除消息", "撤回消息"} : new String[]{"收藏到表情", "删除消息"};
            OptionsPopupDialog.newInstance(context, strings)
                    .setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
                        @Override
                        public void onOptionsItemClicked(int i) {
                            if (i == 0) {
                                String[] split = ((ImageMessage) message.getContent()).getThumUri().toString().split("///");
                                File file = new File("/" + split[1]);
                                // Uploaded with type emotion through upLoadImager; success posts
                                // the new URL, while failure and error are ignored.
                                OkHttpTools.upLoadImager(file, "emotion", new MyStringCallBack<ImgUploadBean>() {
                                    @Override
                                    public void onSuccess(ImgUploadBean bean) {
                                        EventBus.getDefault().post(new AddCollectEmoticonEvent(bean.getUrl()));
                                    }

                                    @Override
                                    public void onFailed() {

                                    }

                                    @Override
                                    public void onError() {

                                    }
                                });
                            } else if (i == 1) {
                                RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
                            } else {
                                RongIM.getInstance().recallMessage(message, RongCloudUtil.getPushContent(context, message));
                            }
                        }
                    }).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取撤回消息的推送内容
     */
    private static String getPushContent(Context context, Message message) {
        // Uses only RongIM's cached user info; a sender missing from the cache is named with an
        // empty string in rc_user_recalled_message.
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
        String nickName = "";
        if (userInfo != null) {
            nickName = userInfo.getName();
        }
        String content = context.getString(com.soldato.myapplication.R.string.rc_user_recalled_message, nickName);
        return content;
    }

}
