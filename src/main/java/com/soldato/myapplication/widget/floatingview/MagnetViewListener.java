package com.soldato.myapplication.widget.floatingview;

/**
 * Told when the floating view is tapped, and when the user closes it.
 */
public interface MagnetViewListener {

    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);
}
