// Stand-in for PictureSelector's long-image ImageViewState (fork not served by any registry here): only the members this app calls.
package com.luck.picture.lib.widget.longimage;

import android.graphics.PointF;

import java.io.Serializable;

/**
 * Where a SubsamplingScaleImageView starts: the scale (0 for its minimum), the image point
 * shown at the view's centre (moved inward as far as needed), and the orientation in degrees.
 */
public class ImageViewState implements Serializable {
    private final float scale;
    private final float centerX;
    private final float centerY;
    private final int orientation;

    public ImageViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.centerX = center.x;
        this.centerY = center.y;
        this.orientation = orientation;
    }

    public float getScale() {
        return scale;
    }

    public PointF getCenter() {
        return new PointF(centerX, centerY);
    }

    public int getOrientation() {
        return orientation;
    }
}
