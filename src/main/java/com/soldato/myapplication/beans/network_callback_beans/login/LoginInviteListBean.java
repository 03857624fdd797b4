/*
 * Holds a reply about login invites: a top-level host string, code, message, success flag and a
 * nested entity. The entity carries a nickname filter string and a list of inviter rows, each with
 * a nickname, avatar, red packet amount and invited count. All values start as null or false and
 * are filled only through the setters, so every getter can return null until its setter has run.
 * Callers should check isSuccess and null-check getEntity before reading the nested list.
 */
package com.soldato.myapplication.beans.network_callback_beans.login;

import java.util.List;

public class LoginInviteListBean {

    /**
     * Sits beside code, message and success at the top level rather than inside the entity.
     */
    private String host_ip;

    private String code;
    private String message;
    private boolean success;
    /**
     * Stays null until setEntity runs, so reading getEntity().getSuccessInviterShowList() on a
     * bare instance throws a NullPointerException.
     */
    private EntityBean entity;

    public String getHost_ip() {
        return host_ip;
    }

    public void setHost_ip(String host_ip) {
        this.host_ip = host_ip;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Nested payload; being static, it can be built without an outer LoginInviteListBean.
     */
    public static class EntityBean {

        private String nickNameFilter;
        /**
         * Stored as the reference passed to the setter, so changes the caller makes to that list
         * afterwards show here too; may be null or empty.
         */
        private List<SuccessInviterShowListBean> successInviterShowList;

        public String getNickNameFilter() {
            return nickNameFilter;
        }

        public void setNickNameFilter(String nickNameFilter) {
            this.nickNameFilter = nickNameFilter;
        }

        public List<SuccessInviterShowListBean> getSuccessInviterShowList() {
            return successInviterShowList;
        }

        public void setSuccessInviterShowList(List<SuccessInviterShowListBean> successInviterShowList) {
            this.successInviterShowList = successInviterShowList;
        }

        /**
         * One inviter row, with every field held as a String.
         */
        public static class SuccessInviterShowListBean {

            private String nickName;
            private String avatar;
            /**
             * Amount and count are text, so any arithmetic or sorting needs parsing first;
             * Integer.parseInt would throw on null or non-numeric text.
             */
            private String redPacketAmount;
            private String invitedCount;

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getRedPacketAmount() {
                return redPacketAmount;
            }

            public void setRedPacketAmount(String redPacketAmount) {
                this.redPacketAmount = redPacketAmount;
            }

            public String getInvitedCount() {
                return invitedCount;
            }

            public void setInvitedCount(String invitedCount) {
                this.invitedCount = invitedCount;
            }
        }
    }
}
