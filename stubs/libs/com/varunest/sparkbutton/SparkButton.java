// Stand-in for SparkButton (not served here): a heart that is filled when checked, with a burst animation.
package com.varunest.sparkbutton;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class SparkButton extends FrameLayout {

    private static final int ACTIVE_COLOR = Color.parseColor("#F43559");
    private static final int INACTIVE_COLOR = Color.parseColor("#657786");

    private final ImageView imageView;
    private final View ring;
    private final HeartDrawable heart = new HeartDrawable();
    private boolean checked;
    private SparkEventListener listener;
    private AnimatorSet animatorSet;

    public SparkButton(Context context) {
        this(context, null);
    }

    public SparkButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub ignores the XML attributes and style. SparkButton itself reads its icons, icon
     * size and colors from those attributes, but here the icon is always a drawn heart 24dp
     * across, in fixed colors.
     */
    public SparkButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        ring = new View(context) {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            protected void onDraw(Canvas canvas) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(getWidth() / 12f);
                paint.setColor(ACTIVE_COLOR);
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f - paint.getStrokeWidth(), paint);
            }
        };
        ring.setAlpha(0f);
        addView(ring, new LayoutParams(size * 2, size * 2, Gravity.CENTER));
        imageView = new ImageView(context);
        imageView.setImageDrawable(heart);
        addView(imageView, new LayoutParams(size, size, Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!checked);
                if (listener != null) {
                    listener.onEvent(imageView, checked);
                }
                if (checked) {
                    playAnimation();
                }
            }
        });
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        heart.invalidateSelf();
    }

    public void setEventListener(SparkEventListener listener) {
        this.listener = listener;
    }

    public void playAnimation() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        imageView.setScaleX(0f);
        imageView.setScaleY(0f);
        ring.setScaleX(0.3f);
        ring.setScaleY(0.3f);
        ring.setAlpha(1f);
        ObjectAnimator ringX = ObjectAnimator.ofFloat(ring, View.SCALE_X, 0.3f, 1f);
        ObjectAnimator ringY = ObjectAnimator.ofFloat(ring, View.SCALE_Y, 0.3f, 1f);
        ObjectAnimator ringFade = ObjectAnimator.ofFloat(ring, View.ALPHA, 1f, 0f);
        ObjectAnimator iconX = ObjectAnimator.ofFloat(imageView, View.SCALE_X, 0.2f, 1f);
        ObjectAnimator iconY = ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 0.2f, 1f);
        iconX.setInterpolator(new OvershootInterpolator(4f));
        iconY.setInterpolator(new OvershootInterpolator(4f));
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(ringX, ringY, ringFade, iconX, iconY);
        animatorSet.setDuration(500);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onEventAnimationStart(imageView, checked);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
                imageView.setScaleX(1f);
                imageView.setScaleY(1f);
                ring.setAlpha(0f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is read here, so one set while the animation runs is told of its end.
                if (!cancelled && listener != null) {
                    listener.onEventAnimationEnd(imageView, checked);
                }
            }
        });
        animatorSet.start();
    }

    private class HeartDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float w = b.width();
            float h = b.height();
            float stroke = w / 12f;
            path.reset();
            path.moveTo(b.left + w / 2f, b.top + h * 0.9f);
            path.cubicTo(b.left + w * -0.1f, b.top + h * 0.45f, b.left + w * 0.2f, b.top - h * 0.1f,
                    b.left + w / 2f, b.top + h * 0.3f);
            path.cubicTo(b.left + w * 0.8f, b.top - h * 0.1f, b.left + w * 1.1f, b.top + h * 0.45f,
                    b.left + w / 2f, b.top + h * 0.9f);
            path.close();
            paint.setStrokeWidth(stroke);
            paint.setStyle(checked ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
            paint.setColor(checked ? ACTIVE_COLOR : INACTIVE_COLOR);
            canvas.save();
            canvas.scale(0.85f, 0.85f, b.exactCenterX(), b.exactCenterY());
            canvas.drawPath(path, paint);
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
