/*
 * Carries a music url plus an optional chat target to subscribers. The constructor sets only url.
 * targetId and conversationType stay null until their setters run. Receivers therefore need to
 * check targetId before sharing to a chat.
 */
package com.soldato.myapplication.beans.eventbus_bean;

import io.rong.imlib.model.Conversation;

//音乐分享，保存在StaticConstant.chatMusicEvent
public class ChatMusicEvent {

    private String url;
    /**
     * Empty unless a chat target is known; ChatMusicActivity then shares to it directly.
     */
    private String targetId;
    /**
     * This is the chat kind that goes with targetId and is null when no target is set.
     */
    private Conversation.ConversationType conversationType;

    public ChatMusicEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }
}
