package com.soldato.myapplication.widget;

import android.content.Context;
import android.graphics.Color;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * The home tabs' indicator: a line with round ends in the theme blue under the selected title.
 */
public class NewLinePagerIndicator extends LinePagerIndicator {

    public NewLinePagerIndicator(Context context) {
        super(context);
        setColors(Color.parseColor("#2966FF"));
    }

    @Override
    public void setLineHeight(float lineHeight) {
        super.setLineHeight(lineHeight);
        setRoundRadius(lineHeight / 2);
    }
}
