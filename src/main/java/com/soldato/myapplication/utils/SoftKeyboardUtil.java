package com.soldato.myapplication.utils;

import android.app.Activity;

/**
 * Keeps a full-screen activity's content above the soft keyboard.
 */
public class SoftKeyboardUtil {

    public static void assistActivity(Activity activity) {
        AndroidBug5497Workaround.assistActivity(activity);
    }
}
