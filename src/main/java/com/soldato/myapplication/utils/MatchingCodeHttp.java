/*
 * Sends the four match-code requests (save a code, clear, reset and fetch info) to the backend and
 * reports each success to a MatchingCodeResultListener. Each reply is parsed into a bean whose
 * success flag chooses between the matching listener callback and a toast of the server message.
 * Exceptions while handling a reply are caught and reported through CrashReport, and an outer try
 * does the same for failures while building or starting the request. Only getMatchCodeInfo
 * overrides onError to tell the listener of a transport failure; the other three give the listener
 * no call when the network fails.
 */
package com.soldato.myapplication.utils;

import android.app.Activity;

import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.beans.network_callback_beans.BaseEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.MatchingCodeBean;
import com.soldato.myapplication.inter.BaseRequest;
import com.soldato.myapplication.inter.MatchingCodeRequestListener;
import com.soldato.myapplication.inter.MatchingCodeResultListener;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;

import okhttp3.Call;

public class MatchingCodeHttp extends BaseRequest<MatchingCodeResultListener> implements MatchingCodeRequestListener {

    public MatchingCodeHttp(Activity context, MatchingCodeResultListener listener) {
        super(context, listener);
    }

    @Override
    public void saveCode(String matechar) {
        try {
            // The code string is posted unchanged as the code parameter, with no null or empty
            // check here.
            OkHttpTools.post().url("https://www.app-backend.example/api/v2/matecode/save")
                    .addParams("code", matechar)
                    .build().execute(new SimpleStringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    try {
                        // If parsing yields null, the isSuccess call throws a
                        // NullPointerException, which the catch below reports instead of calling
                        // the listener.
                        BaseEntityBean bean = GsonUtils.parseJSON(response, BaseEntityBean.class);
                        if (bean.isSuccess()) {
                            listener.saveSuccess();
                        } else {
                            ToastUtil.showToast(context, bean.getMessage());

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }
            });
        } catch (Exception e) {
            // Only failures thrown while building or starting the request land here; reply errors
            // arrive on the callback.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void codeClear() {
        try {
            // Clear and reset differ only in endpoint and listener callback, and neither sends
            // parameters.
            OkHttpTools.post().url("https://www.app-backend.example/api/v2/matecode/clear")
                    .build().execute(new SimpleStringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    try {
                        BaseEntityBean bean = GsonUtils.parseJSON(response, BaseEntityBean.class);
                        if (bean.isSuccess()) {
                            listener.clearSuccess();
                        } else {
                            ToastUtil.showToast(context, bean.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void codeReset() {
        try {
            OkHttpTools.post().url("https://www.app-backend.example/api/v2/matecode/del")
                    .build().execute(new SimpleStringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    try {
                        BaseEntityBean resetBean = GsonUtils.parseJSON(response, BaseEntityBean.class);
                        if (resetBean.isSuccess()) {
                            listener.resetSuccess();
                        } else {
                            ToastUtil.showToast(context, resetBean.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    @Override
    public void getMatchCodeInfo() {
        try {
            OkHttpTools.post().url("https://www.app-backend.example/api/v2/matecode/info")
                    .build().execute(new SimpleStringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    try {
                        // Unlike the other three, this reply is logged in full before parsing.
                        LogUtil.logi("GET_MATCHING_CODE_INFO --> response :" + response);
                        MatchingCodeBean bean = GsonUtils.parseJSON(response, MatchingCodeBean.class);
                        if (bean.isSuccess()) {
                            // The whole bean goes to the listener, not just a success signal.
                            listener.matchingCodeInfo(bean);
                        } else {
                            ToastUtil.showToast(context, bean.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }

                /**
                 * 当前 Request 错误时被调用
                 */
                @Override
                public void onError(Call call, Exception e, int id) {
                    // super runs first so SimpleStringCallback's own error handling still happens;
                    // a reply whose success flag is false never reaches matchingCodeFail and only
                    // shows a toast.
                    super.onError(call, e, id);
                    listener.matchingCodeFail();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
