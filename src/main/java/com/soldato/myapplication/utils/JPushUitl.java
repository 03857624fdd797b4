/*
 * Sends this device's JPush registration id to the server, with a secret from AES.encode, and logs
 * the reply.
 */
package com.soldato.myapplication.utils;

import cn.jpush.android.api.JPushInterface;

import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.App;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;

/**
 * 极光推送
 */
public class JPushUitl {

    public static void init() {
        String pushId = JPushInterface.getRegistrationID(App.applicationContext);
        // A null, empty or whitespace-only id stops here, so no request is sent.
        if (pushId == null || pushId.trim().equals("")) {
            return;
        }
        try {
            OkHttpTools.post()
                    .url("https://www.im-backend.example/api/v2/user/clientid/update")
                    .addParams("clientId", JPushInterface.getRegistrationID(App.applicationContext))
                    .addParams("secret", AES.encode())
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.logi("MyApplicationLike --> PUSH_ID_UPDATE  --> response :" + response);
                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown while building or sending the request land here; the reply
            // arrives later through the callback.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
