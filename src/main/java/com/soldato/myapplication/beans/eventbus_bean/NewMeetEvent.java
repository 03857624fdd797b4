/*
 * Wraps one NewMeetBean passed to the constructor. getBean returns that same reference, and
 * setBean swaps it for another.
 */
package com.soldato.myapplication.beans.eventbus_bean;

import com.soldato.myapplication.beans.network_callback_beans.meetingyou.NewMeetBean;

//是否通知碰瞟页面刷新第一项最新瞟到的人
public class NewMeetEvent {

    private NewMeetBean bean;

    public NewMeetEvent(NewMeetBean bean) {
        this.bean = bean;
    }

    public NewMeetBean getBean() {
        return bean;
    }

    public void setBean(NewMeetBean bean) {
        this.bean = bean;
    }
}
