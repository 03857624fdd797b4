/*
 * Carries the state of one reply or comment action on a home feed entry: the entry and comment
 * involved, their positions in the list, and flags for reply, dialog-only and detail mode. It
 * holds only fields with plain getters and setters, so it enforces no rule itself; every int
 * starts at 0 and every flag at false until set.
 */
package com.soldato.myapplication.beans.entities;

import com.soldato.myapplication.beans.network_callback_beans.home.HomeBean;

public class ReplyViewEntity {
    private boolean isReply;
    // 是否只显示回复文字框
    private boolean isShowDialog;
    // 是否是详情，如果不是详情，才响应点击跳入详情页事件
    private boolean isDetail;
    private HomeBean.ListBean listBean;
    private HomeBean.ListBean.CommentListBean commentListBean;
    // 新事物动态item位置
    private int newsomethingPosition;
    // 评论位置
    private int commentPosition;
    // ①点击查看全文（biz = 1）②点击评论（biz =2）
    private int biz;
    // 点赞，关注，回复，hide。区分activity
    private int searchType;

    /**
     * Returns 0 when setBiz was never called, a value that matches neither described case, 1 or 2.
     */
    public int getBiz() {
        return biz;
    }

    public void setBiz(int biz) {
        this.biz = biz;
    }

    /**
     * commentPosition and newsomethingPosition are independent; setting one leaves the other at
     * its last value.
     */
    public int getCommentPosition() {
        return commentPosition;
    }

    public void setCommentPosition(int commentPosition) {
        this.commentPosition = commentPosition;
    }

    public int getNewsomethingPosition() {
        return newsomethingPosition;
    }

    public void setNewsomethingPosition(int newsomethingPosition) {
        this.newsomethingPosition = newsomethingPosition;
    }

    public boolean isReply() {
        return isReply;
    }

    public void setReply(boolean reply) {
        isReply = reply;
    }

    public boolean isShowDialog() {
        return isShowDialog;
    }

    public void setShowDialog(boolean showDialog) {
        isShowDialog = showDialog;
    }

    public boolean isDetail() {
        return isDetail;
    }

    public void setDetail(boolean detail) {
        isDetail = detail;
    }

    /**
     * Both bean getters return the stored reference, or null if the matching setter was never
     * called.
     */
    public HomeBean.ListBean getListBean() {
        return listBean;
    }

    public void setListBean(HomeBean.ListBean listBean) {
        this.listBean = listBean;
    }

    public HomeBean.ListBean.CommentListBean getCommentListBean() {
        return commentListBean;
    }

    public void setCommentListBean(HomeBean.ListBean.CommentListBean commentListBean) {
        this.commentListBean = commentListBean;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }
}
