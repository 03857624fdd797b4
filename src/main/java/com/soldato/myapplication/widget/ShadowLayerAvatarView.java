package com.soldato.myapplication.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A white disc with a coloured glow around it, drawn behind the round avatar; setShadowColor
 * changes the glow (the avatar's main colour).
 */
public class ShadowLayerAvatarView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int shadowColor = Color.parseColor("#1177F4");

    public ShadowLayerAvatarView(Context context) {
        this(context, null);
    }

    public ShadowLayerAvatarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Shadow layers on shapes are drawn only in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.WHITE);
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float blur = Math.min(getWidth(), getHeight()) / 8f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - blur;
        if (radius <= 0) {
            return;
        }
        paint.setShadowLayer(blur, 0, 0, shadowColor);
        canvas.drawCircle(cx, cy, radius, paint);
    }
}
