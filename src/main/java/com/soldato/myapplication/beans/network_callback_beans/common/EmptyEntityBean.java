package com.soldato.myapplication.beans.network_callback_beans.common;

/**
 * Plain reply. success and message are also read as fields; entity is a string when present
 * (e.g. the sign check answers "1").
 */
public class EmptyEntityBean {
    public boolean success;
    public String message;
    private int code;
    private String entity;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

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
