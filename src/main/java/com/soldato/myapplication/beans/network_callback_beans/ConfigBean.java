/*
 * Carries only a success flag, which is false until its setter is called.
 */
package com.soldato.myapplication.beans.network_callback_beans;

public class ConfigBean {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
