/*
 * Event carrying a list of passive-list entries from a meet response. The constructor and setter
 * store the given list reference, so changes the sender makes to that list later are visible to
 * subscribers.
 */
package com.soldato.myapplication.beans.eventbus_bean;

import com.soldato.myapplication.beans.network_callback_beans.meetingyou.NewMeetBean;

import java.util.List;

public class ConditionMatchChangeEvent {
    List<NewMeetBean.PassiveListBean> listBeans;
    public ConditionMatchChangeEvent(List<NewMeetBean.PassiveListBean> listBeans){
        this.listBeans = listBeans;
    }

    public List<NewMeetBean.PassiveListBean> getListBeans() {
        return listBeans;
    }

    public void setListBeans(List<NewMeetBean.PassiveListBean> listBeans) {
        this.listBeans = listBeans;
    }


}
