package com.soldato.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.beans.network_callback_beans.common.UserBean;
import com.soldato.myapplication.utils.SaveUserBeanUtils;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import server.AppServer;

/** Starts the server replacement and points the real App at it; helpers that drive the real screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected AppServer server;
    protected Context app;

    @Before
    public void startServer() throws Exception {
        // Robolectric keeps statics between tests: screens an earlier test left open must not hear
        // this test's events, so each test starts with a fresh default EventBus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        server = new AppServer().start();
        app = RuntimeEnvironment.getApplication();
        SharedPrefUtil.putString(app, "server_base", server.base());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Makes a user on the server and saves it as the signed-in user, as the app does after sign-in. */
    protected Map<String, Object> signIn(String regFrom) {
        Map<String, Object> user = server.newUser(regFrom);
        SaveUserBeanUtils.save(app, new Gson().fromJson(new Gson().toJson(user), UserBean.class));
        return user;
    }

    /** Launches the launcher activity with the privacy terms already agreed, and lets v2/init finish. */
    protected MainActivity startMain() {
        SharedPrefUtil.putBoolean(app, "AGREE_PRIVACY_POLICY", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Waits.settle(500);
        return controller.get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        Waits.settle(300);
        return activity;
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
