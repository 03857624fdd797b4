/*
 * Carries a new post and the list position to insert it at; both are set at construction.
 */
package com.soldato.myapplication.beans.eventbus_bean;

import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;

//发布后先在本地插入的新鲜事
public class PublishSomethingEvent {

    private int position;
    private ListBean list;

    public PublishSomethingEvent(int position, ListBean list) {
        this.position = position;
        this.list = list;
    }

    public int getPosition() {
        return position;
    }

    public ListBean getList() {
        return list;
    }
}
