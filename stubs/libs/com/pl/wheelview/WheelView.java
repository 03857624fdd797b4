// Stand-in for com.pl.wheelview (not served here): a vertical wheel of strings, dragged, flung or tapped to a row.
package com.pl.wheelview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

public class WheelView extends View {

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }

    private static final int ITEMS_VISIBLE = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final float density;
    private final int touchSlop;
    private final int minFlingVelocity;

    private ArrayList<String> data = new ArrayList<>();
    private OnSelectListener onSelectListener;
    /** Scroll position in rows: the row on the centre line is round(position). */
    private float position;
    private int lastReported = -1;
    private ValueAnimator animator;
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(Math.max(1, density));
    }

    public void setData(ArrayList<String> data) {
        this.data = data == null ? new ArrayList<String>() : data;
        stopAnimation();
        if (!this.data.isEmpty()) {
            position = clamp(Math.round(position));
        }
        requestLayout();
        invalidate();
    }

    public void setDefault(int index) {
        stopAnimation();
        position = data.isEmpty() ? index : clamp(index);
        invalidate();
    }

    public String getSelectedText() {
        int index = getSelected();
        return index < data.size() ? data.get(index) : "";
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    private int getSelected() {
        return clamp(Math.round(position));
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(data.size() - 1, index));
    }

    private float itemHeight() {
        return textPaint.getTextSize() * 2.6f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String text : data) {
            widest = Math.max(widest, textPaint.measureText(text));
        }
        int width = (int) (widest + 32 * density) + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight() * ITEMS_VISIBLE) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = centerY();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textOffset = -(fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < data.size(); i++) {
            float distance = i - position;
            if (Math.abs(distance) > ITEMS_VISIBLE / 2f + 1) {
                continue;
            }
            float away = Math.min(1f, Math.abs(distance) / (ITEMS_VISIBLE / 2f + 0.5f));
            textPaint.setColor(Math.abs(distance) < 0.5f ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            textPaint.setAlpha((int) (255 * (1f - 0.6f * away)));
            canvas.drawText(data.get(i), centerX, centerY + distance * itemHeight + textOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                downY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    position += (lastY - event.getY()) / itemHeight();
                    position = Math.max(-0.45f, Math.min(data.size() - 0.55f, position));
                    reportSelecting();
                    invalidate();
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getYVelocity();
                    float target = position;
                    if (Math.abs(velocity) > minFlingVelocity) {
                        target -= velocity * 0.25f / itemHeight();
                    }
                    scrollTo(Math.round(target));
                } else {
                    scrollTo(Math.round(position) + Math.round((event.getY() - centerY()) / itemHeight()));
                }
                recycleTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                scrollTo(Math.round(position));
                recycleTracker();
                break;
        }
        return true;
    }

    private void reportSelecting() {
        int index = getSelected();
        if (index != lastReported) {
            lastReported = index;
            if (onSelectListener != null) {
                onSelectListener.selecting(index, data.get(index));
            }
        }
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void scrollTo(int index) {
        stopAnimation();
        final int target = clamp(index);
        animator = ValueAnimator.ofFloat(position, target);
        animator.setDuration((long) Math.min(800, 120 + 60 * Math.abs(target - position)));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (Float) animation.getAnimatedValue();
                reportSelecting();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                position = target;
                invalidate();
                if (onSelectListener != null) {
                    onSelectListener.endSelect(target, data.get(target));
                }
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
