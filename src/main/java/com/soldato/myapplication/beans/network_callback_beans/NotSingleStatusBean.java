/*
 * Carries a response's strings, flags and counts as mutable fields with one getter and setter
 * each. No constructor is declared, so a new instance has null strings, zero counts and false
 * flags until setters fill them.
 */
package com.soldato.myapplication.beans.network_callback_beans;

public class NotSingleStatusBean {

    private String code;
    private boolean success;
    private int singleSuccessCount;
    private String message;
    private int singleCount;
    private String host_info;
    private boolean status;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getSingleSuccessCount() {
        return singleSuccessCount;
    }

    public void setSingleSuccessCount(int singleSuccessCount) {
        this.singleSuccessCount = singleSuccessCount;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getSingleCount() {
        return singleCount;
    }

    public void setSingleCount(int singleCount) {
        this.singleCount = singleCount;
    }

    /**
     * The accessors keep the field's underscore name, so the bean property reads as host_info
     * rather than hostInfo.
     */
    public String getHost_info() {
        return host_info;
    }

    public void setHost_info(String host_info) {
        this.host_info = host_info;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
