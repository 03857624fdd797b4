package com.soldato.myapplication.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Fades views in and out. The visibility changes at once (so state checks see it right away); a
 * parent still draws a hiding child while its animation runs.
 */
public class AnimUtils {

    private static final long DURATION = 300;

    public static void alphaShow(View view) {
        view.clearAnimation();
        view.setVisibility(View.VISIBLE);
        view.startAnimation(fade(0f, 1f));
    }

    public static void alphaDismiss(View view) {
        hide(view, View.GONE);
    }

    public static void alphaInvisibleDismiss(View view) {
        hide(view, View.INVISIBLE);
    }

    private static void hide(View view, int visibility) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(visibility);
            return;
        }
        view.startAnimation(fade(1f, 0f));
        view.setVisibility(visibility);
    }

    private static AlphaAnimation fade(float from, float to) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(DURATION);
        return animation;
    }
}
