/*
 * Three lists of accounts share the one row type OnlineListBean, so one adapter or loop can handle
 * any of them, and the name OnlineListBean applies to the offline and cooperation rows as well.
 * Each list reference stays null when the reply omits it, and message is null in the same way.
 */
package com.soldato.myapplication.beans.network_callback_beans.common;

import java.util.List;

/**
 * Customer-service accounts, split by availability.
 */
public class CustomerBean {
    private boolean success;
    private String message;
    private List<OnlineListBean> onlineList;
    private List<OnlineListBean> offlineList;
    /**
     * A row carries no status of its own, so which group an account belongs to is known only from
     * the list it was read from.
     */
    private List<OnlineListBean> cooperationList;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<OnlineListBean> getOnlineList() {
        return onlineList;
    }

    public void setOnlineList(List<OnlineListBean> onlineList) {
        this.onlineList = onlineList;
    }

    public List<OnlineListBean> getOfflineList() {
        return offlineList;
    }

    public void setOfflineList(List<OnlineListBean> offlineList) {
        this.offlineList = offlineList;
    }

    public List<OnlineListBean> getCooperationList() {
        return cooperationList;
    }

    public void setCooperationList(List<OnlineListBean> cooperationList) {
        this.cooperationList = cooperationList;
    }

    /**
     * One account: an int userId plus nickname and avatar strings, either of which is null when
     * not sent.
     */
    public static class OnlineListBean {
        private int userId;
        private String nickname;
        private String avatar;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
