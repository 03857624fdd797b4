/*
 * Holds the data behind one column entry: meet and queue numbers, two user lists, an avatar list,
 * two int tops and three flags. Each constructor passes 0 to BaseColumnBean, beside the fixed 2
 * and 3 of the list and success column beans. The constructors differ only in which fields they
 * fill, and setters change the rest later.
 */
package com.soldato.myapplication.beans.network_callback_beans.column;

import com.soldato.myapplication.beans.network_callback_beans.meetingyou.OnlineUserBean;

import java.util.List;

public class ColumnNormalBean extends BaseColumnBean {

    private int meetNum;
    /**
     * Kept as a String, unlike the int meetNum.
     */
    private String queueNum;
    private List<OnlineUserBean.UserBean> students;
    /**
     * Null until setLoadMoreStudents is called; no constructor fills it.
     */
    private List<OnlineUserBean.UserBean> loadMoreStudents;
    /**
     * Starts at -1, so a value never set reads -1 rather than 0; fastTop below does the same.
     */
    private int loverTop = -1;
    /**
     * Null until setAvatars is called; no constructor assigns it.
     */
    private List<String> avatars;
    private int fastTop = -1;
    private boolean isCanClick = true;//true:可以点击
    private boolean isShowAuctionRed = false;
    //cp红点
    private boolean isShowCpRed = false;

    public List<OnlineUserBean.UserBean> getLoadMoreStudents() {
        return loadMoreStudents;
    }

    public void setLoadMoreStudents(List<OnlineUserBean.UserBean> loadMoreStudents) {
        this.loadMoreStudents = loadMoreStudents;
    }

    public List<OnlineUserBean.UserBean> getStudents() {
        return students;
    }

    public void setStudents(List<OnlineUserBean.UserBean> students) {
        this.students = students;
    }

    /**
     * Leaves isCanClick true and students null.
     */
    public ColumnNormalBean(int meetNum, String queueNum) {
        super(0);
        this.meetNum = meetNum;
        this.queueNum = queueNum;
    }

    /**
     * Leaves students null.
     */
    public ColumnNormalBean(int meetNum, String queueNum, boolean isCanClick) {
        super(0);
        this.meetNum = meetNum;
        this.queueNum = queueNum;
        this.isCanClick = isCanClick;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getStudents.
     */
    public ColumnNormalBean(int meetNum, String queueNum, boolean isCanClick, List<OnlineUserBean.UserBean> students) {
        super(0);
        this.students = students;
        this.meetNum = meetNum;
        this.queueNum = queueNum;
        this.isCanClick = isCanClick;
    }

    public int getLoverTop() {
        return loverTop;
    }

    public void setLoverTop(int loverTop) {
        this.loverTop = loverTop;
    }

    public int getFastTop() {
        return fastTop;
    }

    public boolean isShowCpRed() {
        return isShowCpRed;
    }

    public void setShowCpRed(boolean showCpRed) {
        isShowCpRed = showCpRed;
    }

    public void setFastTop(int fastTop) {
        this.fastTop = fastTop;
    }

    public List<String> getAvatars() {
        return avatars;
    }

    public void setAvatars(List<String> avatars) {
        this.avatars = avatars;
    }

    public boolean isShowAuctionRed() {
        return isShowAuctionRed;
    }

    public void setShowAuctionRed(boolean showAuctionRed) {
        isShowAuctionRed = showAuctionRed;
    }

    public boolean isCanClick() {
        return isCanClick;
    }

    public void setCanClick(boolean canClick) {
        isCanClick = canClick;
    }

    public int getMeetNum() {
        return meetNum;
    }

    public void setMeetNum(int meetNum) {
        this.meetNum = meetNum;
    }

    public String getQueueNum() {
        return queueNum;
    }

    public void setQueueNum(String queueNum) {
        this.queueNum = queueNum;
    }
}
