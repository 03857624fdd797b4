/*
 * Holds the signed-in user's profile and session data in one flat object: the token and rykey
 * strings, profile text such as nickname, avatar, school name, signature and background, the fan
 * and follow counts, and several flags and numbers whose meanings are not encoded here. Every
 * field is private with a plain getter and setter, none of which checks or converts a value, so
 * what is stored is exactly what callers read back.
 */
package com.soldato.myapplication.beans.network_callback_beans.common;

/**
 * The signed-in user as saved by SaveUserBeanUtils. code is set only when the account is blocked.
 */
public class UserBean {
    /**
     * As a String, code is null, not 0, when absent, so a test for a blocked account has to handle
     * null as well as empty.
     */
    private String code;
    private String token;
    /**
     * userId is an int here, but FansListBean and TeamMemberBean carry user ids as Strings, so
     * comparing ids across them needs a conversion.
     */
    private int userId;
    private String rykey;
    private String nickname;
    private String avatar;
    /**
     * sex, grade, student and leaguerType are raw ints with no decoding; 0 is also what each reads
     * when the field is missing, so an explicit 0 cannot be told apart from an absent value.
     */
    private int sex;
    private int grade;
    private String schoolName;
    private String signature;
    private String background;
    /**
     * fansNum and followNum are stored counts; they change only through their setters, not when a
     * follow happens elsewhere.
     */
    private int fansNum;
    private int followNum;
    private String regFrom;
    /**
     * The boolean flags default to false when not set, so a missing authentication, account or
     * newUser reads the same as an explicit false.
     */
    private boolean authentication;
    private boolean account;
    private boolean newUser;
    private int student;
    private String recommendCode;
    private int leaguerType;
    /**
     * expiredTime is kept as unparsed text; any date handling is left to callers.
     */
    private String expiredTime;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getRykey() {
        return rykey;
    }

    public void setRykey(String rykey) {
        this.rykey = rykey;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public String getRegFrom() {
        return regFrom;
    }

    public void setRegFrom(String regFrom) {
        this.regFrom = regFrom;
    }

    public boolean isAuthentication() {
        return authentication;
    }

    public void setAuthentication(boolean authentication) {
        this.authentication = authentication;
    }

    public boolean isAccount() {
        return account;
    }

    public void setAccount(boolean account) {
        this.account = account;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public int getStudent() {
        return student;
    }

    public void setStudent(int student) {
        this.student = student;
    }

    public String getRecommendCode() {
        return recommendCode;
    }

    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }

    public int getLeaguerType() {
        return leaguerType;
    }

    public void setLeaguerType(int leaguerType) {
        this.leaguerType = leaguerType;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }
}
