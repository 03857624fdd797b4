/*
 * A generic list row that pairs any payload object with a view type set separately, rather than
 * fixing the type per subclass. Its constants repeat values 0 to 8 of BaseTopicTodayBean, but 9
 * here is COMMENT_TITLE while 9 there is VOTE.
 */
package com.soldato.myapplication.beans.network_callback_beans.topicToday;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TopicTodayDetilsEntity<T> implements MultiItemEntity {

    public static final int TITLE = 0;
    public static final int CONTENT_TEXT = 1;
    public static final int CONTENT_IMAGE = 2;
    public static final int CONTENT_VIDEO = 3;
    public static final int CONTENT_VOICE = 4;
    public static final int IS_AGREE = 5;
    public static final int COMMENT_TOP = 6;
    public static final int COMMENT_EMPTY = 7;
    public static final int COMMENT = 8;
    public static final int COMMENT_TITLE = 9;


    /**
     * Defaults to 0, which equals TITLE, until setItemType is called.
     */
    private int itemType;
    private T object;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }


}
