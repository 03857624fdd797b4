/*
 * Each ring is stored only as its start time in circleStarts. onDraw derives each ring's radius
 * and alpha from the elapsed fraction of duration, drops rings that have finished, and posts a
 * redraw about every 16 ms while any remain. The createCircle runnable adds a ring and reposts
 * itself every speed ms while running is true, so start() and stop() only set that flag and manage
 * the posted callback.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ripple rings around the centre: every speed ms a new circle starts at the centre and grows to
 * maxRadius over duration ms while fading out. stop() lets the running circles finish;
 * stopImmediately() clears them.
 */
public class WaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Long> circleStarts = new ArrayList<>();
    private long duration = 2000;
    private int speed = 500;
    private float maxRadius;
    /**
     * Keeps onSizeChanged from overwriting a radius the caller chose; otherwise the radius is half
     * the smaller side.
     */
    private boolean maxRadiusSet;
    private Interpolator interpolator = new LinearInterpolator();
    private boolean running;

    private final Runnable createCircle = new Runnable() {
        @Override
        public void run() {
            // The running check ends the chain even if a run was already queued when stop() was
            // called.
            if (running) {
                newCircle();
                postDelayed(createCircle, speed);
            }
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#1177F4"));
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
        this.maxRadiusSet = true;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    public void start() {
        if (!running) {
            running = true;
            // The first ring is added at once, not after one speed delay.
            createCircle.run();
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(createCircle);
    }

    public void stopImmediately() {
        stop();
        circleStarts.clear();
        invalidate();
    }

    private void newCircle() {
        circleStarts.add(SystemClock.uptimeMillis());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!maxRadiusSet) {
            maxRadius = Math.min(w, h) / 2f;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears the flag and the queued callback so the repost chain ends with the view.
        running = false;
        removeCallbacks(createCircle);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        int baseAlpha = Color.alpha(paint.getColor());
        Iterator<Long> iterator = circleStarts.iterator();
        while (iterator.hasNext()) {
            long start = iterator.next();
            // For example, 500 ms into a 2000 ms duration gives 0.25; with the linear default the
            // ring is at a quarter of maxRadius and three quarters of the base alpha.
            float fraction = (now - start) / (float) duration;
            if (fraction >= 1f) {
                iterator.remove();
                continue;
            }
            float value = interpolator.getInterpolation(fraction);
            float radius = maxRadius * value;
            // Fades relative to the colour's own alpha, which is restored after the loop so the
            // next frame starts from it.
            paint.setAlpha((int) (baseAlpha * (1f - value)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        }
        paint.setAlpha(baseAlpha);
        if (!circleStarts.isEmpty()) {
            postInvalidateDelayed(16);
        }
    }
}
