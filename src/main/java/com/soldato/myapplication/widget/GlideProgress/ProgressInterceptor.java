/*
 * Reports image download progress by wrapping response bodies. A caller registers a
 * ProgressListener under the exact url string with addListener. intercept lets the request go
 * through, and wraps the body only if a listener is registered for that url when the response
 * arrives. The wrapped body's source counts bytes as they are read, and each change in the whole
 * percentage is posted to the main looper, where the listener then registered for the url is
 * called. Listeners stay in the shared static map until removeListener is called with the same
 * url.
 */
package com.soldato.myapplication.widget.GlideProgress;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * OkHttp interceptor for image downloads: while a response body is read, the listener registered
 * for the request's url hears the percentage read so far, on the main thread.
 */
public class ProgressInterceptor implements Interceptor {

    /**
     * Keyed by the full url string as request.url().toString() prints it; a concurrent map because
     * the thread reading a body looks listeners up while callers may add or remove them from other
     * threads.
     */
    private static final Map<String, ProgressListener> LISTENERS = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void addListener(String url, ProgressListener listener) {
        if (url != null && listener != null) {
            LISTENERS.put(url, listener);
        }
    }

    public static void removeListener(String url) {
        if (url != null) {
            LISTENERS.remove(url);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        String url = request.url().toString();
        ResponseBody body = response.body();
        // Without a body or a registered listener the response is returned unwrapped, so downloads
        // nobody listens to are not counted.
        if (body == null || !LISTENERS.containsKey(url)) {
            return response;
        }
        return response.newBuilder().body(new ProgressResponseBody(url, body)).build();
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final String url;
        private final ResponseBody body;
        private BufferedSource source;

        ProgressResponseBody(String url, ResponseBody body) {
            this.url = url;
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once and cached, so every caller gets the same buffered source and the byte
            // count in ProgressSource is never restarted.
            if (source == null) {
                source = Okio.buffer(new ProgressSource(body.source()));
            }
            return source;
        }

        private class ProgressSource extends ForwardingSource {
            private long totalRead;
            /**
             * Starts at -1 so the first computed percentage, even 0, is reported.
             */
            private int lastProgress = -1;

            ProgressSource(Source delegate) {
                super(delegate);
            }

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                // Length of the wrapped body, which OkHttp gives as -1 when it is unknown.
                long length = contentLength();
                if (read == -1) {
                    totalRead = length > 0 ? length : totalRead;
                } else {
                    totalRead += read;
                }
                // Example: a length of 2000 with 500 bytes read so far gives 100*500/2000 = 25.
                // With an unknown length the percentage stays 0 until end of stream, then becomes
                // 100.
                int progress = length > 0 ? (int) (100 * totalRead / length) : (read == -1 ? 100 : 0);
                final ProgressListener listener = LISTENERS.get(url);
                // Only a change in the whole percentage posts a callback, so many small reads
                // within one percent lead to a single call.
                if (listener != null && progress != lastProgress) {
                    lastProgress = progress;
                    final int value = progress;
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(value);
                        }
                    });
                }
                return read;
            }
        }
    }
}
