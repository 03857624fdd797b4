/*
 * Checks start-up at the HTTP level with no screen built: each test starts its own server and sets
 * server_base to it, and stops the server after. splash() turns the callback of OkHttpTools.splash
 * into a blocking call, so a test can compare the visitor user the server made with what
 * SaveUserBeanUtils stores. The second test shows that a request to any host reaches the local
 * server.
 */
package com.soldato.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.soldato.myapplication.beans.network_callback_beans.common.SplashBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SaveUserBeanUtils;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    private AppServer server;
    private Context app;

    @Before
    public void setUp() throws Exception {
        server = new AppServer().start();
        app = RuntimeEnvironment.getApplication();
        SharedPrefUtil.putString(app, "server_base", server.base());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private SplashBean splash() {
        // Only onSuccess fills this; after an error or failure it stays null and the wait below
        // goes on until Waits.until gives up.
        AtomicReference<SplashBean> result = new AtomicReference<>();
        OkHttpTools.splash(new MyStringCallBack() {
            @Override
            public void onSuccess(Object o) {
                result.set((SplashBean) o);
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFailed() {
            }
        });
        Waits.until(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void splashSavesTheVisitorUserAndKnowsItAgain() {
        // The application Robolectric built from the manifest is the app's own App class.
        assertTrue(app instanceof App);
        SplashBean first = splash();
        SaveUserBeanUtils.save(app, first.getUser());

        // The first splash made the only user on the server, so its first value is that user.
        Map<String, Object> stored = server.users.values().iterator().next();
        assertEquals(stored.get("token"), SharedPrefUtil.getString(app, "token", ""));
        assertEquals(((Number) stored.get("userId")).intValue(), SharedPrefUtil.getInt(app, "user_id", 0));
        assertTrue(SharedPrefUtil.getBoolean(app, "key_is_visitor", false));

        // the saved token names the same user: no second visitor
        SplashBean second = splash();
        // Same id from the second splash: the saved token is sent back and recognised.
        assertEquals(first.getUser().getUserId(), second.getUser().getUserId());
        assertEquals(1, server.users.size());
    }

    @Test
    public void serverBaseSendsPlaceholderHostsToTheServer() {
        AtomicReference<String> body = new AtomicReference<>();
        // The host is only a placeholder; the body reports success only if the request reached the
        // local server. An error stores its text, so the wait still ends and the failing assertion
        // shows the exception.
        OkHttpUtils.get().url("https://any-host.example/api/v1/config").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                body.set("error " + e);
            }

            @Override
            public void onResponse(String response, int id) {
                body.set(response);
            }
        });
        Waits.until(() -> body.get() != null);
        assertNotNull(body.get());
        assertTrue(body.get(), body.get().contains("\"success\":true"));
    }
}
