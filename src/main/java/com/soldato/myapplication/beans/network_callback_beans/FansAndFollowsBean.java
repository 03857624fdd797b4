/*
 * Holds a success flag, a cursor string and two lists of user entries, entity and newDtoList, that
 * share one entry type. Each entry carries an int user id, nickname, avatar, sex, school name,
 * signature, int leaguerType and followType, and two flags for authentication and newness. The
 * class keeps the two lists apart and does not merge them.
 */
package com.soldato.myapplication.beans.network_callback_beans;

import java.util.List;

public class FansAndFollowsBean {

    private boolean success;
    /**
     * Kept as an opaque string; nothing here parses or advances it.
     */
    private String cursor;
    private List<EntityBean> entity;
    /**
     * Separate from entity; an entry in one list is not tied to any entry in the other.
     */
    private List<EntityBean> newDtoList;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    public List<EntityBean> getNewDtoList() {
        return newDtoList;
    }

    public void setNewDtoList(List<EntityBean> newDtoList) {
        this.newDtoList = newDtoList;
    }

    public static class EntityBean {

        /**
         * An int here, while the similar FansAndFollowBean entry keeps its user id as a string.
         */
        private int userId;
        private String nickname;
        private String avatar;
        private String sex;
        private String schoolName;
        private String signature;
        /**
         * leaguerType and followType are raw ints whose values are not checked here.
         */
        private int leaguerType;
        private int followType;
        private boolean authentication;
        /**
         * The boolean field is named isNew, but its accessors are isNew and setNew, not isIsNew.
         */
        private boolean isNew;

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

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getLeaguerType() {
            return leaguerType;
        }

        public void setLeaguerType(int leaguerType) {
            this.leaguerType = leaguerType;
        }

        public int getFollowType() {
            return followType;
        }

        public void setFollowType(int followType) {
            this.followType = followType;
        }

        public boolean isAuthentication() {
            return authentication;
        }

        public void setAuthentication(boolean authentication) {
            this.authentication = authentication;
        }

        public boolean isNew() {
            return isNew;
        }

        public void setNew(boolean isNew) {
            this.isNew = isNew;
        }
    }
}
