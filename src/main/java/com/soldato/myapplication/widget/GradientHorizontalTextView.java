/*
 * Draws a text view's text with a horizontal gradient between two fixed colours, rebuilding the
 * paint's shader only when the span the gradient covers changes.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Nickname text painted with a left-to-right gradient (used for members' names).
 */
public class GradientHorizontalTextView extends AppCompatTextView {

    private static final int START_COLOR = Color.parseColor("#FF6F33");
    private static final int END_COLOR = Color.parseColor("#FFB62E");

    private float shaderStart = -1;
    private float shaderEnd = -1;

    public GradientHorizontalTextView(Context context) {
        this(context, null);
    }

    public GradientHorizontalTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The gradient spans the text itself, not the whole view, so short names still show both
        // colours.
        float textWidth = getPaint().measureText(getText().toString());
        float start = getCompoundPaddingLeft();
        // The gradient ends at the text width, capped by the space inside the compound paddings
        // and kept at least 1px; e.g. left padding 10, text 80px and 200px free gives end 90,
        // while text 300px gives end 210.
        float end = start + Math.max(1, Math.min(textWidth, getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight()));
        // The shader stays in the paint between draws; a new LinearGradient is made only when
        // start or end moves.
        if (start != shaderStart || end != shaderEnd) {
            shaderStart = start;
            shaderEnd = end;
            getPaint().setShader(new LinearGradient(start, 0, end, 0, START_COLOR, END_COLOR, Shader.TileMode.CLAMP));
        }
        super.onDraw(canvas);
    }
}
