/*
 * Carries the state of a matching-code lookup: a success flag and message, the step string that
 * decides which other fields matter, the stored code and the list of matched users. The nested
 * MatecodeBean and UserListBean only hold values; every field is set and read through a plain
 * accessor pair, with no checks or derived values.
 */
package com.soldato.myapplication.beans.network_callback_beans.left_menu;

import java.util.List;

/**
 * step "1": no code yet, "2": code stored but no match, later steps list the matched users.
 */
public class MatchingCodeBean {
    private boolean success;
    private String message;
    /**
     * Held as a String, so it must be compared with equals against "1" or "2", not as a number;
     * null until set.
     */
    private String step;
    /**
     * May stay null, for instance when step is "1" and no code exists yet.
     */
    private MatecodeBean matecode;
    /**
     * Null until set, so guard it before iterating even when success is true.
     */
    private List<UserListBean> userList;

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

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public MatecodeBean getMatecode() {
        return matecode;
    }

    public void setMatecode(MatecodeBean matecode) {
        this.matecode = matecode;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    /**
     * code is the four parts joined by commas.
     */
    public static class MatecodeBean {
        /**
         * Splitting it on "," yields the four parts, e.g. "a,b,c,d" gives a, b, c and d.
         */
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    public static class UserListBean {
        private int userId;
        private String nickname;
        private String avatar;
        /**
         * authentication, leaguerType and sex match the same fields of SelfBean.UserBean and have
         * the same types.
         */
        private boolean authentication;
        private int leaguerType;
        private int sex;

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

        public boolean isAuthentication() {
            return authentication;
        }

        public void setAuthentication(boolean authentication) {
            this.authentication = authentication;
        }

        public int getLeaguerType() {
            return leaguerType;
        }

        public void setLeaguerType(int leaguerType) {
            this.leaguerType = leaguerType;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }
}
