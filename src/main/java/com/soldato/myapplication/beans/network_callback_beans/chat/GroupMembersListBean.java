/*
 * Holds a success flag and a map from section keys to member lists, where each member is a
 * MemberDataBean that can also act as a section header row. MemberDataBean extends the adapter
 * library's SectionEntity, so one list type carries both header rows and member rows for a
 * sectioned list. Because MemberDataBean is a non-static inner class, each instance is tied to an
 * enclosing GroupMembersListBean and cannot be created without one.
 */
package com.soldato.myapplication.beans.network_callback_beans.chat;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;
import java.util.Map;

/**
 * Members grouped under a section key (e.g. an initial letter).
 */
public class GroupMembersListBean {
    private boolean success;
    /**
     * Null until set; the key order seen when iterating depends on whichever Map implementation is
     * stored here.
     */
    private Map<String, List<MemberDataBean>> entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Map<String, List<MemberDataBean>> getEntity() {
        return entity;
    }

    public void setEntity(Map<String, List<MemberDataBean>> entity) {
        this.entity = entity;
    }

    /**
     * Inner class: a header row is built as new GroupMembersListBean().new MemberDataBean(true, key).
     * checked is local selection state.
     */
    public class MemberDataBean extends SectionEntity<Object> {
        private int userId;
        private String nickname;
        private String avatar;
        private String nameCard;
        private int leaguerType;
        /**
         * Kept as a String, not a flag or an int.
         */
        private String sex;
        private String schoolName;
        private boolean authentication;
        /**
         * An int with no meaning fixed in this class, separate from leaguerType above.
         */
        private int type;
        private String signature;
        /**
         * Starts false for every new row and changes only through setChecked.
         */
        private boolean checked;

        /**
         * Passes both arguments to SectionEntity's header constructor, so a member row is made
         * with isHeader false and its fields filled through the setters afterwards; no constructor
         * here takes a member value.
         */
        public MemberDataBean(boolean isHeader, String header) {
            super(isHeader, header);
        }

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

        public String getNameCard() {
            return nameCard;
        }

        public void setNameCard(String nameCard) {
            this.nameCard = nameCard;
        }

        public int getLeaguerType() {
            return leaguerType;
        }

        public void setLeaguerType(int leaguerType) {
            this.leaguerType = leaguerType;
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

        public boolean isAuthentication() {
            return authentication;
        }

        public void setAuthentication(boolean authentication) {
            this.authentication = authentication;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
