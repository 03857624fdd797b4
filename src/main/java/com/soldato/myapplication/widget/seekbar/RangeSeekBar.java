/*
 * Draws a track with one or two round thumbs and turns touches into whole-step values. leftValue
 * and rightValue stay within min to max, with left never above right; in single mode rightValue
 * mirrors leftValue. xOf and valueAt convert between values and x positions on a track inset by
 * the thumb radius. A drag picks a thumb on ACTION_DOWN and moves it through moveTo until
 * ACTION_UP or ACTION_CANCEL. The listener hears of the start, each change and the stop.
 */
package com.soldato.myapplication.widget.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar over whole steps from min to max with two thumbs (a range) or, once setProgress(int) is
 * used, one thumb. Thumbs snap to whole steps; every change is reported to the listener, with
 * isFromUser false for changes made through setProgress.
 */
public class RangeSeekBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel sizes from 11 dp and 3 dp; for density 2 the radius is 22 px and the track is 6 px
     * high.
     */
    private final float thumbRadius;
    private final float trackHeight;

    private int min = 0;
    private int max = 100;
    private float leftValue = 0;
    private float rightValue = 100;
    /**
     * True after setProgress(int) and false after setProgress(int, int). It changes drawing, touch
     * handling and the values sent to the listener.
     */
    private boolean single;
    /** Which thumb the finger holds: 0 none, 1 left, 2 right. */
    private int touching;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 11 * density;
        trackHeight = 3 * density;
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
        activePaint.setColor(Color.parseColor("#2966FF"));
        thumbPaint.setColor(Color.WHITE);
        thumbBorderPaint.setStyle(Paint.Style.STROKE);
        thumbBorderPaint.setStrokeWidth(density);
        thumbBorderPaint.setColor(Color.parseColor("#D0D0D0"));
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the steps the thumbs can take; the thumbs are kept inside.
     */
    public void setRange(int min, int max) {
        // max must exceed min, which also keeps max - min in xOf and valueAt from being zero; any
        // other range is ignored.
        if (max <= min) {
            return;
        }
        this.min = min;
        this.max = max;
        // Values moved by this clamping are redrawn but not reported to the listener. Example:
        // changing the range to 50..60 with thumbs at 20 and 80 puts them at 50 and 60.
        leftValue = clamp(leftValue);
        rightValue = clamp(rightValue);
        if (leftValue > rightValue) {
            leftValue = rightValue;
        }
        invalidate();
    }

    /** One thumb at value. */
    public void setProgress(int value) {
        single = true;
        leftValue = clamp(value);
        rightValue = leftValue;
        invalidate();
        notifyChanged(false);
    }

    /** Two thumbs, at left and right. */
    public void setProgress(int left, int right) {
        single = false;
        // The order of the arguments does not matter: setProgress(80, 20) gives 20 to 80.
        leftValue = clamp(Math.min(left, right));
        rightValue = clamp(Math.max(left, right));
        invalidate();
        notifyChanged(false);
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private void notifyChanged(boolean fromUser) {
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, single ? leftValue : rightValue, fromUser);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for the thumb plus padding and 2 px spare. With density 2 and no padding
        // that is 46 px, which resolveSize then fits to the parent's spec.
        int height = (int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom() + 2);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float trackLeft() {
        // Inset by the thumb radius so a thumb at min or max is drawn fully inside the padding.
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float xOf(float value) {
        // Linear map. Example: width 300, no padding and radius 22 give a track from 22 to 278, so
        // value 25 of 0..100 sits at 22 + 256 * 0.25 = 86.
        return trackLeft() + (trackRight() - trackLeft()) * (value - min) / (max - min);
    }

    private float valueAt(float x) {
        // Math.max(1, ...) avoids dividing by zero or by a negative width before the view is laid
        // out.
        float fraction = (x - trackLeft()) / Math.max(1, trackRight() - trackLeft());
        // Rounds to the nearest step and clamps. On the track above, x = 150 gives fraction 0.5
        // and value 50, and x = 400 gives 148, clamped to 100.
        return clamp(Math.round(min + fraction * (max - min)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float half = trackHeight / 2;
        canvas.drawRect(trackLeft(), cy - half, trackRight(), cy + half, trackPaint);
        // In single mode the active part runs from the track start to the thumb; with two thumbs
        // it lies between them.
        float start = single ? trackLeft() : xOf(leftValue);
        float end = single ? xOf(leftValue) : xOf(rightValue);
        canvas.drawRect(start, cy - half, end, cy + half, activePaint);
        drawThumb(canvas, xOf(leftValue), cy);
        if (!single) {
            drawThumb(canvas, xOf(rightValue), cy);
        }
    }

    private void drawThumb(Canvas canvas, float cx, float cy) {
        canvas.drawCircle(cx, cy, thumbRadius - 1, thumbPaint);
        canvas.drawCircle(cx, cy, thumbRadius - 1, thumbBorderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled bar returns false, so the touch stream goes to other views.
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (single) {
                    touching = 1;
                } else {
                    float toLeft = Math.abs(x - xOf(leftValue));
                    float toRight = Math.abs(x - xOf(rightValue));
                    // With both thumbs on one step, the side of the touch decides.
                    touching = toLeft < toRight || (toLeft == toRight && x < xOf(leftValue)) ? 1 : 2;
                }
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, touching == 1);
                }
                // Moving at once makes a tap jump the chosen thumb to the touched step.
                moveTo(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ACTION_CANCEL also moves the thumb to the last x before tracking stops.
                moveTo(x);
                if (listener != null) {
                    listener.onStopTrackingTouch(this, touching == 1);
                }
                touching = 0;
                return true;
            default:
                return true;
        }
    }

    private void moveTo(float x) {
        if (touching == 0) {
            return;
        }
        float value = valueAt(x);
        boolean changed;
        if (single) {
            changed = value != leftValue;
            leftValue = value;
            rightValue = value;
        } else if (touching == 1) {
            // Thumbs cannot pass each other: with thumbs at 20 and 60, dragging the left one to 75
            // stops it at 60.
            value = Math.min(value, rightValue);
            changed = value != leftValue;
            leftValue = value;
        } else {
            value = Math.max(value, leftValue);
            changed = value != rightValue;
            rightValue = value;
        }
        // Only real step changes repaint and notify, so moves within one step send nothing.
        if (changed) {
            invalidate();
            notifyChanged(true);
        }
    }
}
