/*
 * Tracks one touch gesture at a time in onTouchEvent. The down posts a long-press runnable, and
 * movement past the touch slop turns the gesture into a drag and cancels that runnable. The up
 * either counts as a tap or snaps the view to a side. Position is set with setX and setY from raw
 * screen coordinates. The vertical position is clamped to the parent while dragging, and the
 * horizontal one is settled by moveToEdge. Closing goes through FloatingView, which holds and
 * attaches this view.
 */
package com.soldato.myapplication.widget.floatingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small round button floating over the screen. It can be dragged; on release it slides to the
 * nearer side edge. A tap calls MagnetViewListener.onClick, a long press closes it (onRemove).
 */
public class FloatingMagnetView extends FrameLayout {

    private MagnetViewListener magnetViewListener;
    /**
     * Finger position at the down, in raw screen coordinates, which stay steady while the view
     * moves under the finger.
     */
    private float downRawX;
    private float downRawY;
    /**
     * View position at the down; the new position is this plus the finger's travel.
     */
    private float downX;
    private float downY;
    /**
     * True once the gesture is a drag or the long press has fired; either way, the up is not
     * treated as a tap.
     */
    private boolean dragging;
    private final int touchSlop;

    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            // Skipped if a drag has already begun. Setting dragging keeps this gesture's up from
            // also counting as a tap.
            if (!dragging) {
                dragging = true;
                onRemove();
            }
        }
    };

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The platform's distance a finger may move before a touch counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(Color.parseColor("#2966FF"));
        setBackground(bg);
        TextView note = new TextView(context);
        note.setText("\u266B");
        note.setTextColor(Color.WHITE);
        note.setTextSize(22);
        note.setGravity(Gravity.CENTER);
        addView(note, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMagnetViewListener(MagnetViewListener magnetViewListener) {
        this.magnetViewListener = magnetViewListener;
    }

    /** Closes the view and tells the listener. */
    public void onRemove() {
        // FloatingView detaches this view and drops its reference before the listener hears of it.
        FloatingView.get().remove();
        if (magnetViewListener != null) {
            magnetViewListener.onRemove(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                dragging = false;
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                // Returning true claims the gesture, so the move and up events come here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                    removeCallbacks(longPress);
                }
                if (dragging) {
                    // Example: down at raw x 500 with the view at x 900; moving the finger to raw
                    // x 300 puts the view at 700.
                    setX(downX + dx);
                    setY(clampY(downY + dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPress);
                if (!dragging) {
                    if (magnetViewListener != null) {
                        magnetViewListener.onClick(this);
                    }
                } else {
                    moveToEdge();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                // A cancelled gesture never counts as a tap, and the view is snapped to a side
                // even if it did not move.
                moveToEdge();
                return true;
            default:
                return true;
        }
    }

    private float clampY(float y) {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return y;
        }
        // Keeps the view between the parent's top and bottom edges; a parent shorter than the view
        // pins it at 0.
        return Math.max(0, Math.min(parent.getHeight() - getHeight(), y));
    }

    private void moveToEdge() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        // Snaps by the view's centre. Example in a 1080 px parent with a 168 px view: at x 300 the
        // centre is 384, left of 540, so it goes to 0; at x 600 the centre is 684, so it goes to
        // 912.
        float center = getX() + getWidth() / 2f;
        float target = center < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        ValueAnimator animator = ValueAnimator.ofFloat(getX(), target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setX((float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending long press so it cannot fire after the view has left the window.
        removeCallbacks(longPress);
        super.onDetachedFromWindow();
    }
}
