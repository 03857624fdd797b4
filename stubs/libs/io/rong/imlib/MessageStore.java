// Stand-in for RongCloud IM (not served by any registry here): the in-process message service that holds every user's conversations.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MediaMessageContent;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.RecallNotificationMessage;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Messages are addressed by (conversation type, target id) as the sender sees them. A private
 * message goes to its target user, a group message to the group's members (see addGroupMember)
 * and every user who holds that group's conversation, a chat room message to the room's members. Each user keeps their own copy, so
 * deleting or reading only changes that user's view. Anything in the process (a test, the server
 * replacement) may call {@link #send} to speak as another user; the connected user's
 * OnReceiveMessageListener hears what reaches them.
 */
public class MessageStore {
    /** Told on the main thread after any change. */
    public interface Listener {
        void onStoreChanged();
    }

    /** What one send did: the error, if any, and the copies handed to receivers. */
    public static class Delivery {
        public final RongIMClient.ErrorCode error;
        public final Map<String, Message> received;

        Delivery(RongIMClient.ErrorCode error, Map<String, Message> received) {
            this.error = error;
            this.received = received;
        }
    }

    private static class Conv {
        final Conversation.ConversationType type;
        final String targetId;
        final List<Message> messages = new ArrayList<>();
        long lastTime;

        Conv(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }
    }

    private static class UserBox {
        final Map<String, Conv> convs = new LinkedHashMap<>();
        final Set<String> blacklist = new HashSet<>();
        final Map<String, Conversation.ConversationNotificationStatus> notification = new HashMap<>();
    }

    private static MessageStore instance = new MessageStore();

    private final Map<String, UserBox> users = new HashMap<>();
    private final Map<String, Set<String>> chatRooms = new HashMap<>();
    private final Map<String, Set<String>> groups = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private int nextMessageId = 1;
    private long lastSentTime;

    public static synchronized MessageStore get() {
        return instance;
    }

    /** Starts empty, as a fresh install does. */
    static synchronized void reset() {
        instance = new MessageStore();
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.name() + ":" + targetId;
    }

    private UserBox box(String userId) {
        UserBox box = users.get(userId);
        if (box == null) {
            box = new UserBox();
            users.put(userId, box);
        }
        return box;
    }

    private Conv conv(String userId, Conversation.ConversationType type, String targetId) {
        UserBox box = box(userId);
        Conv conv = box.convs.get(key(type, targetId));
        if (conv == null) {
            conv = new Conv(type, targetId);
            box.convs.put(key(type, targetId), conv);
        }
        return conv;
    }

    static int flagOf(Class<?> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.ISPERSISTED | MessageTag.ISCOUNTED : tag.flag();
    }

    static String objectNameOf(Class<?> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        return tag == null ? type.getName() : tag.value();
    }

    /** The receiver's copy of a body: encoded and decoded again through the registered type. */
    private static MessageContent copyOf(MessageContent content, String objectName) {
        Class<? extends MessageContent> type = RongIMClient.messageTypeOf(objectName);
        if (type == null) {
            type = content.getClass();
        }
        try {
            Constructor<? extends MessageContent> constructor = type.getConstructor(byte[].class);
            return constructor.newInstance((Object) content.encode());
        } catch (Exception e) {
            return content;
        }
    }

    public void addListener(Listener listener) {
        synchronized (this) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(Listener listener) {
        synchronized (this) {
            listeners.remove(listener);
        }
    }

    /** Tells every listener, on the main thread, that something changed. */
    public void notifyChanged() {
        final List<Listener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : copy) {
                    listener.onStoreChanged();
                }
            }
        });
    }

    /**
     * Sends {@code message} as {@code senderId}: fills in sender, time, ids and object name,
     * stores the sender's copy and hands copies to the receivers, then tells the connected user's
     * receive listener and the store listeners.
     */
    public Delivery send(String senderId, Message message) {
        Delivery delivery = deliver(senderId, message);
        RongIMClient.getInstance().dispatchReceived(delivery);
        notifyChanged();
        return delivery;
    }

    /**
     * Routing, blacklist checks and chat room checks all run here synchronously under the store
     * lock. The real client instead hands the message to the cloud server and learns the outcome
     * through callbacks.
     */
    private synchronized Delivery deliver(String senderId, Message message) {
        MessageContent content = message.getContent();
        Conversation.ConversationType type = message.getConversationType();
        String targetId = message.getTargetId();
        String objectName = objectNameOf(content.getClass());
        int flag = flagOf(content.getClass());
        boolean persisted = (flag & (MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)) != 0;
        boolean counted = (flag & MessageTag.ISCOUNTED) != 0;
        // The sent time comes from the local clock, raised to one past the previous send so it
        // strictly increases. For example, two sends in millisecond 1000 get 1000 and 1001. In the
        // real service the server sets the sent time.
        long now = Math.max(System.currentTimeMillis(), lastSentTime + 1);
        lastSentTime = now;

        if (content instanceof MediaMessageContent) {
            MediaMessageContent media = (MediaMessageContent) content;
            // Files stay where they are; every client in this process reads them from there.
            if (media.getMediaUrl() == null) {
                // The real SDK uploads the file and keeps the remote address it gets back. Here
                // the local path is copied into the media URL instead.
                media.setMediaUrl(media.getLocalPath());
            }
        }
        message.setSenderUserId(senderId);
        message.setObjectName(objectName);
        message.setSentTime(now);
        // The UId is a random UUID made locally, where the real server assigns it. The recall
        // method matches every user's copies by this value.
        message.setUId(UUID.randomUUID().toString());
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setRead(true);
        message.setMessageId(nextMessageId++);

        RongIMClient.ErrorCode error = null;
        if (type == Conversation.ConversationType.CHATROOM) {
            Set<String> members = chatRooms.get(targetId);
            if (members == null || !members.contains(senderId)) {
                error = RongIMClient.ErrorCode.NOT_IN_CHATROOM;
            }
        } else if (type == Conversation.ConversationType.PRIVATE && box(targetId).blacklist.contains(senderId)) {
            error = RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST;
        }
        message.setSentStatus(error == null ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
        if (persisted) {
            Conv own = conv(senderId, type, targetId);
            own.messages.add(message);
            own.lastTime = now;
        }
        Map<String, Message> received = new LinkedHashMap<>();
        if (error != null) {
            return new Delivery(error, received);
        }

        List<String> receivers = new ArrayList<>();
        boolean shared = type == Conversation.ConversationType.GROUP
                || type == Conversation.ConversationType.DISCUSSION
                || type == Conversation.ConversationType.CHATROOM;
        if (type == Conversation.ConversationType.CHATROOM) {
            receivers.addAll(chatRooms.get(targetId));
        } else if (shared) {
            if (type == Conversation.ConversationType.GROUP) {
                // A sender who is not yet a group member is added to the group rather than
                // refused. The real service answers such a send with a NOT_IN_GROUP error.
                members(groups, targetId).add(senderId);
                receivers.addAll(groups.get(targetId));
            }
            for (Map.Entry<String, UserBox> entry : users.entrySet()) {
                if (entry.getValue().convs.containsKey(key(type, targetId)) && !receivers.contains(entry.getKey())) {
                    receivers.add(entry.getKey());
                }
            }
        } else {
            receivers.add(targetId);
        }
        receivers.remove(senderId);

        for (String receiver : receivers) {
            Message copy = new Message();
            copy.setConversationType(type);
            copy.setTargetId(shared ? targetId : senderId);
            copy.setSenderUserId(senderId);
            copy.setContent(copyOf(content, objectName));
            copy.setObjectName(objectName);
            copy.setUId(message.getUId());
            copy.setSentTime(now);
            copy.setReceivedTime(now);
            copy.setMessageDirection(Message.MessageDirection.RECEIVE);
            copy.setSentStatus(Message.SentStatus.SENT);
            copy.setRead(!counted);
            copy.setMessageId(nextMessageId++);
            if (persisted) {
                Conv conv = conv(receiver, type, copy.getTargetId());
                conv.messages.add(copy);
                conv.lastTime = now;
            }
            received.put(receiver, copy);
        }
        return new Delivery(null, received);
    }

    private static int unread(Conv conv) {
        int count = 0;
        for (Message message : conv.messages) {
            if (!message.isRead()) {
                count++;
            }
        }
        return count;
    }

    private static boolean wanted(Conversation.ConversationType type, Conversation.ConversationType[] types) {
        if (types == null || types.length == 0) {
            return true;
        }
        for (Conversation.ConversationType t : types) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }

    /** The user's conversations of the given types (all when none), newest first; chat rooms are not listed. */
    public synchronized List<Conversation> conversations(String userId, Conversation.ConversationType... types) {
        List<Conv> convs = new ArrayList<>();
        for (Conv conv : box(userId).convs.values()) {
            if (conv.type != Conversation.ConversationType.CHATROOM && wanted(conv.type, types)) {
                convs.add(conv);
            }
        }
        Collections.sort(convs, new Comparator<Conv>() {
            @Override
            public int compare(Conv a, Conv b) {
                return Long.compare(b.lastTime, a.lastTime);
            }
        });
        List<Conversation> result = new ArrayList<>();
        for (Conv conv : convs) {
            Conversation conversation = new Conversation(conv.type, conv.targetId);
            conversation.setUnreadMessageCount(unread(conv));
            conversation.setNotificationStatus(notificationStatus(userId, conv.type, conv.targetId));
            conversation.setSentTime(conv.lastTime);
            if (!conv.messages.isEmpty()) {
                Message latest = conv.messages.get(conv.messages.size() - 1);
                conversation.setLatestMessage(latest.getContent());
                conversation.setLatestMessageId(latest.getMessageId());
                conversation.setObjectName(latest.getObjectName());
                conversation.setSenderUserId(latest.getSenderUserId());
            }
            result.add(conversation);
        }
        return result;
    }

    /** The user's messages in a conversation, oldest first. */
    public synchronized List<Message> messages(String userId, Conversation.ConversationType type, String targetId) {
        Conv conv = box(userId).convs.get(key(type, targetId));
        return conv == null ? new ArrayList<Message>() : new ArrayList<>(conv.messages);
    }

    /** The newest {@code count} messages, newest first. */
    public synchronized List<Message> latest(String userId, Conversation.ConversationType type, String targetId, int count) {
        List<Message> all = messages(userId, type, targetId);
        Collections.reverse(all);
        return new ArrayList<>(all.subList(0, Math.min(Math.max(count, 0), all.size())));
    }

    public synchronized boolean removeConversation(String userId, Conversation.ConversationType type, String targetId) {
        return box(userId).convs.remove(key(type, targetId)) != null;
    }

    public synchronized boolean deleteMessages(String userId, int[] messageIds) {
        Set<Integer> ids = new HashSet<>();
        for (int id : messageIds) {
            ids.add(id);
        }
        boolean removed = false;
        for (Conv conv : box(userId).convs.values()) {
            for (int i = conv.messages.size() - 1; i >= 0; i--) {
                if (ids.contains(conv.messages.get(i).getMessageId())) {
                    conv.messages.remove(i);
                    removed = true;
                }
            }
        }
        return removed;
    }

    public synchronized boolean clearUnread(String userId, Conversation.ConversationType type, String targetId) {
        Conv conv = box(userId).convs.get(key(type, targetId));
        if (conv == null) {
            return false;
        }
        boolean changed = false;
        for (Message message : conv.messages) {
            if (!message.isRead()) {
                message.setRead(true);
                changed = true;
            }
        }
        return changed;
    }

    public synchronized int unreadCount(String userId, Conversation.ConversationType... types) {
        int count = 0;
        for (Conv conv : box(userId).convs.values()) {
            if (wanted(conv.type, types)) {
                count += unread(conv);
            }
        }
        return count;
    }

    /** Replaces every copy of a message the user sent with a recall notice; null if it is not theirs. */
    public synchronized RecallNotificationMessage recall(String userId, Message message) {
        if (message.getUId() == null || !userId.equals(message.getSenderUserId())) {
            return null;
        }
        // Recall rewrites every stored copy in all users' boxes directly and at once. The real
        // service sends a recall command through the server to each receiver instead.
        RecallNotificationMessage notice = new RecallNotificationMessage(userId, System.currentTimeMillis(), message.getObjectName());
        String objectName = objectNameOf(RecallNotificationMessage.class);
        for (UserBox box : users.values()) {
            for (Conv conv : box.convs.values()) {
                for (Message copy : conv.messages) {
                    if (message.getUId().equals(copy.getUId())) {
                        copy.setContent(notice);
                        copy.setObjectName(objectName);
                        copy.setRead(true);
                    }
                }
            }
        }
        message.setContent(notice);
        message.setObjectName(objectName);
        return notice;
    }

    public synchronized void addToBlacklist(String userId, String otherId) {
        box(userId).blacklist.add(otherId);
    }

    public synchronized boolean isInBlacklist(String userId, String otherId) {
        return box(userId).blacklist.contains(otherId);
    }

    public synchronized Conversation.ConversationNotificationStatus notificationStatus(String userId, Conversation.ConversationType type, String targetId) {
        Conversation.ConversationNotificationStatus status = box(userId).notification.get(key(type, targetId));
        return status == null ? Conversation.ConversationNotificationStatus.NOTIFY : status;
    }

    public synchronized void setNotificationStatus(String userId, Conversation.ConversationType type, String targetId,
                                                   Conversation.ConversationNotificationStatus status) {
        box(userId).notification.put(key(type, targetId), status);
    }

    private static Set<String> members(Map<String, Set<String>> rooms, String id) {
        Set<String> members = rooms.get(id);
        if (members == null) {
            members = new HashSet<>();
            rooms.put(id, members);
        }
        return members;
    }

    /**
     * Group membership as the app's server knows it (the server replacement or a test tells it);
     * senders of group messages become members too. Members receive the group's messages.
     */
    public synchronized void addGroupMember(String groupId, String userId) {
        members(groups, groupId).add(userId);
    }

    public synchronized void removeGroupMember(String groupId, String userId) {
        members(groups, groupId).remove(userId);
    }

    /** Rooms come into being when first joined. */
    public synchronized void joinChatRoom(String userId, String roomId) {
        members(chatRooms, roomId).add(userId);
        conv(userId, Conversation.ConversationType.CHATROOM, roomId);
    }

    /** Leaving a room drops its messages from the user's client. */
    public synchronized boolean quitChatRoom(String userId, String roomId) {
        Set<String> members = chatRooms.get(roomId);
        box(userId).convs.remove(key(Conversation.ConversationType.CHATROOM, roomId));
        return members != null && members.remove(userId);
    }

    public synchronized boolean isInChatRoom(String userId, String roomId) {
        Set<String> members = chatRooms.get(roomId);
        return members != null && members.contains(userId);
    }
}
