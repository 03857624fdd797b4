/*
 * Event carrying a newly published feed entry together with an int currentItem. Both are set by
 * the constructor and can be replaced through setters; the entry is held by reference, not copied.
 */
package com.soldato.myapplication.beans.eventbus_bean;

import com.soldato.myapplication.beans.network_callback_beans.home.HomeBean;

public class SomethingNewPublishEvent {

    private int currentItem;
    private HomeBean.ListBean listBean;

    public SomethingNewPublishEvent(int currentItem, HomeBean.ListBean listBean) {
        this.currentItem = currentItem;
        this.listBean = listBean;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    public HomeBean.ListBean getListBean() {
        return listBean;
    }

    public void setListBean(HomeBean.ListBean listBean) {
        this.listBean = listBean;
    }
}
