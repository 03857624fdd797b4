// Stand-in for PictureSelector's long-image ImageSource (fork not served by any registry here): only the members this app calls.
package com.luck.picture.lib.widget.longimage;

import android.graphics.Bitmap;

/** The image a SubsamplingScaleImageView shows. */
public final class ImageSource {
    private final Bitmap bitmap;

    private ImageSource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** An image already decoded by the caller, which keeps owning it. */
    public static ImageSource cachedBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            throw new NullPointerException("Bitmap must not be null");
        }
        return new ImageSource(bitmap);
    }

    Bitmap getBitmap() {
        return bitmap;
    }
}
