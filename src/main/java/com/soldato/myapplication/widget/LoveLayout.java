/*
 * Animates floating hearts. Each addLoveView call adds a heart text view in a random colour at the
 * bottom centre, and runs its own two-second animator that moves the heart along a cubic Bezier
 * curve by translation while fading it out. When the animator ends the heart is removed. Hearts
 * started close together therefore overlap and are cleaned up independently.
 */
package com.soldato.myapplication.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * Each addLoveView() sends a heart up from the bottom centre along a random curve; it fades out
 * and is removed at the top.
 */
public class LoveLayout extends RelativeLayout {

    private static final int[] COLORS = {
            Color.parseColor("#FF5A5F"), Color.parseColor("#FF8A65"), Color.parseColor("#F06292"),
            Color.parseColor("#BA68C8"), Color.parseColor("#FFB300")
    };

    private final Random random = new Random();

    public LoveLayout(Context context) {
        this(context, null);
    }

    public LoveLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void addLoveView() {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2764");
        heart.setTextSize(24);
        heart.setGravity(Gravity.CENTER);
        // Colour chosen at random from the five in COLORS.
        heart.setTextColor(COLORS[random.nextInt(COLORS.length)]);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_HORIZONTAL);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(heart, lp);

        // Kept at least 1, since Random.nextInt throws for a zero bound, which a layout that has
        // not yet been measured would give.
        final int width = Math.max(getWidth(), 1);
        final int height = Math.max(getHeight(), 1);
        // A cubic Bezier from the bottom centre to a random point at the top.
        final PointF p0 = new PointF(0, 0);
        // Points are offsets from the heart's start position. x is spread across the width: a
        // width of 400 gives nextInt 0..399 minus 200, so -200 to 199. y climbs by thirds of the
        // height, reaching -height at the end.
        final PointF p1 = new PointF(random.nextInt(width) - width / 2f, -height / 3f);
        final PointF p2 = new PointF(random.nextInt(width) - width / 2f, -height * 2 / 3f);
        final PointF p3 = new PointF(random.nextInt(width) - width / 2f, -height);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                float u = 1 - t;
                // Cubic Bezier in Bernstein form: t = 0 gives p0 (no offset) and t = 1 gives p3 at
                // the top.
                float x = u * u * u * p0.x + 3 * u * u * t * p1.x + 3 * u * t * t * p2.x + t * t * t * p3.x;
                float y = u * u * u * p0.y + 3 * u * u * t * p1.y + 3 * u * t * t * p2.y + t * t * t * p3.y;
                heart.setTranslationX(x);
                heart.setTranslationY(y);
                // Alpha falls from 1 to 0 as t rises.
                heart.setAlpha(1 - t);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing each heart when its animation ends keeps finished hearts from piling up
                // in the layout.
                removeView(heart);
            }
        });
        animator.start();
    }
}
