/*
 * Carries a batch of photo entries plus two flags: whether the user has an avatar, and
 * photoInvisible. Each EntityBean pairs an avatar id and user id with photo strings and the same
 * profile fields as AvatarScoreBean.EntityBean. Every member is a plain field with accessors.
 */
package com.soldato.myapplication.beans.network_callback_beans.meetingyou;

import java.util.List;

/**
 * Photos to score. photoInvisible is local state.
 */
public class MeetPhotoBean {
    private boolean success;
    private String message;
    /**
     * Read through isIsHaveAvatar, named after the field as it stands; false until set.
     */
    private boolean isHaveAvatar;
    /**
     * Has its own getter and setter like the reply fields, so setting it does not touch any other
     * field.
     */
    private boolean photoInvisible;
    /**
     * A list here, unlike the single entity in AvatarScoreBean; null until set, so guard before
     * indexing.
     */
    private List<EntityBean> entity;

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

    public boolean isIsHaveAvatar() {
        return isHaveAvatar;
    }

    public void setIsHaveAvatar(boolean isHaveAvatar) {
        this.isHaveAvatar = isHaveAvatar;
    }

    public boolean isPhotoInvisible() {
        return photoInvisible;
    }

    public void setPhotoInvisible(boolean photoInvisible) {
        this.photoInvisible = photoInvisible;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    public static class EntityBean {
        /**
         * avatarId is the one field AvatarScoreBean.EntityBean lacks; 0 until set.
         */
        private int avatarId;
        private int userId;
        /**
         * Null until set; an empty list means no photos, so check both before reading the first
         * entry.
         */
        private List<String> photos;
        private int leaguerType;
        private int grade;
        private String schoolName;
        private int followNum;
        /**
         * Read through isIsFollow; set independently of followNum.
         */
        private boolean isFollow;

        public int getAvatarId() {
            return avatarId;
        }

        public void setAvatarId(int avatarId) {
            this.avatarId = avatarId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public List<String> getPhotos() {
            return photos;
        }

        public void setPhotos(List<String> photos) {
            this.photos = photos;
        }

        public int getLeaguerType() {
            return leaguerType;
        }

        public void setLeaguerType(int leaguerType) {
            this.leaguerType = leaguerType;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public int getFollowNum() {
            return followNum;
        }

        public void setFollowNum(int followNum) {
            this.followNum = followNum;
        }

        public boolean isIsFollow() {
            return isFollow;
        }

        public void setIsFollow(boolean isFollow) {
            this.isFollow = isFollow;
        }
    }
}
