/*
 * Draws ruled lines behind the text of an EditText, like notebook paper. onDraw first draws one
 * line under each laid-out text line. It then keeps drawing evenly spaced lines until fifteen
 * lines exist in total. Only after that does it let the superclass draw the text over them.
 */
package com.soldato.myapplication.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 多行编辑框 带笔记线的编辑框
 */
@SuppressLint("AppCompatCustomView")
public class LinesEditText extends EditText {

    private Rect mRect;
    private Paint mPaint;

    /**
     * Pixel offset that puts each ruled line below its text baseline; the extra lines also add it
     * to every step.
     */
    private final int padding = 10;
    private int lineHeight;
    private int viewWidth;
    private int viewHeight;

    public LinesEditText(Context context) {
        this(context, null);
    }

    public LinesEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinesEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mRect = new Rect();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.BLACK);
        mPaint.setAntiAlias(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 实际行数
        int count = getLineCount();
        int i = 0;
        // 画出实际行
        int topHeight = 0;
        Rect r = mRect;
        Paint paint = mPaint;
        for (i = 0; i < count; i++) {
            // getLineBounds returns the baseline y of line i and fills r with that line's bounds,
            // so the rule sits padding pixels below the baseline.
            topHeight = getLineBounds(i, r);
            canvas.drawLine(r.left, topHeight + padding, r.right, topHeight + padding, paint);
        }
        // 继续画剩下的行
        int remainlineCount = 15 - i;
        // The spacing is the last baseline divided by the line count. For example, a last baseline
        // of 90 with 3 lines gives 30, so the extra lines land at 130, 170, and so on.
        int avglineHeight2remain = topHeight / count;
        for (int j = 0; j < remainlineCount; j++) {
            topHeight = topHeight + avglineHeight2remain + padding;
            canvas.drawLine(r.left, topHeight, r.right, topHeight, paint);
        }
        // Called last so the text is painted on top of the ruled lines.
        super.onDraw(canvas);
    }
}
