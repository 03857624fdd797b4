/*
 * Wraps a success flag and one EntityBean describing a user: id, photo strings, member type,
 * grade, school name, follow count and the follow flag. All members are plain fields with
 * accessors, so nothing is computed.
 */
package com.soldato.myapplication.beans.network_callback_beans.meetingyou;

import java.util.List;

public class AvatarScoreBean {
    private boolean success;
    /**
     * A single object, unlike MeetPhotoBean whose entity is a list; null until set.
     */
    private EntityBean entity;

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
     * Same fields as MeetPhotoBean.EntityBean except avatarId, yet a separate type, so values must
     * be copied field by field between them.
     */
    public static class EntityBean {
        private int userId;
        private List<String> photos;
        private int leaguerType;
        private int grade;
        private String schoolName;
        /**
         * followNum and isFollow are set separately, so nothing here updates the count when the
         * flag changes.
         */
        private int followNum;
        /**
         * Read through isIsFollow, named after the field as it stands; false until set.
         */
        private boolean isFollow;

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
