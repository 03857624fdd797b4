/*
 * Holds a success flag, a code, a message and a string entity; it has the same three fields as
 * BaseEntityBean plus entity, but it does not extend that class.
 */
package com.soldato.myapplication.beans.network_callback_beans;

public class LookWxQqBean {

    private boolean success;
    private String code;
    private String message;
    /**
     * A single string, null until set.
     */
    private String entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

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

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }
}
