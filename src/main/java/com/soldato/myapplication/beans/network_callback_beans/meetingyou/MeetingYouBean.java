/*
 * Holds two lists of user entries, myFateList and strangeFateList, each entry giving a user id,
 * nickname, avatar and an int score. Unlike the other replies here it has no success or message
 * field, and both lists stay null until set.
 */
package com.soldato.myapplication.beans.network_callback_beans.meetingyou;

import java.util.List;

public class MeetingYouBean {
    /**
     * Null until set; guard before iterating either list.
     */
    private List<MyFateListBean> myFateList;
    private List<StrangeFateListBean> strangeFateList;

    public List<MyFateListBean> getMyFateList() {
        return myFateList;
    }

    public void setMyFateList(List<MyFateListBean> myFateList) {
        this.myFateList = myFateList;
    }

    public List<StrangeFateListBean> getStrangeFateList() {
        return strangeFateList;
    }

    public void setStrangeFateList(List<StrangeFateListBean> strangeFateList) {
        this.strangeFateList = strangeFateList;
    }

    /**
     * Has the same four fields as StrangeFateListBean but is a separate type, so one list cannot
     * be assigned to the other, and shared display code must handle both or copy fields.
     */
    public static class MyFateListBean {
        private int userId;
        private String nickname;
        private String avatar;
        /**
         * An int score, so fractions are not kept; 0 until set.
         */
        private int score;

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

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }

    /**
     * Field-for-field twin of MyFateListBean; a change to one does not reach the other.
     */
    public static class StrangeFateListBean {
        private int userId;
        private String nickname;
        private String avatar;
        private int score;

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

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
