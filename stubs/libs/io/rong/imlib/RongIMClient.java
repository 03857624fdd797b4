// Stand-in for RongCloud IM (not served by any registry here): the client of the in-process message service (see MessageStore).
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tokens are issued by the app's server as {@code rong:<userId>}. Callbacks arrive on the main
 * thread, as the SDK delivers them.
 */
public class RongIMClient {
    public static final String TOKEN_PREFIX = "rong:";

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> MESSAGE_TYPES = new HashMap<>();
    private static OnReceiveMessageListener receiveMessageListener;
    private static ConnectionStatusListener connectionStatusListener;

    private volatile String currentUserId;
    private volatile ConnectionStatusListener.ConnectionStatus connectionStatus =
            ConnectionStatusListener.ConnectionStatus.DISCONNECTED;

    static {
        registerBuiltInTypes();
    }

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    private static void registerBuiltInTypes() {
        registerMessageType(TextMessage.class);
        registerMessageType(ImageMessage.class);
        registerMessageType(VoiceMessage.class);
        registerMessageType(FileMessage.class);
        registerMessageType(InformationNotificationMessage.class);
        registerMessageType(RecallNotificationMessage.class);
    }

    /** Starts the client with an empty store, as a freshly installed app has. */
    public static void init(Context context) {
        MessageStore.reset();
        synchronized (MESSAGE_TYPES) {
            MESSAGE_TYPES.clear();
        }
        registerBuiltInTypes();
        receiveMessageListener = null;
        connectionStatusListener = null;
        INSTANCE.currentUserId = null;
        INSTANCE.connectionStatus = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    }

    /** Types must carry {@link MessageTag}; receivers decode a body through the type registered for its name. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        synchronized (MESSAGE_TYPES) {
            MESSAGE_TYPES.put(tag.value(), type);
        }
    }

    static Class<? extends MessageContent> messageTypeOf(String objectName) {
        synchronized (MESSAGE_TYPES) {
            return MESSAGE_TYPES.get(objectName);
        }
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void connect(final String token, final ConnectCallback callback) {
        // Unlike the SDK, where the token is issued by RongCloud's server and checked over the
        // network, any token of the form rong:<userId> connects here at once and the user id is
        // just the text after the prefix, so "rong:alice" connects as alice; the status listener
        // is sent CONNECTING and then CONNECTED from this same call.
        if (token == null || !token.startsWith(TOKEN_PREFIX) || token.length() == TOKEN_PREFIX.length()) {
            INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onTokenIncorrect();
                    }
                }
            });
            return;
        }
        final String userId = token.substring(TOKEN_PREFIX.length());
        INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        INSTANCE.currentUserId = userId;
        INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(userId);
                }
            }
        });
        MessageStore.get().notifyChanged();
    }

    private void setStatus(final ConnectionStatusListener.ConnectionStatus status) {
        connectionStatus = status;
        final ConnectionStatusListener listener = connectionStatusListener;
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onChanged(status);
                }
            });
        }
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return connectionStatus;
    }

    /** Local and server clocks are the same clock here. */
    public long getDeltaTime() {
        // The SDK returns the measured offset between the local and server clocks; this stub
        // always gives zero.
        return 0;
    }

    public void logout() {
        disconnect();
    }

    public void disconnect() {
        if (currentUserId == null) {
            return;
        }
        currentUserId = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        MessageStore.get().notifyChanged();
    }

