/*
 * Detects whether the soft keyboard is showing by checking the activity's decor view on every
 * global layout, comparing the visible display frame with the root height. The layout listener
 * added in the constructor calls check each time. Listeners are notified only when the shown state
 * flips, so repeated layouts with the keyboard up give a single callback.
 */
package com.soldato.myapplication.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the activity's visible window area and reports when the soft keyboard shows or hides
 * (the visible part shrinks by more than a quarter of the window).
 */
public class ScreenTranslationHelper {

    public interface OnScreenSizeChangedListener {
        void onScreenChanged(boolean shown);
    }

    private final List<OnScreenSizeChangedListener> listeners = new ArrayList<>();
    private final View decorView;
    /**
     * Starts false, so the first layout with the keyboard already up reports true once.
     */
    private boolean keyboardShown;

    public ScreenTranslationHelper(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                check();
            }
        });
    }

    public void addOnScreenSizeChangedListener(OnScreenSizeChangedListener listener) {
        listeners.add(listener);
    }

    private void check() {
        int windowHeight = decorView.getRootView().getHeight();
        // Skips layouts before the window is measured, when a zero height would give a false
        // result.
        if (windowHeight <= 0) {
            return;
        }
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        // For example, a 2000 px root with the frame's bottom at 1200 leaves 800 px covered. That
        // is more than 500, so the keyboard counts as shown.
        boolean shown = windowHeight - visible.bottom > windowHeight / 4;
        if (shown != keyboardShown) {
            keyboardShown = shown;
            // Iterates over a copy so that a listener can add listeners during the callback
            // without a ConcurrentModificationException.
            for (OnScreenSizeChangedListener listener : new ArrayList<>(listeners)) {
                listener.onScreenChanged(shown);
            }
        }
    }
}
