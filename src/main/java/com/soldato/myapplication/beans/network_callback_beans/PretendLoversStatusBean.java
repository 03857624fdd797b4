/*
 * Carries a response's strings, flags and two int counts as mutable fields with one getter and
 * setter each. No constructor is declared, so a new instance has null strings, false flags and
 * fastTop and loverTop at 0, unlike ColumnNormalBean, where both start at -1.
 */
package com.soldato.myapplication.beans.network_callback_beans;

public class PretendLoversStatusBean {

    private String code;
    private int fastTop;
    private boolean success;
    private int loverTop;
    private String message;
    private String host_info;

    public boolean isUserPair() {
        return userPair;
    }

    public void setUserPair(boolean userPair) {
        this.userPair = userPair;
    }

    /**
     * Declared after its accessors, which Java allows; it starts false like the other booleans.
     */
    private boolean userPair;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getFastTop() {
        return fastTop;
    }

    public void setFastTop(int fastTop) {
        this.fastTop = fastTop;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getLoverTop() {
        return loverTop;
    }

    public void setLoverTop(int loverTop) {
        this.loverTop = loverTop;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getHost_info() {
        return host_info;
    }

    public void setHost_info(String host_info) {
        this.host_info = host_info;
    }
}
