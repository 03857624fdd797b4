/*
 * A StringCallback base whose error handling only logs the exception text through LogUtil;
 * subclasses still supply the response handling.
 */
package com.soldato.myapplication.utils.okhttputilsCallback;

import com.soldato.myapplication.utils.LogUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public abstract class SimpleStringCallback extends StringCallback {
    @Override
    public void onError(Call call, Exception e, int id) {
        LogUtil.logi(e.toString());
    }
}