    /** Hands what reached the connected user to the receive listener. */
    void dispatchReceived(MessageStore.Delivery delivery) {
        String me = currentUserId;
        final OnReceiveMessageListener listener = receiveMessageListener;
        if (me == null || listener == null) {
            return;
        }
        final Message received = delivery.received.get(me);
        if (received != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    // The SDK passes how many messages of the current batch still follow; here
                    // each message is handed over on its own, so left is always 0.
                    listener.onReceived(received, 0);
                }
            });
        }
    }

    private interface SendSteps {
        void attached(Message message);

        void progress(Message message, int progress);

        void success(Message message);

        void error(Message message, ErrorCode code);
    }

    private void send(final Message message, final SendSteps steps, final boolean media) {
        final String sender = currentUserId;
        if (message == null || message.getContent() == null || message.getTargetId() == null
                || message.getConversationType() == null || sender == null) {
            final ErrorCode code = sender == null ? ErrorCode.NOT_CONNECTED : ErrorCode.PARAMETER_ERROR;
            if (message != null) {
                message.setSentStatus(Message.SentStatus.FAILED);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    steps.error(message, code);
                }
            });
            return;
        }
        final MessageStore.Delivery delivery = MessageStore.get().send(sender, message);
        post(new Runnable() {
            @Override
            public void run() {
                steps.attached(message);
                if (delivery.error != null) {
                    steps.error(message, delivery.error);
                    return;
                }
                if (media) {
                    // The SDK reports upload progress in several steps while the media is sent;
                    // here progress is reported once, at 100, just before success.
                    steps.progress(message, 100);
                }
                steps.success(message);
            }
        });
    }

    public void sendMessage(Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored here and in the other send methods, whereas the SDK
        // uses them for the push notification shown to a receiver who is offline.
        send(message, new SendSteps() {
            @Override
            public void attached(Message m) {
                if (callback != null) callback.onAttached(m);
            }

            @Override
            public void progress(Message m, int progress) {
            }

            @Override
            public void success(Message m) {
                if (callback != null) callback.onSuccess(m);
            }

            @Override
            public void error(Message m, ErrorCode code) {
                if (callback != null) callback.onError(m, code);
            }
        }, false);
    }

    public void sendMediaMessage(Message message, String pushContent, String pushData,
                                 final IRongCallback.ISendMediaMessageCallback callback) {
        send(message, new SendSteps() {
            @Override
            public void attached(Message m) {
                if (callback != null) callback.onAttached(m);
            }

            @Override
            public void progress(Message m, int progress) {
                if (callback != null) callback.onProgress(m, progress);
            }

            @Override
            public void success(Message m) {
                if (callback != null) callback.onSuccess(m);
            }

            @Override
            public void error(Message m, ErrorCode code) {
                if (callback != null) callback.onError(m, code);
            }
        }, true);
    }

    public void sendImageMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                 String pushContent, String pushData, SendImageMessageCallback callback) {
        sendImageMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    public void sendImageMessage(Message message, String pushContent, String pushData,
                                 final SendImageMessageCallback callback) {
        send(message, new SendSteps() {
            @Override
            public void attached(Message m) {
                if (callback != null) callback.onAttached(m);
            }

            @Override
            public void progress(Message m, int progress) {
                if (callback != null) callback.onProgress(m, progress);
            }

            @Override
            public void success(Message m) {
                if (callback != null) callback.onSuccess(m);
            }

            @Override
            public void error(Message m, ErrorCode code) {
                if (callback != null) callback.onError(m, code);
            }
        }, true);
    }

    private <T> void answer(final ResultCallback<T> callback, final T value, final ErrorCode error) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onError(error);
                } else {
                    callback.onSuccess(value);
                }
            }
        });
    }

    private void answer(final OperationCallback callback, final ErrorCode error) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onError(error);
                } else {
                    callback.onSuccess();
                }
            }
        });
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        String me = currentUserId;
        answer(callback, me == null ? null : MessageStore.get().conversations(me, types),
                me == null ? ErrorCode.NOT_CONNECTED : null);
    }

    /** Newest first. */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  ResultCallback<List<Message>> callback) {
        String me = currentUserId;
        answer(callback, me == null ? null : MessageStore.get().latest(me, type, targetId, count),
                me == null ? ErrorCode.NOT_CONNECTED : null);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        String me = currentUserId;
        boolean removed = me != null && MessageStore.get().removeConversation(me, type, targetId);
        if (removed) {
            MessageStore.get().notifyChanged();
        }
        answer(callback, removed, me == null ? ErrorCode.NOT_CONNECTED : null);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        String me = currentUserId;
        boolean removed = me != null && messageIds != null && MessageStore.get().deleteMessages(me, messageIds);
        if (removed) {
            MessageStore.get().notifyChanged();
        }
        answer(callback, removed, me == null ? ErrorCode.NOT_CONNECTED : null);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        String me = currentUserId;
        boolean cleared = me != null && MessageStore.get().clearUnread(me, type, targetId);
        if (cleared) {
            MessageStore.get().notifyChanged();
        }
        answer(callback, cleared, me == null ? ErrorCode.NOT_CONNECTED : null);
    }

    public int getUnreadCount(Conversation.ConversationType... types) {
        String me = currentUserId;
        return me == null ? 0 : MessageStore.get().unreadCount(me, types);
    }

    public void recallMessage(Message message, String pushContent, ResultCallback<RecallNotificationMessage> callback) {
        String me = currentUserId;
        RecallNotificationMessage notice = me == null || message == null ? null : MessageStore.get().recall(me, message);
        if (notice != null) {
            MessageStore.get().notifyChanged();
        }
        answer(callback, notice, me == null ? ErrorCode.NOT_CONNECTED : notice == null ? ErrorCode.PARAMETER_ERROR : null);
    }

    public void addToBlacklist(String userId, OperationCallback callback) {
        String me = currentUserId;
        if (me != null) {
            MessageStore.get().addToBlacklist(me, userId);
        }
        answer(callback, me == null ? ErrorCode.NOT_CONNECTED : null);
    }

    public void getBlacklistStatus(String userId, ResultCallback<BlacklistStatus> callback) {
        String me = currentUserId;
        BlacklistStatus status = me != null && MessageStore.get().isInBlacklist(me, userId)
                ? BlacklistStatus.IN_BLACK_LIST : BlacklistStatus.NOT_IN_BLACK_LIST;
        answer(callback, status, me == null ? ErrorCode.NOT_CONNECTED : null);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        String me = currentUserId;
        answer(callback, me == null ? null : MessageStore.get().notificationStatus(me, type, targetId),
                me == null ? ErrorCode.NOT_CONNECTED : null);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        String me = currentUserId;
        if (me != null) {
            MessageStore.get().setNotificationStatus(me, type, targetId, status);
            MessageStore.get().notifyChanged();
        }
        answer(callback, status, me == null ? ErrorCode.NOT_CONNECTED : null);
    }

    /** No quiet hours can be set in this app, so the answer is an empty start and a zero span. */
    public void getNotificationQuietHours(final GetNotificationQuietHoursCallback callback) {
        final boolean connected = currentUserId != null;
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    callback.onSuccess("", 0);
                } else {
                    callback.onError(ErrorCode.NOT_CONNECTED);
                }
            }
        });
    }

    /** {@code defaultMessageCount} is not used: newcomers see messages sent after they join. */
    public void joinExistChatRoom(String chatRoomId, int defaultMessageCount, OperationCallback callback) {
        String me = currentUserId;
        // The SDK would fetch up to defaultMessageCount earlier messages of the room on joining;
        // here only the join is recorded in the store.
        if (me != null && chatRoomId != null) {
            MessageStore.get().joinChatRoom(me, chatRoomId);
            MessageStore.get().notifyChanged();
        }
        answer(callback, me == null ? ErrorCode.NOT_CONNECTED : chatRoomId == null ? ErrorCode.PARAMETER_ERROR : null);
    }

    public void quitChatRoom(String chatRoomId, OperationCallback callback) {
        String me = currentUserId;
        boolean quit = me != null && MessageStore.get().quitChatRoom(me, chatRoomId);
        if (quit) {
            MessageStore.get().notifyChanged();
        }
        answer(callback, me == null ? ErrorCode.NOT_CONNECTED : quit ? null : ErrorCode.NOT_IN_CHATROOM);
    }

    public enum ErrorCode {
        UNKNOWN(-1, "unknown error"),
        NOT_CONNECTED(1, "not connected"),
        PARAMETER_ERROR(2, "bad parameter"),
        REJECTED_BY_BLACKLIST(3, "the receiver has blacklisted the sender"),
        NOT_IN_CHATROOM(4, "not in the chat room");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum BlacklistStatus {
        IN_BLACK_LIST(0), NOT_IN_BLACK_LIST(1);

        private final int value;

        BlacklistStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class GetNotificationQuietHoursCallback {
        public abstract void onSuccess(String startTime, int spanMinutes);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode code);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public interface OnReceiveMessageListener {
        /** {@code left}: how many more messages of this batch follow. */
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT,
            TOKEN_INCORRECT, SERVER_INVALID, CONN_USER_BLOCKED
        }

        void onChanged(ConnectionStatus status);
    }
}
