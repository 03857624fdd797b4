/*
 * Holds a reply made of a success flag and an entity list of users, each with an int id, a
 * nickname and an avatar string; both classes are plain getter and setter holders with no logic.
 */
package com.soldato.myapplication.beans.network_callback_beans.left_menu;

import java.util.List;

public class BlackListBean {
    private boolean success;
    /**
     * Stored and returned by reference, so changes made through getEntity alter this bean's list;
     * null until set.
     */
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    public static class EntityBean {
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
