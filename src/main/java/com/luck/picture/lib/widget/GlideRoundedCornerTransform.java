/*
 * Glide bitmap transformation that first center-crops the image to the requested size through
 * CenterCrop, then repaints it through a BitmapShader filled only inside a rounded-rectangle path
 * whose rounded corners depend on a CornerType. transform runs the crop, roundCrop takes an output
 * bitmap from Glide's BitmapPool, and drawRoundRect turns the corner type into the eight radii
 * that drawPath passes to Path.addRoundRect. equals, hashCode and updateDiskCacheKey let Glide's
 * memory and disk caches tell instances apart by radius and corner type.
 */
package com.luck.picture.lib.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class GlideRoundedCornerTransform extends CenterCrop {

    /**
     * VERSION is folded into ID, so changing it changes the disk-cache key bytes and the hash of
     * every instance.
     */
    private static final int VERSION = 1;
    private final static String ID = "com.bumptech.glideGlideRoundedCornersTransform." + VERSION;
    /**
     * Encoded once with Glide's CHARSET so updateDiskCacheKey does not re-encode the string on
     * each call.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);
    /**
     * Corner radius in pixels of the cropped output bitmap, used for both the x and y radius of
     * each rounded corner.
     */
    private float mRadius;
    private boolean isGif = false;
    private boolean isLong = false;
    private CornerType mCornerType;

    public GlideRoundedCornerTransform(float radius, CornerType cornerType) {
        super();
        mRadius = radius;
        mCornerType = cornerType;
    }

    /**
     * imageFile must be non-null, since indexOf is called on it.
     */
    public GlideRoundedCornerTransform(float radius, CornerType cornerType, String imageFile) {
        super();
        isGif = imageFile.indexOf(".gif") > 0;
        mRadius = radius;
        mCornerType = cornerType;
    }

    public GlideRoundedCornerTransform(float radius, CornerType cornerType, String imageFile, boolean isLong) {
        super();
        isGif = imageFile.indexOf(".gif") > 0;
        mRadius = radius;
        mCornerType = cornerType;
        this.isLong = isLong;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // CenterCrop first scales and crops to outWidth by outHeight, so the radius is measured on
        // the final size; e.g. a 400x300 source requested at 100x100 is rounded as a 100x100
        // bitmap.
        Bitmap newBitmap = super.transform(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool, newBitmap);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }

        int width = source.getWidth();
        int height = source.getHeight();

        // Same size as the source, so the shader maps source pixels one-to-one onto the path.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // pool.get hands back a bitmap cleared to transparent, so pixels outside the rounded path
        // stay transparent in the result.
        Canvas canvas = new Canvas(result);
        Paint roundPaint = new Paint();
        // The shader paints source pixels wherever the path is filled; CLAMP only matters outside
        // the source bounds, which the path never reaches.
        roundPaint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Anti-aliasing smooths the curved edges of the rounded corners.
        roundPaint.setAntiAlias(true);
        // A fresh Path per call, so drawPath never adds to a shape left over from an earlier
        // bitmap.
        Path roundPath = new Path();
        drawRoundRect(canvas, roundPaint, roundPath, width, height);
        return result;
    }

    private Bitmap mergeBitmap(Bitmap firstBitmap, Bitmap secondBitmap) {
        if (firstBitmap == null || secondBitmap == null) {
            return null;
        }
        Bitmap bitmap = firstBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(secondBitmap, firstBitmap.getWidth() - secondBitmap.getWidth(), firstBitmap.getHeight() - secondBitmap.getHeight(), null);
        return bitmap;
    }

    private void drawRoundRect(Canvas canvas, Paint paint, Path path, int width, int height) {

        float radius = mRadius;
        // Each array holds x,y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left, as Path.addRoundRect expects; e.g. TOP with radius 8 gives
        // {8,8,8,8,0,0,0,0}. A null mCornerType throws NullPointerException at the switch.
        switch (mCornerType) {
            case ALL: {
                float[] mRadian = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
                drawPath(mRadian, canvas, paint, path, width, height);
            }
            break;
            case TOP_LEFT: {
                float[] mRadian = new float[]{radius, radius, 0, 0, 0, 0, 0, 0};
                drawPath(mRadian, canvas, paint, path, width, height);
            }
            break;
            case TOP_RIGHT: {
                float[] mRadian = new float[]{0, 0, radius, radius, 0, 0, 0, 0};
                drawPath(mRadian, canvas, paint, path, width, height);
            }
            break;
            case BOTTOM_RIGHT: {
                float[] mRadian = new float[]{0, 0, 0, 0, radius, radius, 0, 0};
                drawPath(mRadian, canvas, paint, path, width, height);
            }
            break;
            case BOTTOM_LEFT: {
                float[] mRadian = new float[]{0, 0, 0, 0, 0, 0, radius, radius};
                drawPath(mRadian, canvas, paint, path, width, height);
            }
            break;
            case TOP: {
                float[] mRadian = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
                drawPath(mRadian, canvas, paint, path, width, height);
            }
            break;
            case BOTTOM: {
                float[] mRadian = new float[]{0, 0, 0, 0, radius, radius, radius, radius};
                drawPath(mRadian, canvas, paint, path, width, height);
            }
            break;
            case LEFT: {
                float[] mRadian = new float[]{radius, radius, 0, 0, 0, 0, radius, radius};
                drawPath(mRadian, canvas, paint, path, width, height);
            }
            break;
            case RIGHT: {
                float[] mRadian = new float[]{0, 0, radius, radius, radius, radius, 0, 0};
                drawPath(mRadian, canvas, paint, path, width, height);
            }
            break;
            case TOP_LEFT_BOTTOM_RIGHT: {
                float[] mRadian = new float[]{radius, radius, 0, 0, radius, radius, 0, 0};
                drawPath(mRadian, canvas, paint, path, width, height);
            }
            break;
            case TOP_RIGHT_BOTTOM_LEFT: {
                float[] mRadian = new float[]{0, 0, radius, radius, 0, 0, radius, radius};
                drawPath(mRadian, canvas, paint, path, width, height);
            }
            break;
            case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT: {
                float[] mRadian = new float[]{radius, radius, radius, radius, radius, radius, 0, 0};
                drawPath(mRadian, canvas, paint, path, width, height);
            }
            break;
            case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT: {
                float[] mRadian = new float[]{0, 0, radius, radius, radius, radius, radius, radius};
                drawPath(mRadian, canvas, paint, path, width, height);
            }
            break;
            case NONE: {
                float[] mRadian = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
                drawPath(mRadian, canvas, paint, path, width, height);
            }
            break;
            // Every CornerType constant has a case, so this is reached only if a constant is added
            // without one.
            default:
                throw new RuntimeException("RoundedCorners type not belong to CornerType");
        }
    }

    private void drawPath(float[] mRadian, Canvas canvas, Paint paint, Path path, int width, int height) {
        // The rectangle spans the whole bitmap, so with all radii zero the full cropped image is
        // copied unchanged.
        path.addRoundRect(new RectF(0, 0, width, height), mRadian, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(o instanceof GlideRoundedCornerTransform)) {
            return false;
        }
        GlideRoundedCornerTransform other = (GlideRoundedCornerTransform) o;
        // Float.compare, unlike ==, treats NaN as equal to itself and 0.0f as different from
        // -0.0f.
        return Float.compare(other.mRadius, mRadius) == 0 && other.mCornerType == mCornerType;
    }

    @Override
    public int hashCode() {
        // Every instance returns the same hash, which still agrees with equals because equal
        // instances get equal hashes; equals then tells instances apart.
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The constant ID, the radius and the corner type go into the key.
        messageDigest.update(ID_BYTES);
        // ByteBuffer is big-endian by default, so the radius goes in as the four bytes of its
        // float bits; e.g. 8.0f becomes 41 00 00 00.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(mRadius).array());
        // The corner type goes in by its enum name, e.g. "TOP", so renaming a constant changes the
        // keys made for it.
        messageDigest.update(String.valueOf(mCornerType).getBytes(CHARSET));
    }

    /**
     * Fourteen constants, each mapped to one radii array in drawRoundRect; NONE gives all radii
     * zero, so the image is only center-cropped.
     */
    public enum CornerType {
        ALL,
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        TOP,
        BOTTOM,
        LEFT,
        RIGHT,
        TOP_LEFT_BOTTOM_RIGHT,
        TOP_RIGHT_BOTTOM_LEFT,
        TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT,
        TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT,
        NONE
    }
}
