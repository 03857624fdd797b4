/*
 * Holds a success flag, a message and a list of strings in entity, each with a getter and setter.
 */
package com.soldato.myapplication.beans.network_callback_beans;

import java.util.List;

public class RandomAvatarBean {

    private boolean success;
    private String message;
    /**
     * Null until set; the setter keeps the caller's list reference rather than a copy.
     */
    private List<String> entity;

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

    public List<String> getEntity() {
        return entity;
    }

    public void setEntity(List<String> entity) {
        this.entity = entity;
    }
}
