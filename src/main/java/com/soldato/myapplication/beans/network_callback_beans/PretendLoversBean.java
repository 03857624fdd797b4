/*
 * Carries a success flag, a code and message, and one user's id, nickname, avatar and loverTop
 * value, as a plain mutable holder with a getter and setter per field.
 */
package com.soldato.myapplication.beans.network_callback_beans;

public class PretendLoversBean {

    private boolean success;
    private String code;
    private String message;
    /**
     * Kept as a String here, unlike the int userId in PassiveBean's cards, so comparing the two
     * needs a conversion.
     */
    private String userId;
    private String nickname;
    private String avatar;
    private int loverTop;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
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

    public int getLoverTop() {
        return loverTop;
    }

    public void setLoverTop(int loverTop) {
        this.loverTop = loverTop;
    }
}
