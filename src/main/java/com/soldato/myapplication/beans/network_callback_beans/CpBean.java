/*
 * Holds a success flag and a list of pair entries for a multi-type list. Each entry carries the
 * paired user's id, name and avatar, the recommending user's name and avatar, a school name, an
 * int grade, a condition text and an expand flag. Its item type comes from the getItemType method
 * that MultiItemEntity requires, so an adapter can draw real entries and a placeholder row with
 * different layouts.
 */
package com.soldato.myapplication.beans.network_callback_beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CpBean {

    private boolean success;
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

    public static class EntityBean implements MultiItemEntity {

        private int userPairId;
        private String userPairName;
        private String userPairAvatar;
        private String recommendUserName;
        private String recommendUserAvatar;
        private String schoolName;
        private int grade;
        private String condition;
        /**
         * The flag is held per entry and is false until set, so each row keeps its own expanded
         * state.
         */
        private boolean expand;
        private int itemType;  // 0: a cp pair, 1: the empty placeholder row

        public int getUserPairId() {
            return userPairId;
        }

        public void setUserPairId(int userPairId) {
            this.userPairId = userPairId;
        }

        public String getUserPairName() {
            return userPairName;
        }

        public void setUserPairName(String userPairName) {
            this.userPairName = userPairName;
        }

        public String getUserPairAvatar() {
            return userPairAvatar;
        }

        public void setUserPairAvatar(String userPairAvatar) {
            this.userPairAvatar = userPairAvatar;
        }

        public String getRecommendUserName() {
            return recommendUserName;
        }

        public void setRecommendUserName(String recommendUserName) {
            this.recommendUserName = recommendUserName;
        }

        public String getRecommendUserAvatar() {
            return recommendUserAvatar;
        }

        public void setRecommendUserAvatar(String recommendUserAvatar) {
            this.recommendUserAvatar = recommendUserAvatar;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }

        /**
         * Takes no argument and can only move the type to 1; no setter returns it to 0, so a real
         * entry needs a fresh object, whose type starts at 0.
         */
        public void setType() {
            itemType = 1;
        }

        /**
         * Reports the field as is, so an entry never passed to setType reports 0.
         */
        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
