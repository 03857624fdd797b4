/*
 * Holds a response code and message as Strings, with a getter and setter for each; the code is
 * text, not a number.
 */
package com.soldato.myapplication.beans.network_callback_beans;

public class AddCodeInfoBean {

    private String code;
    private String message;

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
}
