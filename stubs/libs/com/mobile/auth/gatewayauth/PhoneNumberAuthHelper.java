// Stand-in for Aliyun one-click login (not served by any registry here): no carrier gateway is reachable, so the environment check says no and token requests fail, and the app takes its SMS-code path.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.InitResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class PhoneNumberAuthHelper {
    /** Result code for "one-click login is not available here". */
    public static final String CODE_UNAVAILABLE = "600008";

    private static PhoneNumberAuthHelper instance;

    private TokenResultListener listener;
    private AuthUIConfig uiConfig;
    private final Map<String, AuthRegisterViewConfig> registerViews = new LinkedHashMap<>();

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public InitResult checkAuthEnvEnable() {
        return new InitResult(false);
    }

    private static String unavailable() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", CODE_UNAVAILABLE);
            json.put("msg", "one-click login is not available on this device");
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    public void preLogin(int timeoutMillis, final PreLoginResultListener callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onTokenFailed("", unavailable());
            }
        });
    }

    public void getLoginToken(int timeoutMillis) {
        final TokenResultListener callback = listener;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onTokenFailed(unavailable());
            }
        });
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
        registerViews.put(name, config);
    }

    /** The login page is never opened, so there is nothing to close. */
    public void quitAuthActivity() {
    }
}
