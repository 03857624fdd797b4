/*
 * Holds a success flag, a message and one Serializable entity that describes a user's profile and
 * match wishes. The entity keeps several values in two forms side by side: othersLabel with
 * othersLabelList, myLabel with myLabelList, and photo with photoUrl. It also keeps a school id
 * next to a schools list whose element type comes from the eventbus bean package. Each setter
 * stores its field on its own, so nothing keeps a string and its list in step, and toString prints
 * only the scalar fields.
 */
package com.soldato.myapplication.beans.network_callback_beans;

import com.soldato.myapplication.beans.eventbus_bean.NotSingleSchoolListBean;

import java.io.Serializable;
import java.util.List;

public class NotSingleInfoBean {

    private boolean success;
    private String message;
    private EntityBean entity;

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

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean implements Serializable {

        /**
         * A single id string, while schoolsList holds NotSingleSchoolListBean.EntityBean entries;
         * neither value is derived from the other.
         */
        private String schoolId;
        private List<NotSingleSchoolListBean.EntityBean> schoolsList;
        /**
         * Kept as one string, not as a pair of ints; any range format is left to callers.
         */
        private String gradeRange;
        /**
         * reqHeight is an int and defaults to 0 when never set, the same value as an explicit
         * zero.
         */
        private int reqHeight;
        private String othersLabel;
        /**
         * Uses the same section entry type that NotSingleLabelBean returns, so header rows and
         * label rows can both appear in this list.
         */
        private List<NotSingleLabelBean.EntityBean> othersLabelList;
        private String photo;
        /**
         * Set separately from photo; neither setter fills in the other.
         */
        private String photoUrl;
        private String myLabel;
        private List<NotSingleLabelBean.EntityBean> myLabelList;
        /**
         * A separate field from reqHeight; the two are set and read independently.
         */
        private int height;
        private String expect;
        private String unusual;
        private String contact;
        private int num;  // 99 means no limit
        /**
         * leaguerType is an int with no range check here.
         */
        private int leaguerType;
        /**
         * A plain flag, false by default, kept apart from the other fields.
         */
        private boolean edit;

        public String getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public List<NotSingleSchoolListBean.EntityBean> getSchoolsList() {
            return schoolsList;
        }

        public void setSchoolsList(List<NotSingleSchoolListBean.EntityBean> schoolsList) {
            this.schoolsList = schoolsList;
        }

        public String getGradeRange() {
            return gradeRange;
        }

        public void setGradeRange(String gradeRange) {
            this.gradeRange = gradeRange;
        }

        public int getReqHeight() {
            return reqHeight;
        }

        public void setReqHeight(int reqHeight) {
            this.reqHeight = reqHeight;
        }

        public String getOthersLabel() {
            return othersLabel;
        }

        public void setOthersLabel(String othersLabel) {
            this.othersLabel = othersLabel;
        }

        public List<NotSingleLabelBean.EntityBean> getOthersLabelList() {
            return othersLabelList;
        }

        public void setOthersLabelList(List<NotSingleLabelBean.EntityBean> othersLabelList) {
            this.othersLabelList = othersLabelList;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getMyLabel() {
            return myLabel;
        }

        public void setMyLabel(String myLabel) {
            this.myLabel = myLabel;
        }

        public List<NotSingleLabelBean.EntityBean> getMyLabelList() {
            return myLabelList;
        }

        public void setMyLabelList(List<NotSingleLabelBean.EntityBean> myLabelList) {
            this.myLabelList = myLabelList;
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

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getLeaguerType() {
            return leaguerType;
        }

        public void setLeaguerType(int leaguerType) {
            this.leaguerType = leaguerType;
        }

        public boolean isEdit() {
            return edit;
        }

        public void setEdit(boolean edit) {
            this.edit = edit;
        }

        /**
         * Prints schoolId through edit but leaves out schoolsList, othersLabelList, myLabelList,
         * photoUrl and leaguerType; null strings print as the text null.
         */
        @Override
        public String toString() {
            return "EntityBean{schoolId=" + schoolId + ", gradeRange=" + gradeRange + ", reqHeight=" + reqHeight
                    + ", othersLabel=" + othersLabel + ", photo=" + photo + ", myLabel=" + myLabel + ", height=" + height
                    + ", expect=" + expect + ", unusual=" + unusual + ", contact=" + contact + ", num=" + num
                    + ", edit=" + edit + "}";
        }
    }
}
