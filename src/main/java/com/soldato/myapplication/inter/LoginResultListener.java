/*
 * Callbacks for login outcomes: success, a sent verification code with an empty-body response, and
 * a request to bind a phone that carries the third-party login details.
 */
package com.soldato.myapplication.inter;

import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;

public interface LoginResultListener {
    void loginSuccess();

    void msgCodeSuccess(EmptyEntityBean bean);

    void bindPhone(String loginType, String openId, String phone, String nickName, String header);
}
