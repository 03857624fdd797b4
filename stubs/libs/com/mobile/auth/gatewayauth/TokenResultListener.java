// Stand-in for Aliyun one-click login (not served by any registry here): hears the login token result (JSON of a TokenRet).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
