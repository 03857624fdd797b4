package com.soldato.myapplication.utils;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Double-click guard: a click on the same view within {@link #INTERVAL} ms of the last accepted
 * one is invalid.
 */
public class AntiShakeUtils {

    private static final long INTERVAL = 1000;
    private static final Map<View, Long> LAST_CLICK = new WeakHashMap<>();

    public static boolean isInvalidClick(View view) {
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_CLICK.get(view);
        if (last != null && now - last < INTERVAL) {
            return true;
        }
        LAST_CLICK.put(view, now);
        return false;
    }
}
