/*
 * Tags every topic-detail row with an integer view type, so that one multi-item adapter from the
 * com.chad.library adapter library can mix title, media, vote and comment rows. Each subclass
 * fixes its tag by passing one of these constants to the constructor.
 */
package com.soldato.myapplication.beans.network_callback_beans.topicToday;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BaseTopicTodayBean implements MultiItemEntity {
    public static final int TITLE = 0;
    public static final int CONTENT_TEXT = 1;
    public static final int CONTENT_IMAGE = 2;
    public static final int CONTENT_VIDEO = 3;
    public static final int CONTENT_VOICE = 4;
    public static final int IS_AGREE = 5;
    public static final int COMMENT_TOP = 6;
    public static final int COMMENT_EMPTY = 7;
    public static final int COMMENT = 8;
    public static final int VOTE = 9;


    /**
     * This is the only state. Both getType and getItemType return it, so calling setType changes
     * the layout the adapter picks for this row.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BaseTopicTodayBean(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }


}
