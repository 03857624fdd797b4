// Stand-in for RongCloud IMKit (not served by any registry here): the kit's entry point over the in-process client (RongIMClient) and its screens.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageStore;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RecallNotificationMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Conversation screens are started by intent: action VIEW, data
 * {@code rong://<package>/conversation/<type>?targetId=<id>&title=<title>} (and
 * {@code rong://<package>/conversationlist?<type>=false...} for the list); the app declares the
 * activities that take them.
 */
public class RongIM {
    private static final String TAG = "RongIM";
    private static final RongIM INSTANCE = new RongIM();

    private static ConversationClickListener conversationClickListener;

    private OnSendMessageListener sendMessageListener;
    private IGroupMembersProvider groupMembersProvider;
    private UserInfo currentUserInfo;
    private final List<UnreadWatch> unreadWatches = new ArrayList<>();

    private static class UnreadWatch {
        final IUnReadMessageObserver observer;
        final Conversation.ConversationType[] types;
        int lastCount = -1;

        UnreadWatch(IUnReadMessageObserver observer, Conversation.ConversationType[] types) {
            this.observer = observer;
            this.types = types;
        }
    }

    private final MessageStore.Listener unreadListener = new MessageStore.Listener() {
        @Override
        public void onStoreChanged() {
            reportUnread(false);
        }
    };

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Call once from Application.onCreate; starts with an empty message store. */
    public static void init(Context context) {
        RongIMClient.init(context);
        RongContext.init(context);
        RongUserInfoManager.reset();
        RongExtensionManager.getInstance().clear();
        conversationClickListener = null;
        INSTANCE.sendMessageListener = null;
        INSTANCE.groupMembersProvider = null;
        INSTANCE.currentUserInfo = null;
        synchronized (INSTANCE.unreadWatches) {
            INSTANCE.unreadWatches.clear();
        }
        MessageStore.get().addListener(INSTANCE.unreadListener);
    }

    /** Tokens look like {@code rong:<userId>}; anything else is reported as an incorrect token. */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        RongContext.getInstance().registerMessageTemplate(provider);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        RongUserInfoManager.getInstance().setGroupInfoProvider(provider, isCacheGroupInfo);
    }

    public static void setGroupUserInfoProvider(GroupUserInfoProvider provider, boolean isCacheGroupUserInfo) {
        RongUserInfoManager.getInstance().setGroupUserInfoProvider(provider, isCacheGroupUserInfo);
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    // Session

    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    public long getDeltaTime() {
        return RongIMClient.getInstance().getDeltaTime();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        refreshUserInfoCache(userInfo);
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    public void setGroupMembersProvider(IGroupMembersProvider provider) {
        groupMembersProvider = provider;
    }

    public IGroupMembersProvider getGroupMembersProvider() {
        return groupMembersProvider;
    }

    // Info caches

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    public void refreshGroupInfoCache(Group group) {
        RongUserInfoManager.getInstance().setGroupInfo(group);
    }

    public void refreshGroupUserInfoCache(GroupUserInfo groupUserInfo) {
        RongUserInfoManager.getInstance().setGroupUserInfo(groupUserInfo);
    }

    // Sending: the send listener sees each message first (null cancels it) and hears how it went.

    private Message beforeSend(Message message) {
        OnSendMessageListener listener = sendMessageListener;
        return listener == null || message == null ? message : listener.onSend(message);
    }

    private void afterSend(Message message, RongIMClient.ErrorCode code) {
        OnSendMessageListener listener = sendMessageListener;
        if (listener != null) {
            listener.onSent(message, code == null ? null : SentMessageErrorCode.of(code));
        }
    }

    public void sendMessage(Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        Message toSend = beforeSend(message);
        if (toSend == null) {
            return;
        }
        RongIMClient.getInstance().sendMessage(toSend, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
                if (callback != null) callback.onAttached(m);
            }

            @Override
            public void onSuccess(Message m) {
                afterSend(m, null);
                if (callback != null) callback.onSuccess(m);
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode code) {
                afterSend(m, code);
                if (callback != null) callback.onError(m, code);
            }
        });
    }

    public void sendMediaMessage(Message message, String pushContent, String pushData,
                                 final IRongCallback.ISendMediaMessageCallback callback) {
        Message toSend = beforeSend(message);
        if (toSend == null) {
            return;
        }
        RongIMClient.getInstance().sendMediaMessage(toSend, pushContent, pushData, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onProgress(Message m, int progress) {
                if (callback != null) callback.onProgress(m, progress);
            }

            @Override
            public void onCanceled(Message m) {
                if (callback != null) callback.onCanceled(m);
            }

            @Override
            public void onAttached(Message m) {
                if (callback != null) callback.onAttached(m);
            }

            @Override
            public void onSuccess(Message m) {
                afterSend(m, null);
                if (callback != null) callback.onSuccess(m);
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode code) {
                afterSend(m, code);
                if (callback != null) callback.onError(m, code);
            }
        });
    }

    public void sendImageMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                 String pushContent, String pushData, final RongIMClient.SendImageMessageCallback callback) {
        Message toSend = beforeSend(Message.obtain(targetId, type, content));
        if (toSend == null) {
            return;
        }
        RongIMClient.getInstance().sendImageMessage(toSend, pushContent, pushData, new RongIMClient.SendImageMessageCallback() {
            @Override
            public void onAttached(Message m) {
                if (callback != null) callback.onAttached(m);
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode code) {
                afterSend(m, code);
                if (callback != null) callback.onError(m, code);
            }

            @Override
            public void onSuccess(Message m) {
                afterSend(m, null);
                if (callback != null) callback.onSuccess(m);
            }

            @Override
            public void onProgress(Message m, int progress) {
                if (callback != null) callback.onProgress(m, progress);
            }
        });
    }

    // Messages and conversations

    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  RongIMClient.ResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getLatestMessages(type, targetId, count, callback);
    }

    public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(messageIds, callback);
    }

    /** Every copy of the message becomes a recall notice. */
    public void recallMessage(Message message, String pushContent) {
        RongIMClient.getInstance().recallMessage(message, pushContent, new RongIMClient.ResultCallback<RecallNotificationMessage>() {
            @Override
            public void onSuccess(RecallNotificationMessage notice) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.w(TAG, "recall failed: " + errorCode.getMessage());
            }
        });
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback,
                                    Conversation.ConversationType... types) {
        RongIMClient.getInstance().getConversationList(callback, types);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
    }

    public void addToBlacklist(String userId, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().addToBlacklist(userId, callback);
    }

    public void getBlacklistStatus(String userId, RongIMClient.ResultCallback<RongIMClient.BlacklistStatus> callback) {
        RongIMClient.getInstance().getBlacklistStatus(userId, callback);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().getConversationNotificationStatus(type, targetId, callback);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().setConversationNotificationStatus(type, targetId, status, callback);
    }

    public void getNotificationQuietHours(RongIMClient.GetNotificationQuietHoursCallback callback) {
        RongIMClient.getInstance().getNotificationQuietHours(callback);
    }

    // Unread counts

    /** The observer hears the current total at once, then every change. */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer,
                                                     Conversation.ConversationType... types) {
        if (observer == null) {
            return;
        }
        synchronized (unreadWatches) {
            unreadWatches.add(new UnreadWatch(observer, types));
        }
        MessageStore.get().addListener(unreadListener);
        reportUnread(true);
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        synchronized (unreadWatches) {
            for (int i = unreadWatches.size() - 1; i >= 0; i--) {
                if (unreadWatches.get(i).observer == observer) {
                    unreadWatches.remove(i);
                }
            }
        }
    }

    private void reportUnread(boolean onlyNew) {
        List<UnreadWatch> watches;
        synchronized (unreadWatches) {
            watches = new ArrayList<>(unreadWatches);
        }
        for (final UnreadWatch watch : watches) {
            if (onlyNew && watch.lastCount >= 0) {
                continue;
            }
            final int count = RongIMClient.getInstance().getUnreadCount(watch.types);
            if (count != watch.lastCount) {
                watch.lastCount = count;
                new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        watch.observer.onCountChanged(count);
                    }
                });
            }
        }
    }

    // Screens

    private static Uri conversationUri(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri.Builder builder = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation")
                .appendPath(type.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId);
        if (title != null) {
            builder.appendQueryParameter("title", title);
        }
        return builder.build();
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        startConversation(context, type, targetId, title, null);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title, Bundle extras) {
        if (context == null || type == null || targetId == null) {
            throw new IllegalArgumentException("context, type and targetId are required");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, conversationUri(context, type, targetId, title));
        intent.setPackage(context.getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, title);
    }

    public void startGroupChat(Context context, String groupId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, groupId, title);
    }

    /**
     * Keys are type names ("private", "group"...), values whether that type is aggregated. Nothing
     * happens when the app declares no activity for the list.
     */
    public void startConversationList(Context context, Map<String, Boolean> supportedConversation) {
        Uri.Builder builder = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversationlist");
        if (supportedConversation != null) {
            for (Map.Entry<String, Boolean> entry : supportedConversation.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), String.valueOf(Boolean.TRUE.equals(entry.getValue())));
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Log.w(TAG, "no activity declared for " + intent.getData());
            return;
        }
        context.startActivity(intent);
    }

    // Listener and provider types the app implements

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface GroupUserInfoProvider {
        GroupUserInfo getGroupUserInfo(String groupId, String userId);
    }

    public interface IGroupMemberCallback {
        void onGetGroupMembersResult(List<UserInfo> members);
    }

    public interface IGroupMembersProvider {
        void getGroupMembers(String groupId, IGroupMemberCallback callback);
    }

    /** Each method returns true when it handled the event itself. */
    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface OnSendMessageListener {
        /** Returns the message to send, or null to drop it. */
        Message onSend(Message message);

        /** {@code code} is null when the message went out. */
        boolean onSent(Message message, SentMessageErrorCode code);
    }

    public enum SentMessageErrorCode {
        UNKNOWN, NOT_CONNECTED, NOT_IN_CHATROOM, REJECTED_BY_BLACKLIST;

        static SentMessageErrorCode of(RongIMClient.ErrorCode code) {
            switch (code) {
                case NOT_CONNECTED:
                    return NOT_CONNECTED;
                case NOT_IN_CHATROOM:
                    return NOT_IN_CHATROOM;
                case REJECTED_BY_BLACKLIST:
                    return REJECTED_BY_BLACKLIST;
                default:
                    return UNKNOWN;
            }
        }
    }
}
