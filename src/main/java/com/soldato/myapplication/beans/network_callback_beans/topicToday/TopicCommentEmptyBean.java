/*
 * Carries no data; its only role is to supply the COMMENT_EMPTY (7) view type.
 */
package com.soldato.myapplication.beans.network_callback_beans.topicToday;

public class TopicCommentEmptyBean extends BaseTopicTodayBean {

    public TopicCommentEmptyBean() {
        super(BaseTopicTodayBean.COMMENT_EMPTY);
    }
}
