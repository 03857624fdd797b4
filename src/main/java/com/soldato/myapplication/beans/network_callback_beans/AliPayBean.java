/*
 * Holds a success flag and a sign string, each with a plain getter and setter; until they are set
 * they read false and null.
 */
package com.soldato.myapplication.beans.network_callback_beans;

public class AliPayBean {

    private boolean success;
    private String sign;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
