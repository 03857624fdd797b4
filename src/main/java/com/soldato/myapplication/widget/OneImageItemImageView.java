/*
 * An AppCompatImageView subclass that adds no behaviour of its own. Each constructor forwards to
 * the matching superclass constructor, so it can be built in code or inflated from XML.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class OneImageItemImageView extends AppCompatImageView {
    public OneImageItemImageView(Context context) {
        super(context);
    }

    public OneImageItemImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OneImageItemImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
