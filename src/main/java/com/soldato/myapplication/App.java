package com.soldato.myapplication;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.soldato.myapplication.utils.SharedPrefUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class App extends Application {

    public static Context applicationContext;
    public static int height;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
        height = getResources().getDisplayMetrics().heightPixels;
        Foreground.init(this);
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    HttpUrl base = HttpUrl.parse(SharedPrefUtil.getString(applicationContext, "server_base", ""));
                    // The setting "server_base" sends every request for a placeholder host (*.example) there.
                    if (base != null && request.url().host().endsWith(".example")) {
                        HttpUrl url = request.url().newBuilder()
                                .scheme(base.scheme()).host(base.host()).port(base.port()).build();
                        request = request.newBuilder().url(url).build();
                    }
                    return chain.proceed(request);
                })
                .build());
    }

    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return context.getPackageName();
    }
}
