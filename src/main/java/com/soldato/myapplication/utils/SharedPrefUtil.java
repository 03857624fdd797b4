/*
 * Typed get and put wrappers around the app's single private preferences file, plus helpers built
 * on them. Membership checks read a stored leaguer type, and home and banner data are kept as JSON
 * strings converted with Gson. Writes use apply, which updates memory at once and writes to disk
 * in the background, so a read straight after a write sees the new value.
 */
package com.soldato.myapplication.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.soldato.myapplication.App;
import com.soldato.myapplication.beans.network_callback_beans.home.HomeBannerBean;
import com.soldato.myapplication.beans.network_callback_beans.home.HomeBean;

/**
 * All app settings live in one SharedPreferences file, {@link #FILE_NAME}.
 */
public class SharedPrefUtil {

    public static final String FILE_NAME = "config";

    /**
     * When this key is absent, isVip and isSvip read it as 0.
     */
    private static final String KEY_LEAGUER_TYPE = "key_leaguer_type";
    private static final String KEY_BANNER = "CACHE_BANNER";

    /** Some callers pass a context that is not set yet (e.g. an adapter's before binding). */
    private static SharedPreferences sp(Context context) {
        // Falling back to the application context lets every method here accept a null context.
        return (context != null ? context : App.applicationContext).getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Leaguer types: 0 normal, 1 red V, 2 member (crown), 3 super member (crown and svip badge).
     */
    public static boolean isVip(Context context) {
        int type = getInt(context, KEY_LEAGUER_TYPE, 0);
        // Types 2 and 3 both count as VIP; any other stored number, including unknown ones, does
        // not.
        return type == 2 || type == 3;
    }

    public static boolean isSvip(Context context) {
        return getInt(context, KEY_LEAGUER_TYPE, 0) == 3;
    }

    /**
     * Stores the object as JSON; read back with getString and Gson.
     */
    public static void putMap(Context context, String key, Object value) {
        // Creates a new Gson on each call. A null value is stored as the JSON text "null".
        putString(context, key, new Gson().toJson(value));
    }

    /**
     * Parses the JSON stored under key into a HomeBean. A missing or empty entry gives null, and
     * malformed JSON makes Gson throw.
     */
    public static HomeBean getNewSomething(String key, Context context) {
        String json = getString(context, key, "");
        if (json == null || json.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(json, HomeBean.class);
    }

    public static void saveBanner(String json) {
        // Writes through the application context because this method takes no caller context.
        putString(App.applicationContext, KEY_BANNER, json);
    }

    /**
     * Reads what saveBanner stored under KEY_BANNER, with the same null-on-empty rule as
     * getNewSomething.
     */
    public static HomeBannerBean getBanner(Context context) {
        String json = getString(context, KEY_BANNER, "");
        if (json == null || json.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(json, HomeBannerBean.class);
    }
}
