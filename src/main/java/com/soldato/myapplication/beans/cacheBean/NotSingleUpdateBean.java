/*
 * Holds eleven String fields with a getter and setter pair for each, plus a toString that lists
 * them all. No constructor is declared, so every field starts null and is filled only through the
 * setters, which store whatever they are given without checks.
 */
package com.soldato.myapplication.beans.cacheBean;

public class NotSingleUpdateBean {
    /**
     * Every field is kept as plain text, so any parsing, trimming or range check on values such as
     * schoolId or reqHeight is left to the caller.
     */
    private String schoolId;
    private String gradeRange;
    private String reqHeight;
    private String othersLabel;
    private String photo;
    private String myLabel;
    private String height;
    private String expect;
    private String unusual;
    private String contact;
    private String num;

    public String getOthersLabel() {
        return othersLabel;
    }

    public void setOthersLabel(String othersLabel) {
        this.othersLabel = othersLabel;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getMyLabel() {
        return myLabel;
    }

    public void setMyLabel(String myLabel) {
        this.myLabel = myLabel;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getGradeRange() {
        return gradeRange;
    }

    public void setGradeRange(String gradeRange) {
        this.gradeRange = gradeRange;
    }

    public String getReqHeight() {
        return reqHeight;
    }

    public void setReqHeight(String reqHeight) {
        this.reqHeight = reqHeight;
    }

    @Override
    public String toString() {
        // Builds one line naming each field in declaration order, with its value in single quotes.
        // String concatenation turns a null field into the text null, so an unset photo prints as
        // photo='null'. That output is identical to a photo set to the four-letter string null.
        return "NotSingleUpdateBean{" +
                "schoolId='" + schoolId + '\'' +
                ", gradeRange='" + gradeRange + '\'' +
                ", reqHeight='" + reqHeight + '\'' +
                ", othersLabel='" + othersLabel + '\'' +
                ", photo='" + photo + '\'' +
                ", myLabel='" + myLabel + '\'' +
                ", height='" + height + '\'' +
                ", expect='" + expect + '\'' +
                ", unusual='" + unusual + '\'' +
                ", contact='" + contact + '\'' +
                ", num='" + num + '\'' +
                '}';
    }
}
