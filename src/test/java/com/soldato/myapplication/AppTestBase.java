package com.soldato.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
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

    /** Clicks as a finger does: only a view that is shown and, once the screen is laid out, has a size. */
    protected static void click(View view) {
        touchable(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A long press, on what a finger could press. */
    protected static void longClick(View view) {
        touchable(view).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of a ListView, as a finger does. */
    protected static void clickRow(AbsListView list, int position) {
        View row = touchable(list.getChildAt(position - list.getFirstVisiblePosition()));
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the display draw the screen's frames for this long: what moves as the screen draws (a drawer sliding in) moves on. */
    protected static void frames(Activity screen, long millis) {
        View decor = screen.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(new Canvas(frame));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fails, naming the view, unless it is shown and has a width and a height once its screen is laid out. */
    protected static View touchable(View view) {
        if (view == null) throw new AssertionError("no view to touch");
        // Lays the window out as it is, undoing any layout a test did by hand.
        view.getRootView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            String name = view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                    : view.getResources().getResourceEntryName(view.getId());
            throw new AssertionError("a finger can't touch " + name + ": " + (view.isShown() ? "" : "not shown, ")
                    + view.getWidth() + " x " + view.getHeight());
        }
        return view;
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

    /** The controller of the screen opened last, to close it as the system does. */
    protected ActivityController<?> lastOpened;

    /** Waits for the app to start a screen of this type and creates it from the app's intent. */
    protected <T extends Activity> T opened(Class<T> type) {
        lastOpened = Robolectric.buildActivity(type, startedIntent(type)).setup();
        Waits.settle(300);
        return type.cast(lastOpened.get());
    }

    /** Waits for the app to start a screen of this type and gives the intent it started it with. */
    protected Intent startedIntent(Class<?> type) {
        Intent[] found = new Intent[1];
        Waits.until(() -> {
            Intent intent;
            while ((intent = shadowOf((Application) app).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Lets the screens' delayed steps (hand-overs, polls, timers) run. */
    protected static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Waits.settle(200);
    }

    /**
     * A finger tap on a view inside a list or screen, for lists that watch touches rather than
     * clicks, and for views that a tap must find disabled.
     */
    protected static void tap(View within, View target) {
        drag(within, target, 0);
    }

    /** A finger put on a view inside a list or screen, drawn by dy (none for a tap), then lifted. */
    protected static void drag(View within, View from, int dy) {
        touchable(from);
        int[] at = new int[2];
        int[] withinAt = new int[2];
        from.getLocationInWindow(at);
        within.getLocationInWindow(withinAt);
        float x = at[0] - withinAt[0] + from.getWidth() / 2f;
        float y = at[1] - withinAt[1] + from.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        within.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; dy != 0 && i <= 4; i++) {
            within.dispatchTouchEvent(MotionEvent.obtain(now, now + 16 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 4f, 0));
        }
        within.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What another user's device sends: a form post with that user's token. Returns the answer's text. */
    protected String postAs(Map<String, Object> user, String path, String... pairs) throws Exception {
        StringBuilder body = new StringBuilder("token=" + user.get("token"));
        for (int i = 0; i < pairs.length; i += 2) {
            body.append('&').append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.base() + "api/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Clicks the view under root that shows exactly this text. */
    protected static void clickText(View root, String text) {
        View found = find(root, text);
        if (found == null) throw new AssertionError("no view shows " + text);
        click(found);
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A picture made on the device (40 x 30, PNG), as the gallery holds it. */
    protected static File picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A picture as the picker returns it: cropped and compressed. */
    protected static LocalMedia compressed(File picture) {
        LocalMedia media = new LocalMedia(picture.getPath(), "image/png", 40, 30, 0);
        media.setCompressPath(picture.getPath());
        media.setCompressed(true);
        return media;
    }

    /** Answers the picker the screen opened last with the media the student chose. */
    protected static void pick(Activity screen, LocalMedia... media) {
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        if (picker == null || !PictureSelectorActivity.class.getName().equals(picker.intent.getComponent().getClassName())) {
            throw new AssertionError("expected the picker to open, got " + (picker == null ? null : picker.intent));
        }
        Intent result = new Intent().putParcelableArrayListExtra("extra_result_media", new ArrayList<>(Arrays.asList(media)));
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, result);
    }
}
