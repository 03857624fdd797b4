/*
 * Holds a user's score summary: avatar and school name, a top string, follow and mark counts, two
 * fractional scores, one whole score and the remark text. Every member is a field with plain
 * accessors; nothing is derived, so score is not computed from score1 and score2 here.
 */
package com.soldato.myapplication.beans.network_callback_beans.meetingyou;

/**
 * remark holds two comments joined by a comma.
 */
public class MeetMyScoreBean {
    private boolean success;
    private String message;
    private String avatar;
    /**
     * Kept as a String, so any numeric rank must be parsed by the reader.
     */
    private String top;
    private int followNum;
    /**
     * score1 and score2 are doubles and keep fractions, e.g. 8.5 stays 8.5.
     */
    private double score1;
    private double score2;
    private int markCount;
    private String schoolName;
    /**
     * An int, so it cannot hold a fraction the way score1 and score2 can.
     */
    private int score;
    /**
     * Splitting on "," gives the two comments, e.g. "x,y" gives x and y.
     */
    private String remark;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public double getScore1() {
        return score1;
    }

    public void setScore1(double score1) {
        this.score1 = score1;
    }

    public double getScore2() {
        return score2;
    }

    public void setScore2(double score2) {
        this.score2 = score2;
    }

    public int getMarkCount() {
        return markCount;
    }

    public void setMarkCount(int markCount) {
        this.markCount = markCount;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
