/*
 * Draws the badge background inset on every side by an eighth of the smaller dimension, leaving
 * that margin for the shadow blur. The corner radius is half the shape's height, so its ends are
 * fully round.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A white rounded rectangle with a soft grey shadow, used as the background of a small badge.
 */
public class ShadowLayerView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ShadowLayerView(Context context) {
        this(context, null);
    }

    public ShadowLayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A software layer is used so that setShadowLayer takes effect on the rounded rectangle.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float blur = Math.min(getWidth(), getHeight()) / 8f;
        rect.set(blur, blur, getWidth() - blur, getHeight() - blur);
        // A view too small to hold the inset shape draws nothing.
        if (rect.width() <= 0 || rect.height() <= 0) {
            return;
        }
        // The shadow is offset downward by a third of the blur radius, with no horizontal offset.
        paint.setShadowLayer(blur, 0, blur / 3, Color.parseColor("#33000000"));
        float corner = rect.height() / 2;
        canvas.drawRoundRect(rect, corner, corner, paint);
    }
}
