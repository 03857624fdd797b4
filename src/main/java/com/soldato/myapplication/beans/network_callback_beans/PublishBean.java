/*
 * Holds a success flag, a message and an int entity, each read and written through its own getter
 * and setter.
 */
package com.soldato.myapplication.beans.network_callback_beans;

public class PublishBean {

    private boolean success;
    private String message;
    /**
     * An int, so it reads 0 when never set.
     */
    private int entity;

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

    public int getEntity() {
        return entity;
    }

    public void setEntity(int entity) {
        this.entity = entity;
    }
}
