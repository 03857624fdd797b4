// Stand-in for CountdownView (not served here): shows the time left as HH:MM:SS and counts it down each second.
package cn.iwgang.countdownview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Locale;

public class CountdownView extends View {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCountdownEndListener onCountdownEndListener;
    private long endTime;
    private long remainTime;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long left = endTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                running = false;
                updateShow(0);
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onEnd(CountdownView.this);
                }
                return;
            }
            updateShow(left);
            // Wakes at the next whole second of time left.
            long delay = left % 1000;
            postDelayed(this, delay == 0 ? 1000 : delay);
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs is passed on to View but never read here, so the text stays grey at 14sp in HH:MM:SS;
     * the library reads its own styleable attributes, such as text colour, size and which units to
     * show.
     */
    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public void start(long millisecond) {
        removeCallbacks(tick);
        running = false;
        if (millisecond <= 0) {
            updateShow(0);
            return;
        }
        endTime = SystemClock.elapsedRealtime() + millisecond;
        running = true;
        updateShow(millisecond);
        long delay = millisecond % 1000;
        postDelayed(tick, delay == 0 ? 1000 : delay);
    }

    public void updateShow(long ms) {
        long before = remainTime / 1000;
        remainTime = Math.max(0, ms);
        if (before != remainTime / 1000 || getWidth() == 0) {
            requestLayout();
        }
        invalidate();
    }

    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        this.onCountdownEndListener = onCountdownEndListener;
    }

    private String text() {
        // Whole seconds rounded up, so the last second shows 00:00:01 rather than 00:00:00.
        long seconds = (remainTime + 999) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int width = (int) Math.ceil(textPaint.measureText(text())) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float baseline = getPaddingTop() + contentHeight / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text(), getPaddingLeft(), baseline, textPaint);
    }
}
