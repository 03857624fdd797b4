/*
 * Builds the process-wide setup once at application start. It stores the application context and
 * the screen height in statics and starts foreground tracking before any activity can open. It
 * then makes one OkHttp client with 10 s connect and read timeouts and hands it to both HTTP
 * helper libraries; that client's interceptor passes every request URL through serverUrl. After
 * that it starts crash reporting, analytics, push and the IM SDK, with the app's own message
 * types, display templates, connection listener and photo plugin. serverUrl reads
 * applicationContext, so it depends on onCreate having run.
 */
package com.soldato.myapplication;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.soldato.myapplication.inter.MyConnectionStatusListener;
import com.soldato.myapplication.utils.IMManager;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.widget.preview.glide.sunfusheng.progress.ProgressLibraryGlideModule;
import com.soldato.myapplication.widget.rongIm.BanWaiCardMessageProvider;
import com.soldato.myapplication.widget.rongIm.BanWaiImageMessageProvider;
import com.soldato.myapplication.widget.rongIm.BanWaiMusicMessageProvider;
import com.soldato.myapplication.widget.rongIm.BanWaiOpenMessageProvider;
import com.soldato.myapplication.widget.rongIm.CardMessage;
import com.soldato.myapplication.widget.rongIm.EmoticonMessage;
import com.soldato.myapplication.widget.rongIm.MusicMessage;
import com.soldato.myapplication.widget.rongIm.OpenMessage;
import com.soldato.myapplication.widget.rongIm.PhotoPlugin;
import com.soldato.myapplication.widget.rongIm.VideoFileMessage;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.zhy.http.okhttp.OkHttpUtils;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class App extends Application {

    /**
     * Set at the top of onCreate; serverUrl reads preferences through it, so it has to be set
     * before the first request is sent.
     */
    public static Context applicationContext;
    /**
     * Read once at start; nothing here updates it later.
     */
    public static int height;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
        height = getResources().getDisplayMetrics().heightPixels;
        // Registered before any activity starts, so the started-activity count includes the very
        // first one.
        Foreground.init(this);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // Each outgoing request is rebuilt with the URL from serverUrl. A URL whose
                    // host isn't under ".example", or any URL while server_base is unset or
                    // invalid, comes back unchanged.
                    Request request = chain.request();
                    return chain.proceed(request.newBuilder().url(serverUrl(request.url().toString())).build());
                })
                .build();
        // The same client instance goes to both libraries, so requests from either share the
        // timeouts and the URL rewrite.
        OkHttpUtils.initClient(client);
        OkGo.getInstance().init(this).setOkHttpClient(client);
        com.blankj.utilcode.util.Utils.init(this);
        new ProgressLibraryGlideModule().registerComponents(this, Glide.get(this), Glide.get(this).getRegistry());

        CrashReport.initCrashReport(this);
        UMConfigure.init(this, null, "app", UMConfigure.DEVICE_TYPE_PHONE, null);
        JPushInterface.init(this);

        RongIM.init(this);
        // The custom message classes are registered so incoming messages of those types can be
        // read, and the providers below render them in conversations.
        RongIM.registerMessageType(EmoticonMessage.class);
        RongIM.registerMessageType(MusicMessage.class);
        RongIM.registerMessageType(VideoFileMessage.class);
        RongIM.registerMessageType(OpenMessage.class);
        RongIM.registerMessageType(CardMessage.class);
        RongIM.registerMessageTemplate(new BanWaiImageMessageProvider());
        RongIM.registerMessageTemplate(new BanWaiMusicMessageProvider());
        RongIM.registerMessageTemplate(new BanWaiOpenMessageProvider());
        RongIM.registerMessageTemplate(new BanWaiCardMessageProvider());
        RongIM.setConnectionStatusListener(new MyConnectionStatusListener());
        // The lambda ignores the extension type, so every extension gets a new one-element list
        // holding a PhotoPlugin.
        RongExtensionManager.getInstance().registerExtensionModule(type -> Collections.singletonList(new PhotoPlugin()));
        IMManager.getInstance().init();
    }

    /**
     * The setting "server_base" sends every URL of a placeholder host (*.example) there, path and query
     * kept: OkHttp's requests through the interceptor above, web pages where they are loaded.
     */
    public static String serverUrl(String url) {
        // An empty or unparsable setting gives null, and then every URL is returned as it came.
        HttpUrl base = HttpUrl.parse(SharedPrefUtil.getString(applicationContext, "server_base", ""));
        HttpUrl parsed = HttpUrl.parse(url);
        if (base == null || parsed == null || !parsed.host().endsWith(".example")) return url;
        // Only the base's scheme, host and port are used; any path in server_base is dropped. For
        // example, with a base of scheme https, host h and port 8443, an http request to host
        // api.example with path v2/init and query a=1 goes out as https to h on port 8443 with the
        // same path and query.
        return parsed.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }

    /**
     * Finds the name of the process this code runs in by matching its pid against the running app
     * processes.
     */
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
        // Used when the activity service or its process list is unavailable, or when no entry
        // matches. The package name is the main process's default name.
        return context.getPackageName();
    }
}
