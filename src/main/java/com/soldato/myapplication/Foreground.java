/*
 * Keeps a single count of activities that are started and not yet stopped. The count is fed by
 * lifecycle callbacks registered on the application, and isForeground reads it. Only the start and
 * stop callbacks change anything.
 */
package com.soldato.myapplication;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells whether any activity of the app is on screen (started and not yet stopped).
 * App.onCreate calls init, which tracks that application's activities; get() before that is an error.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    private static Foreground instance;

    /**
     * Moving from activity A to B starts B before A stops, so the count goes 1, 2, 1 and never
     * touches 0 during the switch.
     */
    private int startedCount;

    public static Foreground init(Application application) {
        instance = new Foreground();
        application.registerActivityLifecycleCallbacks(instance);
        return instance;
    }

    public static Foreground get() {
        if (instance == null) {
            throw new IllegalStateException("Foreground.init(Application) was not called");
        }
        return instance;
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // If a stop arrives with no matching start, for example for an activity started before
        // registration, the count stays at 0 instead of going negative.
        if (startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
