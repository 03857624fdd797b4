/*
 * Holds a login reply: a success flag, code, message, a security string, the new-account marker
 * and the user entity of the shared common UserBean type, all with plain accessors.
 */
package com.soldato.myapplication.beans.network_callback_beans.login;

import com.soldato.myapplication.beans.network_callback_beans.common.UserBean;

public class LoginBean {

    private boolean success;
    private String code;
    private String message;
    private String security;
    /**
     * Held as a String, not a boolean, so test it with equals; it is null when unset.
     */
    private String isNewAccount;
    /**
     * The shared UserBean from the common package, not the nested one in SelfBean.
     */
    private UserBean entity;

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

    public String getSecurity() {
        return security;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public String getIsNewAccount() {
        return isNewAccount;
    }

    public void setIsNewAccount(String isNewAccount) {
        this.isNewAccount = isNewAccount;
    }

    public UserBean getEntity() {
        return entity;
    }

    public void setEntity(UserBean entity) {
        this.entity = entity;
    }
}
