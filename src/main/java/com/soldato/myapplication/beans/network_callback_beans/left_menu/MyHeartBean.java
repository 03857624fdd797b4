/*
 * Holds a list reply with a success flag, a message and entries of the nested ListBean, each
 * giving a user id, nickname, avatar, a creation time and a count. Only accessors are defined;
 * nothing is derived or validated, and unset fields keep Java defaults.
 */
package com.soldato.myapplication.beans.network_callback_beans.left_menu;

import java.util.List;

public class MyHeartBean {
    private boolean success;
    private String message;
    /**
     * Null until set, so check before iterating.
     */
    private List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private int userId;
        private String nickname;
        private String avatar;
        /**
         * Kept as the raw String it was set with; this class never parses it.
         */
        private String createTime;
        /**
         * num reads 0 both when unset and when set to 0, so the two cannot be told apart.
         */
        private int num;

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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
