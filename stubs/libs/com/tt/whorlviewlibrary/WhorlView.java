// Stand-in for WhorlView (not served here): three arcs spinning at different speeds while started.
package com.tt.whorlviewlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class WhorlView extends View {

    private static final int[] COLORS = {Color.parseColor("#F44336"), Color.parseColor("#4CAF50"),
            Color.parseColor("#5677FC")};
    /** Degrees per second of each arc, outermost first. */
    private static final float[] SPEEDS = {360f, 540f, 720f};
    private static final float SWEEP = 90f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean circling;
    private long startTime;

    public WhorlView(Context context) {
        this(context, null);
    }

    public WhorlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the standard View attributes reach super here: the arc colours, speeds, sweep angle and
     * stroke width are always the fixed values above, whereas the library's WhorlView reads these
     * from its own XML attributes.
     */
    public WhorlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void start() {
        if (!circling) {
            circling = true;
            startTime = SystemClock.uptimeMillis();
            invalidate();
        }
    }

    public void stop() {
        circling = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!circling) {
            return;
        }
        float seconds = (SystemClock.uptimeMillis() - startTime) / 1000f;
        float stroke = paint.getStrokeWidth();
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < COLORS.length; i++) {
            float r = radius - i * stroke * 2;
            if (r <= 0) {
                break;
            }
            oval.set(cx - r, cy - r, cx + r, cy + r);
            paint.setColor(COLORS[i]);
            canvas.drawArc(oval, (seconds * SPEEDS[i]) % 360f, SWEEP, false, paint);
        }
        postInvalidateOnAnimation();
    }
}
