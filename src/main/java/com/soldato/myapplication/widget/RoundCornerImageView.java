/*
 * Rounds chosen corners of an image by drawing it into an offscreen bitmap, erasing the region
 * outside each selected corner's arc with a DST_OUT paint, and copying the bitmap to the screen.
 * setOri turns corners on and setRound sets one radius for both axes. Each corner method builds a
 * closed path from the corner along two edges and back along a quarter-ellipse arc.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * 圆角图片控件
 */
public class RoundCornerImageView extends AppCompatImageView {

    /**
     * DST_OUT clears destination pixels wherever it draws and uses only the paint's alpha, so the
     * opaque white removes the corner completely.
     */
    private Paint mPaint;
    /**
     * A plain paint with no transfer mode, used to copy the finished bitmap onto the view's
     * canvas.
     */
    private Paint mPaint2;


    /**
     * 左上角
     */
    private boolean topLeft = false;
    /**
     * 右上角
     */
    private boolean topRight = false;
    /**
     * 左下角
     */
    private boolean downLeft = false;
    /**
     * 右下角
     */
    private boolean downRight = false;

    /**
     * Index values accepted by setOri. ALL turns on all four corner flags, and no code path turns
     * a flag off again.
     */
    private static final int TOP_LEFT = 0;
    private static final int TOP_RIGHT = 1;
    private static final int DOWN_LEFT = 2;
    private static final int DOWN_RIGHT = 3;
    private static final int ALL = 4;

    /**
     * Corner radius in pixels on each axis, default 10; setRound sets both to the same value.
     */
    private int roundHeight = 10;
    private int roundWidth = 10;

    public RoundCornerImageView(Context context) {
        super(context);
        init();
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        mPaint2 = new Paint();
        mPaint2.setXfermode(null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            // The image is drawn into an offscreen bitmap so erasing affects only the image, not
            // what the parent drew. Zero width or height makes createBitmap throw, e.g. before
            // layout. The catch then reports the error and nothing is drawn.
            Bitmap bitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(bitmap);
            super.onDraw(canvas2);

            if (topLeft) {
                drawLeftUp(canvas2);
            }
            if (topRight) {
                drawRightUp(canvas2);
            }
            if (downLeft) {
                drawLeftDown(canvas2);
            }
            if (downRight) {
                drawRightDown(canvas2);
            }
            // The result is copied with the plain paint and the bitmap is recycled, so a new
            // bitmap is allocated on every draw.
            canvas.drawBitmap(bitmap, 0, 0, mPaint2);
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    /**
     * Goes from (0, r) to the corner (0, 0) and on to (r, 0), then arcs counterclockwise from the
     * top of the 2r-by-2r oval to (0, r). With r = 10 this erases the part of the 20-by-20 box
     * that lies outside the quarter circle.
     */
    public void drawLeftUp(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, roundHeight);
        path.lineTo(0, 0);
        path.lineTo(roundWidth, 0);
        path.arcTo(new RectF(0, 0, roundWidth * 2, roundHeight * 2), -90, -90);
        path.close();
        canvas.drawPath(path, mPaint);
    }


    /**
     * Same shape at the bottom-left: the arc starts at the oval's bottom (90°) and sweeps 90°
     * clockwise to its left side, ending at (0, height - r).
     */
    public void drawLeftDown(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, this.getHeight() - roundHeight);
        path.lineTo(0, this.getHeight());
        path.lineTo(roundWidth, this.getHeight());
        path.arcTo(new RectF(0, this.getHeight() - roundHeight * 2, 0 + roundWidth * 2,
                        this.getHeight()), 90,
                90);
        path.close();
        canvas.drawPath(path, mPaint);
    }

    /**
     * Bottom-right: from (width - r, height) through the corner to (width, height - r), then from
     * the oval's right side (0°) clockwise to its bottom (90°).
     */
    public void drawRightDown(Canvas canvas) {
        Path path = new Path();
        path.moveTo(this.getWidth() - roundWidth, this.getHeight());
        path.lineTo(this.getWidth(), this.getHeight());
        path.lineTo(this.getWidth(), this.getHeight() - roundHeight);
        path.arcTo(new RectF(this.getWidth() - roundWidth * 2, this.getHeight() - roundHeight
                        * 2, this.getWidth(), this.getHeight()), 0,
                90);
        path.close();
        canvas.drawPath(path, mPaint);
    }

    /**
     * Top-right: from (width, r) through the corner to (width - r, 0), then from the oval's top
     * (-90°) clockwise to its right side (0°).
     */
    public void drawRightUp(Canvas canvas) {
        Path path = new Path();
        path.moveTo(this.getWidth(), roundHeight);
        path.lineTo(this.getWidth(), 0);
        path.lineTo(this.getWidth() - roundWidth, 0);
        path.arcTo(new RectF(this.getWidth() - roundWidth * 2, 0, this.getWidth(), 0
                        + roundHeight * 2), -90,
                90);
        path.close();
        canvas.drawPath(path, mPaint);
    }


    /**
     * Each call only adds corners. Values outside 0 to 4 change nothing but still trigger a
     * redraw.
     */
    public void setOri(int index) {
        switch (index) {
            case TOP_LEFT:
                topLeft = true;
                break;
            case TOP_RIGHT:
                topRight = true;
                break;
            case DOWN_LEFT:
                downLeft = true;
                break;
            case DOWN_RIGHT:
                downRight = true;
                break;
            case ALL:
                topLeft = true;
                topRight = true;
                downLeft = true;
                downRight = true;
                break;

            default:
                break;
        }
        invalidate();
    }

    /**
     * This does not call invalidate, so the new radius shows only at the next redraw, for example
     * one triggered by setOri.
     */
    public void setRound(int round) {
        roundHeight = round;
        roundWidth = round;
    }


}
