/*
 * Draws five stars and lets the user pick a whole-star rating, holding the value as a float in
 * star. onMeasure asks for exactly five stars and four gaps; onDraw draws each star from one
 * shared Path that buildStar rebuilds at that star's position, first in grey and then in yellow
 * clipped to the filled share. onTouchEvent maps the touch x to a whole count, stores it and
 * reports it to the listener, while setStar changes the value silently.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.soldato.myapplication.utils.DisplayUtil;

/**
 * Five stars in a row. A touch sets whole stars (the star under the finger and all before it);
 * setStar may also show a fraction, drawn as a partly filled star.
 */
public class CustomRatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One Path reused for all stars; onDraw must call buildStar before each draw because the path
     * holds only the last star built.
     */
    private final Path starPath = new Path();
    private final int starSize;
    private final int starPadding;
    /**
     * Stays within 0..5: setStar clamps it and touches set only whole values from 1 to 5.
     */
    private float star;
    private OnRatingChangeListener onRatingChangeListener;

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        starSize = DisplayUtil.dip2px(context, 24);
        starPadding = DisplayUtil.dip2px(context, 8);
        emptyPaint.setColor(Color.parseColor("#E0E0E0"));
        fillPaint.setColor(Color.parseColor("#FFC21A"));
        setClickable(true);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    /**
     * Shows the given number of stars, clamped to 0..5. Does not call the listener.
     */
    public void setStar(float star) {
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 24dp stars and 8dp gaps the content width is 5*24 + 4*8 = 152dp, plus padding;
        // resolveSize lets a parent's exact or at-most limit override this.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * starSize + (STAR_COUNT - 1) * starPadding;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starPadding);
            float top = getPaddingTop();
            buildStar(left, top);
            canvas.drawPath(starPath, emptyPaint);
            // Share of star i to fill, from 0 to 1. For star 3.5: stars 0 to 2 get 1, star 3 gets
            // 0.5 (clipped to its left half), and star 4 gets -0.5, which becomes 0 and is
            // skipped.
            float fill = Math.max(0, Math.min(1, star - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top) {
        starPath.reset();
        float cx = left + starSize / 2f;
        float cy = top + starSize / 2f;
        float outer = starSize / 2f;
        // Points between the arms sit at 0.4 of the outer radius.
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten points 36 degrees apart, alternating between the outer and inner radius,
            // starting at -90 degrees so the first arm points straight up.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float x = event.getX() - getPaddingLeft();
                // Each star plus its gap is one slot of 32dp. A touch 40dp in falls in slot 1 and
                // gives 2 stars. A touch left of the padding gives a small negative x that
                // truncates to 0 and counts as 1, so a touch can never set 0.
                int count = (int) (x / (starSize + starPadding)) + 1;
                count = Math.max(1, Math.min(STAR_COUNT, count));
                // The listener fires only when the count changes, so a drag within one star
                // reports once.
                if (count != star) {
                    star = count;
                    invalidate();
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(star);
                    }
                }
                // performClick on release lets click listeners and accessibility see the tap.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            // Other actions such as cancel are still consumed so the gesture stays with this view.
            default:
                return true;
        }
    }
}
