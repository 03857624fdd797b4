/*
 * Carries ten edited profile values to subscribers. The constructor takes them in the order id,
 * nickname, sex, schoolName, grade, star, label, emotion, sign, major. There are no setters. sex,
 * grade and emotion are plain ints, and their codes are not checked here. Swapping two String or
 * int arguments compiles silently, so call sites must follow this order exactly.
 */
package com.soldato.myapplication.beans.eventbus_bean;

//修改个人资料
public class EditPersonalDataEvent {

    private int id;
    private String nickname;
    private int sex;
    private String schoolName;
    private int grade;
    private String star;
    private String label;
    private int emotion;
    private String sign;
    private String major;

    public EditPersonalDataEvent(int id, String nickname, int sex, String schoolName, int grade, String star,
                                 String label, int emotion, String sign, String major) {
        this.id = id;
        this.nickname = nickname;
        this.sex = sex;
        this.schoolName = schoolName;
        this.grade = grade;
        this.star = star;
        this.label = label;
        this.emotion = emotion;
        this.sign = sign;
        this.major = major;
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public int getGrade() {
        return grade;
    }

    public String getStar() {
        return star;
    }

    public String getLabel() {
        return label;
    }

    public int getEmotion() {
        return emotion;
    }

    public String getSign() {
        return sign;
    }

    public String getMajor() {
        return major;
    }
}
