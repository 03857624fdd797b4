/*
 * Holds a success flag, message and code, the caller's userStatus in a chat group and the group's
 * own details in a nested ChatGroupBean. Both classes are plain mutable holders; the meaning of
 * userStatus and type is given in the class comments, and nothing here checks that the values fall
 * in those ranges.
 */
package com.soldato.myapplication.beans.network_callback_beans.chat;

/**
 * userStatus: 0 member, 1 manager, 2 owner (other values: not in the group).
 */
public class GroupDetailBean {
    private boolean success;
    private String message;
    private String code;
    /**
     * Defaults to 0 when never set, which reads as member, so a missing value cannot be told apart
     * from a real member by this field alone.
     */
    private int userStatus;
    private ChatGroupBean chatGroup;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public ChatGroupBean getChatGroup() {
        return chatGroup;
    }

    public void setChatGroup(ChatGroupBean chatGroup) {
        this.chatGroup = chatGroup;
    }

    /**
     * type 0 is a group, any other value a team.
     */
    public static class ChatGroupBean {
        private int id;
        private String name;
        private String picture;
        private String describe;
        /**
         * Also defaults to 0 when never set, which reads as a group rather than a team.
         */
        private int type;
        /**
         * An int count kept as given; it is not derived from any member list here.
         */
        private int userNum;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUserNum() {
            return userNum;
        }

        public void setUserNum(int userNum) {
            this.userNum = userNum;
        }
    }
}
