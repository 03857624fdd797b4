/*
 * Colors the common toolbar white and its surrounding frame gray-blue on API 21 and above. Both
 * version branches set the same colors, and on older versions neither view is changed.
 */
package com.soldato.myapplication.utils;

import android.graphics.Color;
import android.os.Build;
import android.widget.FrameLayout;

import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

/**
 * state 状态栏 statusbar
 */
public class StatusUtils {

    public static void setCommonToolbar(TextFinishToolbar tbBaseCommon, FrameLayout flBaseCommon) {
        // 沉浸状态栏
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            flBaseCommon.setBackgroundColor(Color.parseColor("#657786"));
            tbBaseCommon.setBackgroundColor(Color.parseColor("#ffffff"));
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            flBaseCommon.setBackgroundColor(Color.parseColor("#657786"));
            tbBaseCommon.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }
}
