/*
 * Converts dp and sp values to pixels using the context's display metrics. For example, 3 dp at
 * density 1.5 gives 4.5 + 0.5, which truncates to 5 px.
 */
package com.soldato.myapplication.utils;

import android.content.Context;

public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        // The int is widened to float, so this uses the same rounding as dip2px.
        return dip2px(context, dp);
    }

    public static int sp2px(Context context, int sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
