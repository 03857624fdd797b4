package com.soldato.myapplication.self;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.soldato.myapplication.AppTestBase;
import com.soldato.myapplication.Waits;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Opens the screens that a screen starts, with the intent it started them with. */
abstract class SelfTestBase extends AppTestBase {

    /** The activity the given one started last, created from that intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return open(intent, type);
    }

    /** Lets the clock pass the app's guard against double taps on one view. */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    static <T extends Activity> T open(Intent intent, Class<T> type) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Waits.settle(300);
        return activity;
    }
}
