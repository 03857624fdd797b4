/*
 * Reads the screen height in pixels from the application-wide context, so callers need no context
 * of their own.
 */
package com.soldato.myapplication.utils;

import com.soldato.myapplication.App;

public class ScreenUtil {

    /**
     * Screen height in pixels.
     */
    public static int getHeight() {
        return App.applicationContext.getResources().getDisplayMetrics().heightPixels;
    }
}
