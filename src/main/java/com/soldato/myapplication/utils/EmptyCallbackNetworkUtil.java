/*
 * Sends requests whose results only matter to the user through a toast and an EventBus refresh
 * event, not through a return value. exitTeam posts the stored token, the team id and the
 * AES-encoded secret. On a successful reply it shows a confirmation toast and posts a
 * SomethingNewRefreshEvent so open screens can reload.
 */
package com.soldato.myapplication.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewRefreshEvent;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Description 网络请求无回调响应
 */
public class EmptyCallbackNetworkUtil {
    /**
     * The token falls back to an empty string when none is stored. The team id is sent as its
     * decimal string.
     */
    public static void exitTeam(final Context context, int id) {
        OkHttpUtils.post()
                .url("https://www.app-backend.example/api/v2/activity/team/exit")
                .addParams("token", SharedPrefUtil.getString(context, "token", ""))
                .addParams("teamId", id + "")
                .addParams("secret", AES.encode())
                .build()
                .execute(new SimpleStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtil.logi("EmptyCallbackNetworkUtil --> TEAM_EXIT --> response :" + response);
                            Gson gson = new Gson();
                            EmptyEntityBean emptyEntityBean = gson.fromJson(response, EmptyEntityBean.class);
                            if (emptyEntityBean.isSuccess()) {
                                ToastUtil.showToast(context, "已成功退出");
                                EventBus.getDefault().post(new SomethingNewRefreshEvent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }
                    }
                });
    }
}
