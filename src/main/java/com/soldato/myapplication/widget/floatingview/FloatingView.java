/*
 * Holds a single floating view for the whole app and moves it between activities through activity
 * lifecycle callbacks. get creates the instance and registers it on the first call, so it learns
 * of an activity only when that activity resumes after the call. add builds the view and attaches
 * it to the current activity's content frame. Each resume reattaches the view there, and remove
 * detaches it and drops it.
 */
package com.soldato.myapplication.widget.floatingview;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.soldato.myapplication.App;

/**
 * Keeps one FloatingMagnetView (the minimised music player) over whichever of the app's screens
 * is in front: add() creates it, remove() takes it away. It moves to each activity that resumes.
 */
public class FloatingView implements Application.ActivityLifecycleCallbacks {

    private static FloatingView instance;

    /**
     * Built with the application context, so it is not tied to any one activity it visits.
     */
    private FloatingMagnetView magnetView;
    private MagnetViewListener listener;
    /**
     * The last resumed activity. It is null before the first resume after registration, and again
     * once that activity is destroyed.
     */
    private Activity current;

    public static FloatingView get() {
        if (instance == null) {
            instance = new FloatingView();
            ((Application) App.applicationContext).registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public FloatingView add() {
        if (magnetView == null) {
            magnetView = new FloatingMagnetView(App.applicationContext);
            // Applies the listener set earlier through listener(), so add and listener can be
            // called in either order.
            magnetView.setMagnetViewListener(listener);
            // With no resumed activity yet, the view waits for the next onActivityResumed.
            if (current != null) {
                attachTo(current);
            }
        }
        return this;
    }

    public FloatingView remove() {
        if (magnetView != null) {
            detach();
            magnetView = null;
        }
        return this;
    }

    public FloatingView listener(MagnetViewListener listener) {
        this.listener = listener;
        if (magnetView != null) {
            magnetView.setMagnetViewListener(listener);
        }
        return this;
    }

    private void attachTo(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Already in this content frame, so repeated resumes of the same activity do nothing.
        if (content == null || magnetView == null || magnetView.getParent() == content) {
            return;
        }
        // A view can have only one parent, so it leaves the previous activity before joining this
        // one.
        detach();
        // A 56 dp square at the bottom end, 14 dp from the side and 112 dp above the bottom. At
        // density 3 that is 168 px, 42 px and 336 px.
        int size = (int) (56 * activity.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.BOTTOM);
        lp.setMargins(0, 0, size / 4, size * 2);
        content.addView(magnetView, lp);
    }

    private void detach() {
        if (magnetView != null && magnetView.getParent() instanceof ViewGroup) {
            ((ViewGroup) magnetView.getParent()).removeView(magnetView);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = activity;
        attachTo(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Pausing leaves the view where it is. It moves at the next resume, and it is taken out
        // only when the activity holding it is destroyed.
        if (current == activity) {
            detach();
            current = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
