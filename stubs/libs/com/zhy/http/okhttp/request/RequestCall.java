// Stand-in for zhy okhttputils (not served by any registry here): only the members this app calls, over OkHttp 3.12.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class RequestCall {
    private final Request request;
    private final String invalidReason;

    public RequestCall(Request request, String invalidReason) {
        this.request = request;
        this.invalidReason = invalidReason;
    }

    public void execute(final Callback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        // The id is always 0 here, while the library passes the id set on the request builder;
        // these builders have no way to set one.
        final int id = 0;
        if (request == null) {
            utils.deliver(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, new IllegalArgumentException(invalidReason), id);
                    callback.onAfter(id);
                }
            });
            return;
        }
        Request toSend = request;
        if (request.body() != null) {
            toSend = request.newBuilder()
                    .method(request.method(), new CountingBody(request.body(), utils, callback, id))
                    .build();
        }
        // No onBefore is sent before enqueueing, unlike the library's execute, and a response
        // counts as good by isSuccessful() alone.
        utils.getOkHttpClient().newCall(toSend).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A call stopped by cancelTag fails with whatever the socket reported; say so plainly.
                if (call.isCanceled() && !"Canceled".equals(e.getMessage())) {
                    e = new IOException("Canceled", e);
                }
                sendError(utils, callback, call, e, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendError(utils, callback, call, new IOException("Canceled"), id);
                        return;
                    }
                    if (!response.isSuccessful()) {
                        sendError(utils, callback, call,
                                new IOException("request failed , reponse's code is : " + response.code()), id);
                        return;
                    }
                    final Object result = callback.parseNetworkResponse(response, id);
                    utils.deliver(new Runnable() {
                        @Override
                        @SuppressWarnings("unchecked")
                        public void run() {
                            callback.onResponse(result, id);
                            callback.onAfter(id);
                        }
                    });
                } catch (Exception e) {
                    sendError(utils, callback, call, e, id);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private static void sendError(OkHttpUtils utils, final Callback callback, final Call call, final Exception e,
                                  final int id) {
        utils.deliver(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
                callback.onAfter(id);
            }
        });
    }

    /** Reports upload progress of the request body to the callback on the main thread. */
    private static class CountingBody extends RequestBody {
        private final RequestBody delegate;
        private final OkHttpUtils utils;
        private final Callback callback;
        private final int id;

        CountingBody(RequestBody delegate, OkHttpUtils utils, Callback callback, int id) {
            this.delegate = delegate;
            this.utils = utils;
            this.callback = callback;
            this.id = id;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final float progress = total > 0 ? written * 1.0f / total : 0f;
                    utils.deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.inProgress(progress, total, id);
                        }
                    });
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            buffered.flush();
        }
    }
}
