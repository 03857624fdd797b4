/*
 * Image view that renders itself into an offscreen bitmap, erases a quarter-circle sliver from
 * each enabled corner with a DST_OUT paint, and then copies the bitmap onto the real canvas.
 * setOri chooses which corners are cut and triggers a redraw, setRound sets the corner size in
 * pixels, and onDraw calls the four corner-drawing methods for the flags that are set.
 */
package com.luck.picture.lib.widget;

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

public class RoundCornersImageView extends AppCompatImageView {

    private Paint mPaint;
    /**
     * Default-mode paint used to copy the finished offscreen bitmap onto the real canvas.
     */
    private Paint mPaint2;


    /**
     * Per-corner flags read in onDraw; only setOri sets them, and nothing in this class clears
     * them.
     */
    private boolean topLeft = false;
    private boolean topRight = false;
    private boolean downLeft = false;
    private boolean downRight = false;

    /**
     * Corner radii in pixels, 10 by default; setRound always changes both together.
     */
    private int roundHeight = 10;
    private int roundWidth = 10;
    /**
     * Values accepted by setOri; ALL turns on every corner flag.
     */
    private static final int TOP_LEFT = 0;
    private static final int TOP_RIGHT = 1;
    private static final int DOWN_LEFT = 2;
    private static final int DOWN_RIGHT = 3;
    private static final int ALL = 4;

    public RoundCornersImageView(Context context) {
        super(context);
        init();
    }

    public RoundCornersImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundCornersImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
        // Punches the corner shapes out of the drawn image
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        mPaint2 = new Paint();
        // A null xfermode leaves the default source-over mode, so the bitmap is drawn normally.
        mPaint2.setXfermode(null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            // Drawing offscreen first means DST_OUT erases only the image's own pixels, not
            // whatever the parent drew beneath. A zero width or height makes createBitmap throw,
            // which the catch below prints, and nothing is drawn.
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas tempCanvas = new Canvas(bitmap);
            super.onDraw(tempCanvas);

            if (topLeft) {
                drawLeftUp(tempCanvas);
            }
            if (topRight) {
                drawRightUp(tempCanvas);
            }
            if (downLeft) {
                drawLeftDown(tempCanvas);
            }
            if (downRight) {
                drawRightDown(tempCanvas);
            }

            canvas.drawBitmap(bitmap, 0, 0, mPaint2);
            // Recycled right after use, since a new bitmap is made on every draw.
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void drawLeftUp(Canvas canvas) {
        Path path = new Path();
        // Traces the corner square's two outer edges, then a quarter arc from (roundWidth, 0) back
        // to (0, roundHeight), leaving the sliver outside the curve; with radius 10 this is a
        // 10x10 square minus a quarter circle.
        path.moveTo(0, roundHeight);
        path.lineTo(0, 0);
        path.lineTo(roundWidth, 0);
        path.arcTo(new RectF(0, 0, roundWidth * 2, roundHeight * 2), -90, -90);
        path.close();
        canvas.drawPath(path, mPaint);
    }

    public void drawLeftDown(Canvas canvas) {
        Path path = new Path();
        // The same shape mirrored to the bottom edge: the arc runs from the bottom point at 90
        // degrees to the left point at 180 degrees.
        path.moveTo(0, getHeight() - roundHeight);
        path.lineTo(0, getHeight());
        path.lineTo(roundWidth, getHeight());
        path.arcTo(new RectF(0, getHeight() - roundHeight * 2, 0 + roundWidth * 2, getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, mPaint);
    }

    public void drawRightDown(Canvas canvas) {
        Path path = new Path();
        // The arc starts at 0 degrees, the right point (width, height - roundHeight), and sweeps
        // to 90 degrees, the bottom point (width - roundWidth, height).
        path.moveTo(getWidth() - roundWidth, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - roundHeight);
        path.arcTo(new RectF(
                getWidth() - roundWidth * 2,
                getHeight() - roundHeight * 2,
                getWidth(),
                getHeight())
                , 0
                , 90);
        path.close();
        canvas.drawPath(path, mPaint);
    }

    public void drawRightUp(Canvas canvas) {
        Path path = new Path();
        // The arc starts at -90 degrees, the top point (width - roundWidth, 0), and sweeps to 0
        // degrees, the right point (width, roundHeight).
        path.moveTo(getWidth(), roundHeight);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - roundWidth, 0);
        path.arcTo(new RectF(getWidth() - roundWidth * 2, 0, getWidth(), 0 + roundHeight * 2), -90, 90);
        path.close();
        canvas.drawPath(path, mPaint);
    }

    /**
     * Calls add corners, e.g. setOri(0) then setOri(3) rounds top-left and bottom-right; values
     * outside 0 to 4 change nothing but still trigger a redraw.
     */
    public void setOri(int ori) {
        switch (ori) {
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
     * Sets both radii to the same pixel value without calling invalidate, so the change appears on
     * the next redraw.
     */
    public void setRound(int pxValue) {
        roundHeight = pxValue;
        roundWidth = pxValue;
    }


}
