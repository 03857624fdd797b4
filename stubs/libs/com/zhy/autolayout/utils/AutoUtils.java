// Stand-in for zhy AutoLayout (not served here): AutoUtils.autoSize scales a view tree from the design width to the screen.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class AutoUtils {

    private static final Map<View, Boolean> SCALED = Collections.synchronizedMap(new WeakHashMap<View, Boolean>());

    private AutoUtils() {
    }

    /**
     * Scales sizes, margins, paddings and text sizes by screen width / the manifest's
     * {@code design_width} meta-data, once per view. Without that meta-data the layouts are taken
     * as already sized for the screen and nothing changes.
     */
    public static void autoSize(View view) {
        float scale = scale(view.getContext());
        if (scale <= 0 || scale == 1f) {
            return;
        }
        scaleTree(view, scale);
    }

    private static float scale(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            int designWidth = metaData == null ? 0 : metaData.getInt("design_width", 0);
            if (designWidth <= 0) {
                return 0;
            }
            return context.getResources().getDisplayMetrics().widthPixels / (float) designWidth;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private static void scaleTree(View view, float scale) {
        if (SCALED.put(view, Boolean.TRUE) == null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                if (params.width > 0) {
                    params.width = Math.round(params.width * scale);
                }
                if (params.height > 0) {
                    // Heights are scaled by the width ratio like every other length here; the
                    // library AutoLayout scales vertical sizes by screen height over a
                    // design_height meta-data value.
                    params.height = Math.round(params.height * scale);
                }
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                    margins.leftMargin = Math.round(margins.leftMargin * scale);
                    margins.topMargin = Math.round(margins.topMargin * scale);
                    margins.rightMargin = Math.round(margins.rightMargin * scale);
                    margins.bottomMargin = Math.round(margins.bottomMargin * scale);
                }
                view.setLayoutParams(params);
            }
            view.setPadding(Math.round(view.getPaddingLeft() * scale), Math.round(view.getPaddingTop() * scale),
                    Math.round(view.getPaddingRight() * scale), Math.round(view.getPaddingBottom() * scale));
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scale);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scaleTree(group.getChildAt(i), scale);
            }
        }
    }
}
