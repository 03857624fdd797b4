// Stand-in for Aliyun one-click login (not served by any registry here): hears the pre-login result.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
