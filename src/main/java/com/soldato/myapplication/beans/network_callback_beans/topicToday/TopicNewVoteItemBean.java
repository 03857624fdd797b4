package com.soldato.myapplication.beans.network_callback_beans.topicToday;

/**
 * An option of a TopicNewVoteBean.
 */
public class TopicNewVoteItemBean {
}
