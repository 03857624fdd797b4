/*
 * Carries one result page: a success flag, a message, a next-page offset and the rows. Each getter
 * returns its field as stored and each setter overwrites it, with no checks or copies, so the list
 * from getList is the very list the bean keeps. Rows implement MultiItemEntity from the
 * BaseRecyclerViewAdapterHelper library, whose multi-type adapters choose a layout for each row
 * from getItemType.
 */
package com.soldato.myapplication.beans.network_callback_beans.meetingyou;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Users who scored me, one page; offset is the cursor for the next page.
 */
public class MyScoreListBean {
    /**
     * Starts false, so a bean whose success was never set reads as a failure.
     */
    private boolean success;
    private String message;
    /**
     * Kept as a String, not a number, and null until set.
     */
    private String offset;
    /**
     * Null until set; no empty list is created here, so check for null before looping over the
     * rows.
     */
    private List<ListBean> list;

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

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * type (also the item type): 1 a user, 2 a title row added locally. visible is local state.
     */
    public static class ListBean implements MultiItemEntity {
        /**
         * Starts at 1, so a row made with new ListBean() and never given setType counts as a user
         * row.
         */
        private int type = 1;
        private int userId;
        private String nickname;
        private String avatar;
        private String onePhoto;
        private String schoolName;
        private int leaguerType;
        private boolean authentication;
        private int score;
        /**
         * Starts false on each new row and changes only through setVisible.
         */
        private boolean visible;

        public ListBean() {
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public String getOnePhoto() {
            return onePhoto;
        }

        public void setOnePhoto(String onePhoto) {
            this.onePhoto = onePhoto;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public int getLeaguerType() {
            return leaguerType;
        }

        public void setLeaguerType(int leaguerType) {
            this.leaguerType = leaguerType;
        }

        public boolean isAuthentication() {
            return authentication;
        }

        public void setAuthentication(boolean authentication) {
            this.authentication = authentication;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        /**
         * Returns the same field as getType, so after setType(2) both report 2 and the row takes
         * the other layout; the two values can never differ.
         */
        @Override
        public int getItemType() {
            return type;
        }
    }
}
