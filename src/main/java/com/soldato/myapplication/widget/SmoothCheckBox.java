/*
 * Keeps the logical state in checked and the drawn state in progress. onDraw maps progress to a
 * fill disc of radius radius * progress and a tick with alpha 255 * progress, drawn over a fixed
 * grey ring. Taps go through toggle(), which animates; the one-argument setChecked jumps straight
 * to the end state. Each call cancels any running animation, so a new one starts from wherever the
 * fill currently is.
 */
package com.soldato.myapplication.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.soldato.myapplication.utils.DisplayUtil;

/**
 * Round check box: a grey ring when unchecked, a filled blue disc with a white tick when checked.
 * A tap toggles it (unless the caller replaces the click listener); every change of state is
 * reported to OnCheckedChangeListener.
 */
public class SmoothCheckBox extends View implements Checkable {

    private static final int CHECKED_COLOR = Color.parseColor("#2966FF");
    private static final int UNCHECKED_COLOR = Color.parseColor("#DFDFDF");
    private static final int DURATION = 200;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tickPath = new Path();
    private boolean checked;
    /** 0 shows the unchecked look, 1 the checked one; animated in between. */
    private float progress;
    /**
     * Only the latest animator is kept, so rapid taps never leave two animators updating progress
     * at once.
     */
    private ValueAnimator animator;
    private OnCheckedChangeListener onCheckedChangeListener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(DisplayUtil.dip2px(context, 1.5f));
        ringPaint.setColor(UNCHECKED_COLOR);
        fillPaint.setColor(CHECKED_COLOR);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setStrokeJoin(Paint.Join.ROUND);
        tickPaint.setStrokeWidth(DisplayUtil.dip2px(context, 2));
        tickPaint.setColor(Color.WHITE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // Taps take the animated path, so the fill and tick fade in and out.
        setChecked(!checked, true);
    }

    @Override
    public void setChecked(boolean checked) {
        // No animation: progress is set directly to 0 or 1 and the view redraws once.
        setChecked(checked, false);
    }

    /**
     * Changes the state, with the fill animating when animate is true. The listener is told even
     * when the state does not change.
     */
    public void setChecked(boolean checked, boolean animate) {
        this.checked = checked;
        if (animator != null) {
            animator.cancel();
        }
        float target = checked ? 1f : 0f;
        if (animate) {
            // Starting from the current progress rather than from 0 or 1 keeps a reversed tap
            // smooth. For example, toggling back at progress 0.6 animates from 0.6 to 0 over the
            // full 200 ms.
            animator = ValueAnimator.ofFloat(progress, target);
            animator.setDuration(DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            progress = target;
            invalidate();
        }
        // The listener runs immediately, before the animation finishes.
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 20dp is the preferred size; resolveSize caps it at an AT_MOST limit or replaces it with
        // an EXACTLY size.
        int size = DisplayUtil.dip2px(getContext(), 20);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is pulled in by the ring's stroke width so the stroke is not clipped at the
        // edge. For example, a 60 px view with a 4 px stroke gives 30 - 4 = 26.
        float radius = Math.min(getWidth(), getHeight()) / 2f - ringPaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, radius, ringPaint);
        // At progress 0 only the ring is drawn. The tick's coordinates are fractions of radius, so
        // the tick scales with the view.
        if (progress > 0) {
            canvas.drawCircle(cx, cy, radius * progress, fillPaint);
            tickPath.reset();
            tickPath.moveTo(cx - radius * 0.45f, cy);
            tickPath.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
            tickPath.lineTo(cx + radius * 0.45f, cy - radius * 0.3f);
            // The tick fades in with the fill; at progress 0.5 its alpha is 127.
            tickPaint.setAlpha((int) (255 * progress));
            canvas.drawPath(tickPath, tickPaint);
        }
    }
}
