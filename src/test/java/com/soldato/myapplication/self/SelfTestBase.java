package com.soldato.myapplication.self;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.luck.picture.lib.entity.LocalMedia;
import com.soldato.myapplication.AppTestBase;
import com.soldato.myapplication.Waits;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Opens the screens that a screen starts, with the intent it started them with. */
abstract class SelfTestBase extends AppTestBase {

    /** The activity the given one started last, created from that intent. */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return open(intent, type);
    }

    /** Answers the picker the screen opened last with this many pictures made on the device. */
    static List<File> pick(Activity from, int count) throws Exception {
        List<File> files = new ArrayList<>();
        LocalMedia[] media = new LocalMedia[count];
        for (int i = 0; i < count; i++) {
            files.add(picture("pick" + System.nanoTime() + ".png"));
            media[i] = compressed(files.get(i));
        }
        pick(from, media);
        return files;
    }

    /** The bytes the server serves at a URL it gave out. */
    static byte[] get(String url) throws Exception {
        try (java.io.InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Taps a list row, laying the list out first as the screen would. */
    static void clickItem(RecyclerView list, int position) {
        click(row(list, position));
    }

    /** A list row's view, laying the list out first as the screen would. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets the clock pass the app's guard against double taps on one view. */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    static <T extends Activity> T open(Intent intent, Class<T> type) {
        T activity = screen(intent, type).get();
        Waits.settle(300);
        return activity;
    }

    /**
     * Screens the test opened. After it they stop hearing events, so that none of them answers a
     * later test's events (they are not stopped: the app counts started screens process-wide).
     */
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    static <T extends Activity> ActivityController<T> screen(Intent intent, Class<T> type) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        SCREENS.add(c);
        return c;
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : SCREENS) {
            if (EventBus.getDefault().isRegistered(c.get())) EventBus.getDefault().unregister(c.get());
        }
        SCREENS.clear();
    }
}
