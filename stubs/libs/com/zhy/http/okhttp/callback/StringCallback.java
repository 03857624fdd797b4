// Stand-in for zhy okhttputils (not served by any registry here): only the members this app calls, over OkHttp 3.12.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
