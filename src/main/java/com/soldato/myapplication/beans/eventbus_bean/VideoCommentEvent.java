/*
 * Carries the new comment count, set at construction, to subscribers.
 */
package com.soldato.myapplication.beans.eventbus_bean;

//视频评论数变化
public class VideoCommentEvent {

    private int commentNum;

    public VideoCommentEvent(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getCommentNum() {
        return commentNum;
    }
}
