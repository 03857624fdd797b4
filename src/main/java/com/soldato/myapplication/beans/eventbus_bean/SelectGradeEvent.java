/*
 * Event carrying a grade number and name; the fields are public and also have getters, so both
 * forms read the same values.
 */
package com.soldato.myapplication.beans.eventbus_bean;

public class SelectGradeEvent {
    public int gradeNum;
    public String gradeName;

    public int getGradeNum() {
        return gradeNum;
    }

    public String getGradeName() {
        return gradeName;
    }

    public SelectGradeEvent(int gradeNum, String gradeName) {
        this.gradeNum = gradeNum;
        this.gradeName = gradeName;
    }
}
