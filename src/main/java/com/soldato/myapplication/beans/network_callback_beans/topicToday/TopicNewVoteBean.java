/*
 * Wraps a list of TopicNewVoteItemBean entries as one row tagged VOTE (9). The list reference is
 * stored as given, with no copy, so later changes to that list show through getList.
 */
package com.soldato.myapplication.beans.network_callback_beans.topicToday;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class TopicNewVoteBean extends BaseTopicTodayBean implements MultiItemEntity {


    private List<TopicNewVoteItemBean> list;

    public TopicNewVoteBean(List<TopicNewVoteItemBean> list) {
        super(VOTE);
        this.list = list;
    }

    public List<TopicNewVoteItemBean> getList() {
        return list;
    }

    public void setList(List<TopicNewVoteItemBean> list) {
        this.list = list;
    }
}
