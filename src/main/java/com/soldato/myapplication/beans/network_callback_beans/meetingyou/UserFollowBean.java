/*
 * Holds a bare result with three fields, each read or overwritten as is: success starts false,
 * message starts null and code starts 0 until their setters run.
 */
package com.soldato.myapplication.beans.network_callback_beans.meetingyou;

public class UserFollowBean {
    private boolean success;
    private String message;
    private int code;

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

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
