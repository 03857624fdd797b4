// Stand-in for PictureSelector's long-image SubsamplingScaleImageView (fork not served by any registry here): only the members this app calls.
package com.luck.picture.lib.widget.longimage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Shows a (typically very tall) bitmap that can be panned, pinch-zoomed, double-tap zoomed and
 * quick-scaled (double tap, then drag up or down). Minimum scale type 1 fits the whole image
 * inside the view, 2 fills the view (a tall image fills the width). Taps and long presses go to
 * the view's click listeners.
 */
public class SubsamplingScaleImageView extends View {
    private static final int SCALE_TYPE_CENTER_INSIDE = 1;
    private static final int SCALE_TYPE_CENTER_CROP = 2;
    private static final int SOFTWARE_LIMIT = 4096;

    private Bitmap bitmap;
    private ImageViewState pendingState;
    private int minimumScaleType = SCALE_TYPE_CENTER_INSIDE;
    private int doubleTapZoomDpi = 160;
    private int doubleTapZoomDuration = 500;
    private boolean panEnabled = true;
    private boolean zoomEnabled = true;
    private boolean quickScaleEnabled = true;

    private float scale;
    private final PointF translate = new PointF();
    private int orientation;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private boolean quickScaling;
    private float quickScaleLastY;
    private ValueAnimator animator;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (panEnabled && !quickScaling && !scaleDetector.isInProgress()) {
                    translate.offset(-distanceX, -distanceY);
                    fitBounds();
                    invalidate();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double-tap zoom is reached only through the quick-scale path, so with quick
                // scale switched off a double tap does nothing here, whereas the published view
                // then zooms at once as long as zooming is enabled.
                if (quickScaleEnabled && zoomEnabled) {
                    quickScaling = true;
                    quickScaleLastY = e.getY();
                }
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                if (!quickScaling) {
                    return false;
                }
                if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    float factor = 1f + (e.getY() - quickScaleLastY) / (getHeight() / 2f);
                    quickScaleLastY = e.getY();
                    zoomAbout(factor, getWidth() / 2f, getHeight() / 2f);
                } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (Math.abs(e.getEventTime() - e.getDownTime()) < 250 && zoomEnabled) {
                        doubleTapZoom(e.getX(), e.getY());
                    }
                    quickScaling = false;
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (zoomEnabled) {
                    zoomAbout(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
    }

    public final void setImage(ImageSource imageSource, ImageViewState state) {
        bitmap = imageSource.getBitmap();
        pendingState = state;
        orientation = state != null ? state.getOrientation() : 0;
        boolean tooLarge = Math.max(bitmap.getWidth(), bitmap.getHeight()) > SOFTWARE_LIMIT;
        setLayerType(tooLarge ? LAYER_TYPE_SOFTWARE : LAYER_TYPE_NONE, null);
        applyState();
    }

    public final void setMinimumScaleType(int scaleType) {
        this.minimumScaleType = scaleType;
        fitBounds();
        invalidate();
    }

    public final void setDoubleTapZoomDpi(int dpi) {
        this.doubleTapZoomDpi = dpi;
    }

    public final void setDoubleTapZoomDuration(int durationMs) {
        this.doubleTapZoomDuration = Math.max(0, durationMs);
    }

    public final void setPanEnabled(boolean panEnabled) {
        this.panEnabled = panEnabled;
        // Switching panning off only pulls the image back within bounds here; the published view
        // re-centres the image in the view instead.
        if (!panEnabled) {
            fitBounds();
            invalidate();
        }
    }

    public final void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public final void setQuickScaleEnabled(boolean quickScaleEnabled) {
        this.quickScaleEnabled = quickScaleEnabled;
    }

    private boolean rotated() {
        return orientation == 90 || orientation == 270;
    }

    private float sourceWidth() {
        return rotated() ? bitmap.getHeight() : bitmap.getWidth();
    }

    private float sourceHeight() {
        return rotated() ? bitmap.getWidth() : bitmap.getHeight();
    }

    private float minScale() {
        float fitX = getWidth() / sourceWidth();
        float fitY = getHeight() / sourceHeight();
        // Any type other than 2 acts as 1 here, including 3, for which the published view uses a
        // minimum scale given through setMinScale, a setter this stub lacks.
        return minimumScaleType == SCALE_TYPE_CENTER_CROP ? Math.max(fitX, fitY) : Math.min(fitX, fitY);
    }

    private float maxScale() {
        // The largest scale is twice the minimum but never below 2, while the published view keeps
        // a fixed maximum of 2 unless setMaxScale changes it; with a minimum of 3, this stub
        // allows zooming up to 6, but the published view stays at 3.
        return Math.max(2f, minScale() * 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldw == 0 && oldh == 0 || pendingState != null) {
            applyState();
        } else {
            fitBounds();
        }
    }

    private void applyState() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            invalidate();
            return;
        }
        ImageViewState state = pendingState;
        pendingState = null;
        scale = state != null && state.getScale() > 0 ? state.getScale() : minScale();
        PointF center = state != null ? state.getCenter() : new PointF(sourceWidth() / 2, sourceHeight() / 2);
        translate.set(getWidth() / 2f - center.x * scale, getHeight() / 2f - center.y * scale);
        fitBounds();
        invalidate();
    }

    /** Keeps the scale within limits and the image over the view (centred when smaller). */
    private void fitBounds() {
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        scale = Math.max(minScale(), Math.min(maxScale(), scale));
        float width = sourceWidth() * scale;
        float height = sourceHeight() * scale;
        translate.x = width <= getWidth() ? (getWidth() - width) / 2
                : Math.max(getWidth() - width, Math.min(0, translate.x));
        translate.y = height <= getHeight() ? (getHeight() - height) / 2
                : Math.max(getHeight() - height, Math.min(0, translate.y));
    }

    private void zoomAbout(float factor, float focusX, float focusY) {
        float target = Math.max(minScale(), Math.min(maxScale(), scale * factor));
        float applied = target / scale;
        translate.x = focusX - (focusX - translate.x) * applied;
        translate.y = focusY - (focusY - translate.y) * applied;
        scale = target;
        fitBounds();
        invalidate();
    }

    private void doubleTapZoom(final float focusX, final float focusY) {
        float averageDpi = (getResources().getDisplayMetrics().xdpi + getResources().getDisplayMetrics().ydpi) / 2;
        float zoomScale = Math.min(maxScale(), averageDpi / Math.max(1, doubleTapZoomDpi));
        final float from = scale;
        final float to = scale < zoomScale * 0.9f ? zoomScale : minScale();
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(doubleTapZoomDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float wanted = from + (to - from) * (float) animation.getAnimatedValue();
                zoomAbout(wanted / scale, focusX, focusY);
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        if (event.getPointerCount() > 1) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        matrix.reset();
        matrix.postRotate(orientation);
        switch (orientation) {
            case 90:
                matrix.postTranslate(bitmap.getHeight(), 0);
                break;
            case 180:
                matrix.postTranslate(bitmap.getWidth(), bitmap.getHeight());
                break;
            case 270:
                matrix.postTranslate(0, bitmap.getWidth());
                break;
            default:
                break;
        }
        matrix.postScale(scale, scale);
        matrix.postTranslate(translate.x, translate.y);
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
