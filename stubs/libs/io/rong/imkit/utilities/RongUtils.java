// Stand-in for RongCloud IMKit (not served by any registry here): small view helpers for the kit's screens.
package io.rong.imkit.utilities;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

public class RongUtils {
    public static int dip2px(Context context, float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    /**
     * The id the app's resources give this name (the kit's view ids live in the app's R, as
     * merged library resources do), or a fresh id when the app declares none.
     */
    public static int viewId(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }
}
