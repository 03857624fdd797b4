/*
 * A Glide bitmap transformation that blurs an image. It first draws the source at a quarter of its
 * size into a pooled bitmap, then blurs the pixels in plain Java with three rounds of horizontal
 * and vertical box blur. The blurred bitmap is returned at that reduced size; outWidth and
 * outHeight are not used. All instances are equal and share one cache key derived from ID.
 */
package com.soldato.myapplication.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Blurs images: scales down by {@link #SAMPLING}, then three box-blur passes over the pixels.
 */
public class GlideSelectBlurformation extends BitmapTransformation {

    private static final String ID = "com.soldato.myapplication.utils.GlideSelectBlurformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
    /**
     * Downscale factor: a 1000x800 source becomes 250x200 before blurring, which cuts the pixels
     * per pass sixteenfold.
     */
    private static final int SAMPLING = 4;
    /**
     * Half-width of the box: each output pixel averages 2*8+1 = 17 neighbours along its line.
     */
    private static final int RADIUS = 8;

    // The blur runs in plain Java, so the context is not needed.
    public GlideSelectBlurformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Math.max keeps the bitmap at least 1x1; a source narrower than 4 pixels would otherwise
        // give a width of 0.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Pooled bitmaps can still hold earlier pixels, so the bitmap is cleared to transparent
        // before drawing.
        bitmap.eraseColor(0);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/4 fits the full-size source into the small bitmap, and
        // FILTER_BITMAP_FLAG smooths the downscale.
        canvas.scale(1f / SAMPLING, 1f / SAMPLING);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Each pass blurs rows from pixels into buffer, then columns from buffer back into pixels,
        // so the result ends up in pixels. Three box passes in a row approximate a Gaussian blur.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, RADIUS, true);
            boxBlur(buffer, pixels, width, height, RADIUS, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    // One running-sum box blur along rows (horizontal) or columns, from src into dst.
    private static void boxBlur(int[] src, int[] dst, int width, int height, int radius, boolean horizontal) {
        // One loop serves both directions. Lines are rows when horizontal and columns otherwise,
        // and index maps a (line, position) pair to the flat row-major array.
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, r = 0, g = 0, b = 0;
            // Seeds the running sums with the window centred on position 0. Positions before the
            // start clamp to the edge pixel, so the first pixel is counted radius+1 times.
            for (int i = -radius; i <= radius; i++) {
                int p = src[index(line, clamp(i, length), width, horizontal)];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Each channel sum is divided by the window size of 17. Every term is 0 to 255, so
                // each average stays in 0 to 255 and fits its 8-bit slot.
                dst[index(line, i, width, horizontal)] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                // Slides the window one step: the pixel at i-radius drops out and the one at
                // i+radius+1 comes in, both clamped at the ends. Each position therefore costs
                // constant work whatever the radius.
                int out = src[index(line, clamp(i - radius, length), width, horizontal)];
                int in = src[index(line, clamp(i + radius + 1, length), width, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        // Along a row, position i of row line is at line*width+i; along a column, position i of
        // column line is at i*width+line.
        return horizontal ? line * width + i : i * width + line;
    }

    private static int clamp(int i, int length) {
        // Out-of-range positions repeat the edge pixel: -3 gives 0, and length+2 gives length-1.
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideSelectBlurformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
