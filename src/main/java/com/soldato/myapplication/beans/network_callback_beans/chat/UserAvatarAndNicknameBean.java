/*
 * Maps each user id, held as a string key, to that user's avatar and nickname, so several users
 * can be looked up from one reply. The map is null when the reply omits it.
 */
package com.soldato.myapplication.beans.network_callback_beans.chat;

import java.util.Map;

/**
 * Users keyed by id.
 */
public class UserAvatarAndNicknameBean {
    private boolean success;
    /**
     * An id that is not in the map gets null from Map.get, so each lookup needs a fallback for the
     * avatar and nickname.
     */
    private Map<String, EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Map<String, EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(Map<String, EntityBean> entity) {
        this.entity = entity;
    }

    public static class EntityBean {
        private String id;
        private String avatar;
        private String nickname;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
