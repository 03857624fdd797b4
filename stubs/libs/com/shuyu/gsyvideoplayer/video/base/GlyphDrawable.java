// Stand-in for GSYVideoPlayer (not served by any registry here): the player's icons, drawn in code.
package com.shuyu.gsyvideoplayer.video.base;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** White line icons: back arrow, enter fullscreen (corners out), leave fullscreen (corners in). */
class GlyphDrawable extends Drawable {
    static final int BACK = 0;
    static final int ENLARGE = 1;
    static final int SHRINK = 2;

    private final int glyph;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    GlyphDrawable(int glyph, float strokeWidth) {
        this.glyph = glyph;
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float size = Math.min(b.width(), b.height()) * 0.6f;
        float cx = b.exactCenterX();
        float cy = b.exactCenterY();
        float h = size / 2;
        Path path = new Path();
        if (glyph == BACK) {
            path.moveTo(cx + h / 2, cy - h);
            path.lineTo(cx - h / 2, cy);
            path.lineTo(cx + h / 2, cy + h);
        } else {
            float arm = h * 0.6f;
            float[][] corners = {{-1, -1}, {1, -1}, {1, 1}, {-1, 1}};
            for (float[] c : corners) {
                float x = cx + c[0] * h;
                float y = cy + c[1] * h;
                if (glyph == ENLARGE) {
                    path.moveTo(x - c[0] * arm, y);
                    path.lineTo(x, y);
                    path.lineTo(x, y - c[1] * arm);
                } else {
                    float ix = cx + c[0] * (h - arm);
                    float iy = cy + c[1] * (h - arm);
                    path.moveTo(x, iy);
                    path.lineTo(ix, iy);
                    path.lineTo(ix, y);
                }
            }
        }
        canvas.drawPath(path, paint);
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
