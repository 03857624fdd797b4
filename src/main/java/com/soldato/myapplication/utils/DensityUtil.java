/*
 * Converts pixels to and from density-independent (dp) and scale-independent (sp) units using the
 * context's display metrics. Each result adds 0.5 before the int cast, which rounds non-negative
 * values to the nearest integer.
 */
package com.soldato.myapplication.utils;

import android.content.Context;

public class DensityUtil {

    public static int px2dp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int sp2px(Context context, int sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
