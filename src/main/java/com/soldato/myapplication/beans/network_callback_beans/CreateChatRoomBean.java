/*
 * Holds a success flag and a message string; success reads false and message reads null until
 * their setters are called.
 */
package com.soldato.myapplication.beans.network_callback_beans;

public class CreateChatRoomBean {

    private boolean success;
    private String message;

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
}
