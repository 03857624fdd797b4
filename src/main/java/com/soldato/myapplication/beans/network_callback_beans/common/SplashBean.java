/*
 * Start-up reply bundling the signed-in user with three lists of account ids. Unlike CustomerBean,
 * each row here carries only userId, with no nickname or avatar, so names and pictures for these
 * accounts are not part of this reply. Every reference field is null when the reply omits it.
 */
package com.soldato.myapplication.beans.network_callback_beans.common;

import java.util.List;

/**
 * Start-up reply: the signed-in user (user.code is empty unless the account is blocked) and the
 * customer-service accounts.
 */
public class SplashBean {
    private boolean success;
    /**
     * user is the same UserBean type that holds the signed-in user; a missing user leaves this
     * null, and reading code from it would then throw NullPointerException.
     */
    private UserBean user;
    private List<OnlineListBean> onlineList;
    private List<OnlineListBean> offlineList;
    private List<OnlineListBean> cooperationList;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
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

    public static class OnlineListBean {
        private int userId;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
