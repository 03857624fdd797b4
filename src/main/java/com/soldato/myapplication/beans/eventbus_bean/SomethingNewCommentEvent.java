/*
 * Event posted for a comment action on a feed entry, carrying the entry, its list position, a
 * detail flag and a search type. All four are set together by the constructor, and setters let
 * either side replace any one afterwards; the entry is held by reference. isDetail and searchType
 * share names and types with the fields in ReplyViewEntity, so values can be copied across
 * directly.
 */
package com.soldato.myapplication.beans.eventbus_bean;

import com.soldato.myapplication.beans.network_callback_beans.home.HomeBean;

/**
 * @description 点击评论通知
 */
public class SomethingNewCommentEvent {
    private HomeBean.ListBean listBean;
    private int position;
    private boolean isDetail;
    private int searchType;

    public SomethingNewCommentEvent(HomeBean.ListBean listBean, int position, boolean isDetail,int searchType) {
        this.listBean = listBean;
        this.position = position;
        this.isDetail = isDetail;
        this.searchType = searchType;
    }

    public HomeBean.ListBean getListBean() {
        return listBean;
    }

    public void setListBean(HomeBean.ListBean listBean) {
        this.listBean = listBean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isDetail() {
        return isDetail;
    }

    public void setDetail(boolean detail) {
        isDetail = detail;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }
}
