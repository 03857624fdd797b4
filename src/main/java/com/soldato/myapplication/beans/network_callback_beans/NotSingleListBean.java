/*
 * Holds one page of user entries together with paging state: two long offsets, an int page number,
 * a success flag and a message. Each user entry carries profile fields, a leaguerType, a
 * singleStatus flag and its own list of label entries. The label entry type here is a plain nested
 * class with only lable and isSelect, not the SectionEntity-based entry of NotSingleLabelBean.
 */
package com.soldato.myapplication.beans.network_callback_beans;

import java.util.List;

public class NotSingleListBean {

    private boolean success;
    private String message;
    /**
     * offset and proOffset are longs, so they can carry values beyond the int range; nothing here
     * advances them, they are only stored and returned.
     */
    private long offset;
    private long proOffset;
    /**
     * pageNum is an int with no bounds check; 0 is both its default and a value a setter may
     * store.
     */
    private int pageNum;
    private List<UserSingleBean> userSingle;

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

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public long getProOffset() {
        return proOffset;
    }

    public void setProOffset(long proOffset) {
        this.proOffset = proOffset;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public List<UserSingleBean> getUserSingle() {
        return userSingle;
    }

    public void setUserSingle(List<UserSingleBean> userSingle) {
        this.userSingle = userSingle;
    }

    /**
     * Static nested, so entries are built without an outer NotSingleListBean instance.
     */
    public static class UserSingleBean {

        private int userId;
        private String nickname;
        private String avatar;
        private String schoolName;
        /**
         * grade is a String in this entry, while CpBean.EntityBean keeps grade as an int.
         */
        private String grade;
        private int height;
        private String expect;
        private String unusual;
        private String photo;
        private int leaguerType;
        /**
         * singleStatus is false until set, so an entry whose setter was never called reads as
         * false.
         */
        private boolean singleStatus;
        /**
         * Holds LabelBean entries, not NotSingleLabelBean.EntityBean, so the two label types
         * cannot be swapped without converting.
         */
        private List<LabelBean> myLabelList;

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

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getExpect() {
            return expect;
        }

        public void setExpect(String expect) {
            this.expect = expect;
        }

        public String getUnusual() {
            return unusual;
        }

        public void setUnusual(String unusual) {
            this.unusual = unusual;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public int getLeaguerType() {
            return leaguerType;
        }

        public void setLeaguerType(int leaguerType) {
            this.leaguerType = leaguerType;
        }

        public boolean isSingleStatus() {
            return singleStatus;
        }

        public void setSingleStatus(boolean singleStatus) {
            this.singleStatus = singleStatus;
        }

        public List<LabelBean> getMyLabelList() {
            return myLabelList;
        }

        public void setMyLabelList(List<LabelBean> myLabelList) {
            this.myLabelList = myLabelList;
        }

        /**
         * Has only two fields and no constructor beyond the default, so unlike the SectionEntity
         * label entry it carries no header flag.
         */
        public static class LabelBean {

            private String lable;
            /**
             * isSelect defaults to 0; this class gives that value no meaning of its own.
             */
            private int isSelect;

            public String getLable() {
                return lable;
            }

            public void setLable(String lable) {
                this.lable = lable;
            }

            public int getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(int isSelect) {
                this.isSelect = isSelect;
            }
        }
    }
}
