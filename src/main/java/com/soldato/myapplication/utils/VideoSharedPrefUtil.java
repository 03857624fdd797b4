/*
 * Stores long values in a private preferences file of their own, so clear wipes the saved
 * positions without touching the main config file. Writes use apply, so they reach disk in the
 * background.
 */
package com.soldato.myapplication.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Playback positions of videos, keyed by video url, in their own SharedPreferences file.
 */
public class VideoSharedPrefUtil {

    private static final String FILE_NAME = "video_position";

    private static SharedPreferences sp(Context context) {
        // Unlike SharedPrefUtil there is no fallback here, so the context must not be null.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
