/*
 * Holds six string fields: nickname, avatar, sex, school id, grade and security, each with a
 * getter and setter. It is Serializable, and since every field is a String the whole object
 * serializes with the standard Java mechanism.
 */
package com.soldato.myapplication.beans.network_callback_beans;

import java.io.Serializable;

public class LoginParams implements Serializable {

    private String nickname;
    private String avatar;
    private String sex;
    /**
     * School id and grade are strings here, while CpBean keeps grade as an int; no conversion
     * happens in this class.
     */
    private String schoolId;
    private String grade;
    private String security;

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

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getSecurity() {
        return security;
    }

    public void setSecurity(String security) {
        this.security = security;
    }
}
