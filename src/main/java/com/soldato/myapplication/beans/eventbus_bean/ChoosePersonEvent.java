/*
 * Carries the chosen users, together with their ids as one string and an int type, to subscribers.
 * All three are fixed at construction.
 */
package com.soldato.myapplication.beans.eventbus_bean;

import com.soldato.myapplication.beans.network_callback_beans.FansAndFollowBean;

import java.util.List;

//发布权限中选择的人
public class ChoosePersonEvent {

    /**
     * This is an int kind passed through untouched; its values are not checked here.
     */
    private int type;
    /**
     * Comma-separated user ids of list.
     */
    private String ids;
    /**
     * These are the same users ids lists; keeping both in step is up to the sender.
     */
    private List<FansAndFollowBean.FriendListBean> list;

    public ChoosePersonEvent(int type, String ids, List<FansAndFollowBean.FriendListBean> list) {
        this.type = type;
        this.ids = ids;
        this.list = list;
    }

    public int getType() {
        return type;
    }

    public String getIds() {
        return ids;
    }

    public List<FansAndFollowBean.FriendListBean> getList() {
        return list;
    }
}
