/*
 * Reply with a success flag, a message, the int fastTop and one user in entity with id, nickname
 * and avatar. entity and message stay null and fastTop 0 when the reply leaves them out.
 */
package com.soldato.myapplication.beans.network_callback_beans.column;

public class FastChatBean {

    private boolean success;
    private String message;
    private int fastTop;
    private EntityBean entity;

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

    public int getFastTop() {
        return fastTop;
    }

    public void setFastTop(int fastTop) {
        this.fastTop = fastTop;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {

        /**
         * userId is an int here, while UserAvatarAndNicknameBean keys users by strings, so an id
         * has to be turned into text before it can be looked up there.
         */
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
