/*
 * Holds a page of users matched by school as UserBean rows that extend SearchBaseBean. Each row
 * carries a userId, a nickname, an avatar, a sex string and a schoolName, with plain accessors and
 * no checks.
 */
package com.soldato.myapplication.beans.network_callback_beans.search;

import java.util.List;

/**
 * Users of the searched school, one page; offset is the cursor for the next page.
 */
public class TabSearchSchoolBean {
    private boolean success;
    private String offset;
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

    public List<UserBean> getUser() {
        return user;
    }

    public void setUser(List<UserBean> user) {
        this.user = user;
    }

    /**
     * Shares its name with the UserBean classes in TabSearchUserBean and SearchSynthesizeBean but
     * is a separate type, so imports must pick the right one.
     */
    public static class UserBean extends SearchBaseBean {
        private int userId;
        private String nickname;
        private String avatar;
        private String sex;
        private String schoolName;

        /**
         * Passes SCHOOL, not USER, to SearchBaseBean, so these rows are tagged apart from the user
         * rows of TabSearchUserBean even though the fields overlap.
         */
        public UserBean() {
            super(SCHOOL);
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
    }
}
