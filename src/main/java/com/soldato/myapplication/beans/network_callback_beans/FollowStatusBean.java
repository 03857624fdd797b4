/*
 * Holds a success flag, a message and an entity that is a plain boolean read through isEntity; the
 * three default to false, null and false.
 */
package com.soldato.myapplication.beans.network_callback_beans;

public class FollowStatusBean {

    private boolean success;
    private String message;
    private boolean entity;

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

    public boolean isEntity() {
        return entity;
    }

    public void setEntity(boolean entity) {
        this.entity = entity;
    }
}
