/*
 * Hides or shows the soft keyboard through the InputMethodManager system service. Showing needs a
 * focused view, so the activity behind the context is found by unwrapping ContextWrapper layers.
 * When no focused view is found, the keyboard is toggled instead.
 */
package com.soldato.myapplication.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftInputUtil {

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // Flag 0 places no restriction, so a keyboard that was shown explicitly is hidden as
            // well.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the keyboard for the focused view of the context's activity, or toggles it on when no
     * view has focus.
     */
    public static void showSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        Activity activity = findActivity(context);
        View focus = activity != null ? activity.getCurrentFocus() : null;
        if (focus != null) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // toggleSoftInput flips the keyboard's state, so calling this while the keyboard is
            // already up may hide it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    private static Activity findActivity(Context context) {
        // Each step unwraps one layer until it reaches an Activity or a base that is not a
        // wrapper. An application context ends in null this way.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
