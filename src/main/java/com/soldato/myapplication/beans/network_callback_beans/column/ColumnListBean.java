/*
 * Wraps one NewMeetBean.Status2Bean.MatchListBean and always passes 2 to BaseColumnBean's
 * constructor; the item is held by reference, is not null-checked, and can be swapped through the
 * setter.
 */
package com.soldato.myapplication.beans.network_callback_beans.column;

import com.soldato.myapplication.beans.network_callback_beans.meetingyou.NewMeetBean;

public class ColumnListBean extends BaseColumnBean {

    private NewMeetBean.Status2Bean.MatchListBean item;

    public ColumnListBean(NewMeetBean.Status2Bean.MatchListBean item) {
        super(2);
        this.item = item;
    }

    public NewMeetBean.Status2Bean.MatchListBean getItem() {
        return item;
    }

    public void setItem(NewMeetBean.Status2Bean.MatchListBean item) {
        this.item = item;
    }
}
