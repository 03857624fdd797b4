/*
 * Pairs a grade label with a choose flag that marks whether it is picked; the flag starts false
 * and changes only through its setter.
 */
package com.soldato.myapplication.beans.network_callback_beans;

public class ChooseGradeEntity {

    private String grade;
    private boolean choose;

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
