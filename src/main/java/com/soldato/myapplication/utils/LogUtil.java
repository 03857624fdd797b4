/*
 * Thin wrappers over android.util.Log.i that use the fixed AppLog tag unless a tag is passed.
 */
package com.soldato.myapplication.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "AppLog";

    public static void logi(String message) {
            Log.i(TAG, message);
    }

    public static void logi(String tag, String message) {
            Log.i(tag, message);
    }


}
