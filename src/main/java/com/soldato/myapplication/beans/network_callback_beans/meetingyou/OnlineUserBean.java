/*
 * Holds one page of online users: a success flag, three paging cursors and the user rows. Every
 * accessor reads or overwrites its field with no checks or copies. None of the cursors is derived
 * from another, so each changes only through its own setter. Unlike NewMeetBean, neither this
 * class nor UserBean implements Serializable.
 */
package com.soldato.myapplication.beans.network_callback_beans.meetingyou;

import java.util.List;

/**
 * Online students, paged by offset; cityOffset and proOffset page the same-city and same-province
 * parts.
 */
public class OnlineUserBean {
    /**
     * Starts false, so an unset bean reads as a failure; this class has no message field to
     * explain one.
     */
    private boolean success;
    /**
     * All three offsets are Strings that stay null until set.
     */
    private String offset;
    private String cityOffset;
    private String proOffset;
    /**
     * Named user but holds a list of rows; it is null until set, and getUser returns the stored
     * list itself.
     */
    private List<UserBean> user;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getCityOffset() {
        return cityOffset;
    }

    public void setCityOffset(String cityOffset) {
        this.cityOffset = cityOffset;
    }

    public String getProOffset() {
        return proOffset;
    }

    public void setProOffset(String proOffset) {
        this.proOffset = proOffset;
    }

    public List<UserBean> getUser() {
        return user;
    }

    public void setUser(List<UserBean> user) {
        this.user = user;
    }

    /**
     * visible is local state.
     */
    public static class UserBean {
        private int userId;
        private String nickname;
        /**
         * Spelled avata, with accessors getAvata and setAvata; a caller written against getAvatar
         * will not compile against this class.
         */
        private String avata;
        /**
         * An int that stays 0 until set; its values are not checked here.
         */
        private int sex;
        /**
         * An int, as in MatchListBean, unlike the String grade used by Status3Bean.
         */
        private int grade;
        private String schoolName;
        private String signature;
        private int leaguerType;
        private boolean authentication;
        /**
         * Starts false and changes only through setFollow, so a row reads as not followed until it
         * is set.
         */
        private boolean follow;
        private boolean visible;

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

        public String getAvata() {
            return avata;
        }

        public void setAvata(String avata) {
            this.avata = avata;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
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

        public boolean isAuthentication() {
            return authentication;
        }

        public void setAuthentication(boolean authentication) {
            this.authentication = authentication;
        }

        public boolean isFollow() {
            return follow;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }
}
