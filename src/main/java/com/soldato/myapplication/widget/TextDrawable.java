/*
 * Converts its size from dp to pixels once, picks a text size that fits the box, and draws the
 * text centred on whatever bounds it is given rather than on its intrinsic size.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable that is just a short text centred in a box of widthDp x heightDp (the emoticon tabs'
 * icons).
 */
public class TextDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final int width;
    private final int height;

    public TextDrawable(Context context, String text, int widthDp, int heightDp, int color) {
        float density = context.getResources().getDisplayMetrics().density;
        this.text = text;
        // Rounded dp-to-pixel conversion: 24dp at density 3 gives 72 px.
        this.width = (int) (widthDp * density + 0.5f);
        this.height = (int) (heightDp * density + 0.5f);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        // Two characters fill about 70% of the box width.
        float size = width * 0.7f / Math.max(1, text.length());
        // The size is capped at 60% of the height. For example, a 60 x 30 px box with two
        // characters gives min(21, 18) = 18 px.
        paint.setTextSize(Math.min(size, height * 0.6f));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative and descent is positive, so this places the baseline where the
        // glyph's vertical centre sits on the centre of the bounds.
        float baseline = bounds.exactCenterY() - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, bounds.exactCenterX(), baseline, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Anti-aliased text with no background is always partly transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
