/*
 * Holds the user's matching wishes: wanted sex, a school mode, the user's own school id, a grade
 * range by id, the offered labels with their chosen flags, every school that can be picked and the
 * schools already picked. Each field has one getter and setter and no logic, so any consistency
 * between schoolType, mySchoolId and schoolList rests with whoever fills and reads the object.
 */
package com.soldato.myapplication.beans.network_callback_beans.meetingyou;

import java.util.List;

/**
 * The user's matching wishes. schoolType: 0 own school, 1 any school, 3 chosen schools
 * (schoolList).
 */
public class GetMeetAskBean {
    private boolean success;
    private String message;
    private int meetSex;
    /**
     * An int code; any value other than the commented ones is stored as is, and 0 is also the
     * default when unset, which reads as own school.
     */
    private int schoolType;
    /**
     * The school that schoolType 0 refers to; 0 until set.
     */
    private int mySchoolId;
    /**
     * Both ends are ids, stored as given; the bean applies no check that begin does not exceed
     * end.
     */
    private int gradeBeginId;
    private int gradeEndId;
    private List<SelectLabelsBean> selectLabels;
    /**
     * Schools offered for picking; its entries use id and sname, while schoolList entries name
     * theirs schoolId and schoolName, so matching the two lists means comparing id with schoolId.
     */
    private List<AllSchoolListBean> allSchoolList;
    /**
     * Used when schoolType is 3; may be null or empty otherwise.
     */
    private List<SchoolListBean> schoolList;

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

    public int getMeetSex() {
        return meetSex;
    }

    public void setMeetSex(int meetSex) {
        this.meetSex = meetSex;
    }

    public int getSchoolType() {
        return schoolType;
    }

    public void setSchoolType(int schoolType) {
        this.schoolType = schoolType;
    }

    public int getMySchoolId() {
        return mySchoolId;
    }

    public void setMySchoolId(int mySchoolId) {
        this.mySchoolId = mySchoolId;
    }

    public int getGradeBeginId() {
        return gradeBeginId;
    }

    public void setGradeBeginId(int gradeBeginId) {
        this.gradeBeginId = gradeBeginId;
    }

    public int getGradeEndId() {
        return gradeEndId;
    }

    public void setGradeEndId(int gradeEndId) {
        this.gradeEndId = gradeEndId;
    }

    public List<SelectLabelsBean> getSelectLabels() {
        return selectLabels;
    }

    public void setSelectLabels(List<SelectLabelsBean> selectLabels) {
        this.selectLabels = selectLabels;
    }

    public List<AllSchoolListBean> getAllSchoolList() {
        return allSchoolList;
    }

    public void setAllSchoolList(List<AllSchoolListBean> allSchoolList) {
        this.allSchoolList = allSchoolList;
    }

    public List<SchoolListBean> getSchoolList() {
        return schoolList;
    }

    public void setSchoolList(List<SchoolListBean> schoolList) {
        this.schoolList = schoolList;
    }

    /**
     * Same fields as GetMeetInfoBean.MyLabelsBean but a separate type that does not implement
     * Serializable.
     */
    public static class SelectLabelsBean {
        private int labelId;
        private String labelName;
        /**
         * Read through isIsChoose; false until set, which reads as not chosen.
         */
        private boolean isChoose;

        public int getLabelId() {
            return labelId;
        }

        public void setLabelId(int labelId) {
            this.labelId = labelId;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public boolean isIsChoose() {
            return isChoose;
        }

        public void setIsChoose(boolean isChoose) {
            this.isChoose = isChoose;
        }
    }

    public static class AllSchoolListBean {
        private int id;
        private String sname;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSname() {
            return sname;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }
    }

    public static class SchoolListBean {
        private int schoolId;
        private String schoolName;

        public int getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }
    }
}
