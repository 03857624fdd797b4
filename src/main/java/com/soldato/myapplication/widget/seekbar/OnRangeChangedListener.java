package com.soldato.myapplication.widget.seekbar;

/**
 * Told about changes of a RangeSeekBar. In single mode leftValue and rightValue are the same.
 */
public interface OnRangeChangedListener {

    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
