/*
 * Sends multipart form POSTs through the OkHttp client held by OkHttpUtils and reports each
 * outcome to a ReqCallBack. upLoadFile builds the body from a parameter map and enqueues the call.
 * OkHttp calls back off the main thread, so the success path and failed both post through one
 * main-looper Handler. A single instance is created lazily on first use and then shared.
 */
package com.soldato.myapplication.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Multipart uploads over the app's OkHttp client; callbacks run on the main thread.
 */
public class RequestManager {

    public interface ReqCallBack<T> {
        void onReqSuccess(T result);

        void onReqFailed(String errorMsg);
    }

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile RequestManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RequestManager() {
    }

    public static RequestManager getInstance(Context context) {
        // The first check skips the lock once the instance exists; the second check, inside the
        // lock, stops two threads from both creating one.
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * POSTs params as multipart form data: each File value becomes a file part named by its key,
     * every other value a text field. The success result is the response body as a String.
     */
    @SuppressWarnings("unchecked")
    public <T> void upLoadFile(String url, HashMap<String, Object> params, final ReqCallBack<T> callBack) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // params must not be null. Parts are added in HashMap iteration order, so their order in
        // the body is not fixed.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof File) {
                File file = (File) value;
                // Each File is sent as an application/octet-stream part, with the file's own name
                // as the filename.
                builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(OCTET_STREAM, file));
            } else {
                // String.valueOf turns a null value into the text "null".
                builder.addFormDataPart(entry.getKey(), String.valueOf(value));
            }
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(callBack, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response is reported as text such as "HTTP 500". The response is
                // closed here because its body is never read.
                if (!response.isSuccessful()) {
                    failed(callBack, "HTTP " + response.code());
                    response.close();
                    return;
                }
                final String body;
                try {
                    // string() reads and closes the body; a missing body gives an empty string.
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    failed(callBack, e.toString());
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            // The body String is cast unchecked to T, so callers need
                            // ReqCallBack<String>. With any other T, a ClassCastException appears
                            // only where the caller uses the result.
                            callBack.onReqSuccess((T) body);
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts the error text to the main thread. If callBack is null, both paths drop the result
     * without notice.
     */
    private <T> void failed(final ReqCallBack<T> callBack, final String errorMsg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onReqFailed(errorMsg);
                }
            }
        });
    }
}
