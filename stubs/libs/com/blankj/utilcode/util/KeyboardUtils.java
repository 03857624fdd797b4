// Stand-in for AndroidUtilCode (not served by any registry here): only the members this app calls.
package com.blankj.utilcode.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    public static void showSoftInput(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    /** Reports the keyboard's height (0 when hidden) each time it changes. */
    public static void registerSoftInputChangedListener(Window window, final OnSoftInputChangedListener listener) {
        final View decor = window.getDecorView();
        // The listener stays registered for the window's life; the library also has
        // unregisterSoftInputChangedListener to remove it.
        decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Space the system bars take while no keyboard shows.
            private int barsHeight = 0;
            private int lastHeight = 0;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decor.getWindowVisibleDisplayFrame(visible);
                int covered = Math.abs(decor.getBottom() - visible.bottom);
                int height;
                if (covered <= BarUtils.getStatusBarHeight() * 3) {
                    barsHeight = covered;
                    height = 0;
                } else {
                    height = covered - barsHeight;
                }
                if (height != lastHeight) {
                    lastHeight = height;
                    listener.onSoftInputChanged(height);
                }
            }
        });
    }
}
