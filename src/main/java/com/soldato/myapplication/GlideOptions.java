package com.soldato.myapplication;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options, in place of the class Glide's annotation processor would generate:
 * only the static factory the app calls.
 */
public final class GlideOptions extends RequestOptions {

    @NonNull
    public static GlideOptions bitmapTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) new GlideOptions().transform(transformation);
    }
}
