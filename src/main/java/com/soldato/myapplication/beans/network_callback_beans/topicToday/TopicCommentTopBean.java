/*
 * Holds the comment count for a comment-header row as a String. The constructor passes COMMENT_TOP
 * to the superclass, and no member here changes that type afterwards.
 */
package com.soldato.myapplication.beans.network_callback_beans.topicToday;

/**
 * Comment header (type COMMENT_TOP).
 */
public class TopicCommentTopBean extends BaseTopicTodayBean {
    private String commentNumber;

    public TopicCommentTopBean(String commentNumber) {
        super(BaseTopicTodayBean.COMMENT_TOP);
        this.commentNumber = commentNumber;
    }

    public String getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(String commentNumber) {
        this.commentNumber = commentNumber;
    }
}
