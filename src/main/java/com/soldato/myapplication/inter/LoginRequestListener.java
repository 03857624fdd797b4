/*
 * Lists the login actions a screen can request: three third-party logins, phone with code, one-key
 * with token, and sending a code.
 */
package com.soldato.myapplication.inter;

public interface LoginRequestListener {
    void qqLogin();

    void wbLogin();

    void wxLogin();

    void phoneLogin(String phone, String code);

    void oneKeyLogin(String token);

    void msgCode(String phone);
}
