/*
 * Routes every GlideUrl load through OkHttp. registerComponents derives a client from the one
 * OkHttpUtils holds, puts ProgressInterceptor first in its chain and registers UrlLoaderFactory in
 * place of Glide's own loaders. The factory's loader wraps each request in an OkHttpStreamFetcher.
 * The fetcher runs a blocking call on Glide's worker thread, hands back the response stream and
 * closes the body in cleanup. cancel can arrive from another thread while the call runs.
 */
package com.soldato.myapplication.widget.preview.glide.sunfusheng.progress;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.LibraryGlideModule;
import com.soldato.myapplication.widget.GlideProgress.ProgressInterceptor;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Makes Glide fetch http(s) images through the app's OkHttp client with ProgressInterceptor in
 * front, so the large-photo viewer can show download progress per url.
 */
@GlideModule
public class ProgressLibraryGlideModule extends LibraryGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // newBuilder shares the base client's connection pool and dispatcher but copies its
        // interceptor list, so the interceptor added below affects only Glide's requests.
        OkHttpClient.Builder builder = OkHttpUtils.getInstance().getOkHttpClient().newBuilder();
        // First, so it sees the url the image was requested with.
        builder.interceptors().add(0, new ProgressInterceptor());
        // replace drops the loaders already registered for GlideUrl to InputStream, so http(s)
        // images go through this client.
        registry.replace(GlideUrl.class, InputStream.class, new UrlLoaderFactory(builder.build()));
    }

    private static class UrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private final OkHttpClient client;

        UrlLoaderFactory(OkHttpClient client) {
            this.client = client;
        }

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ModelLoader<GlideUrl, InputStream>() {
                @Override
                public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options) {
                    // The GlideUrl itself is the source key, so the same url with the same headers
                    // reuses Glide's cached result.
                    return new LoadData<>(model, new OkHttpStreamFetcher(client, model));
                }

                @Override
                public boolean handles(@NonNull GlideUrl model) {
                    return true;
                }
            };
        }

        @Override
        public void teardown() {
        }
    }

    private static class OkHttpStreamFetcher implements DataFetcher<InputStream> {
        private final OkHttpClient client;
        private final GlideUrl url;
        /**
         * Written on the loading thread and read by cancel on another.
         */
        private volatile Call call;
        /**
         * Kept so cleanup can close it, both after Glide has read the stream and after a failed
         * response.
         */
        private ResponseBody body;

        OkHttpStreamFetcher(OkHttpClient client, GlideUrl url) {
            this.client = client;
            this.url = url;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            Request.Builder request = new Request.Builder().url(url.toStringUrl());
            // Headers carried by the GlideUrl are copied one by one; addHeader keeps repeated
            // names rather than replacing them.
            for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
                request.addHeader(header.getKey(), header.getValue());
            }
            call = client.newCall(request.build());
            try {
                // execute blocks until the response headers arrive. A cancelled or broken call
                // surfaces as an IOException and is reported through onLoadFailed.
                Response response = call.execute();
                body = response.body();
                // A non-2xx status such as 404 fails with an HttpException carrying that code.
                // body stays set, so cleanup still closes it.
                if (!response.isSuccessful() || body == null) {
                    callback.onLoadFailed(new HttpException(response.message(), response.code()));
                    return;
                }
                // Glide reads the stream after this returns, so the body must stay open until
                // cleanup.
                callback.onDataReady(body.byteStream());
            } catch (IOException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            if (body != null) {
                body.close();
            }
        }

        @Override
        public void cancel() {
            // Reads the volatile field once, so the null check and cancel act on the same call.
            Call current = call;
            if (current != null) {
                current.cancel();
            }
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // Marks the data as fetched from the network, which Glide weighs when choosing what to
            // keep in its disk cache.
            return DataSource.REMOTE;
        }
    }
}
