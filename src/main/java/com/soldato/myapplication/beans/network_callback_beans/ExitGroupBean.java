/*
 * Holds a success flag and an entity that is a single string rather than an object; the two
 * default to false and null.
 */
package com.soldato.myapplication.beans.network_callback_beans;

public class ExitGroupBean {

    private boolean success;
    private String entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }
}
