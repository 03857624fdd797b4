package com.soldato.myapplication.beans.eventbus_bean;

//切换组队标签
public class ChangeTeamTabEvent {

    private String tagId;

    public ChangeTeamTabEvent(String tagId) {
        this.tagId = tagId;
    }

    /**
     * Tag ids come as numbers from some beans; the receiver matches them as text.
     */
    public ChangeTeamTabEvent(int tagId) {
        this.tagId = String.valueOf(tagId);
    }

    public String getTagId() {
        return tagId;
    }
}
