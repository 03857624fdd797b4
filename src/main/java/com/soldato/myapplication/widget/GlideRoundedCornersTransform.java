/*
 * A Glide transform that centre-crops to the requested size, may stamp a GIF or long-image badge
 * in the bottom-right corner, then redraws the bitmap through a rounded-rect path whose corners
 * follow CornerType. equals and updateDiskCacheKey both cover the radius, the corner type and the
 * two badge flags. Transforms that differ in any of these therefore get separate Glide cache
 * entries.
 */
package com.soldato.myapplication.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.soldato.myapplication.App;
import com.soldato.myapplication.R;
import com.soldato.myapplication.utils.DisplayUtil;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 圆角剪切
 */

public class GlideRoundedCornersTransform extends CenterCrop {

    /**
     * Fixed prefix fed into the disk cache key, and the only input of hashCode.
     */
    private static final String ID = "com.bumptech.glideGlideRoundedCornersTransform.1";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);
    private float mRadius;
    private CornerType mCornerType;
    private boolean isGif = false;
    private boolean isLong = false;

    public GlideRoundedCornersTransform(float radius, CornerType cornerType) {
        // Half of radius is converted from dp to px, so passing 20 asks DisplayUtil for 10dp.
        mRadius = DisplayUtil.dip2px(App.applicationContext, radius / 2);
        this.mCornerType = cornerType;
    }

    public GlideRoundedCornersTransform(float radius, CornerType cornerType, String url) {
        // url must be non-null; ".gif" found after the first character marks the image as a GIF.
        isGif = url.indexOf(".gif") > 0;
        mRadius = DisplayUtil.dip2px(App.applicationContext, radius / 2);
        this.mCornerType = cornerType;
    }

    public GlideRoundedCornersTransform(float radius, CornerType cornerType, String url, boolean isLong) {
        isGif = url.indexOf(".gif") > 0;
        mRadius = DisplayUtil.dip2px(App.applicationContext, radius / 2);
        this.mCornerType = cornerType;
        this.isLong = isLong;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // CenterCrop first scales and crops to outWidth by outHeight; the rounding works on that
        // result.
        return roundCrop(pool, super.transform(pool, toTransform, outWidth, outHeight));
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // w and h are read before badging; mergeBitmap copies at the same size, so they still
        // match the badged bitmap.
        int w = source.getWidth();
        int h = source.getHeight();
        // The GIF badge wins; the long badge is used only when the url is not a GIF.
        if (isGif) {
            Bitmap bitMap = BitmapFactory.decodeResource(App.applicationContext.getResources(), R.mipmap.gif);
            source = mergeBitmap(source, bitMap);
        } else if (isLong) {
            Bitmap bitMap = BitmapFactory.decodeResource(App.applicationContext.getResources(), R.mipmap.icon_long);
            source = mergeBitmap(source, bitMap);
        }
        // pool.get supplies a cleared bitmap, so pixels outside the path stay transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();
        // A same-size CLAMP shader maps each source pixel to its own place; the path decides which
        // pixels get painted.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        Path path = new Path();
        drawRoundRect(canvas, paint, path, w, h);
        return result;
    }

    private Bitmap mergeBitmap(Bitmap bitMap1, Bitmap bitMap2) {
        Bitmap result = null;
        if (bitMap1 != null && bitMap2!=null) {
            // Copies to a mutable ARGB_8888 bitmap so the badge can be drawn on it, with the
            // badge's right and bottom edges flush with the image's. Returns null if either input
            // is null.
            result = bitMap1.copy(Bitmap.Config.ARGB_8888,true);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(bitMap2, bitMap1.getWidth() - bitMap2.getWidth(), bitMap1.getHeight() - bitMap2.getHeight(), null);
        }
        return result;
    }

    private void drawRoundRect(Canvas canvas, Paint paint, Path path, int w, int h) {
        // Radii are four x,y pairs in the order top-left, top-right, bottom-right, bottom-left, as
        // Path.addRoundRect expects.
        switch (mCornerType) {
            case ALL:
                drawPath(new float[]{mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius}, canvas, paint, path, w, h);
                break;
            case TOP_LEFT:
                drawPath(new float[]{mRadius, mRadius, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F}, canvas, paint, path, w, h);
                break;
            case TOP_RIGHT:
                drawPath(new float[]{0.0F, 0.0F, mRadius, mRadius, 0.0F, 0.0F, 0.0F, 0.0F}, canvas, paint, path, w, h);
                break;
            case BOTTOM_RIGHT:
                drawPath(new float[]{0.0F, 0.0F, 0.0F, 0.0F, mRadius, mRadius, 0.0F, 0.0F}, canvas, paint, path, w, h);
                break;
            case BOTTOM_LEFT:
                drawPath(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, mRadius, mRadius}, canvas, paint, path, w, h);
                break;
            case TOP:
                drawPath(new float[]{mRadius, mRadius, mRadius, mRadius, 0.0F, 0.0F, 0.0F, 0.0F}, canvas, paint, path, w, h);
                break;
            case BOTTOM:
                drawPath(new float[]{0.0F, 0.0F, 0.0F, 0.0F, mRadius, mRadius, mRadius, mRadius}, canvas, paint, path, w, h);
                break;
            case LEFT:
                drawPath(new float[]{mRadius, mRadius, 0.0F, 0.0F, 0.0F, 0.0F, mRadius, mRadius}, canvas, paint, path, w, h);
                break;
            case RIGHT:
                drawPath(new float[]{0.0F, 0.0F, mRadius, mRadius, mRadius, mRadius, 0.0F, 0.0F}, canvas, paint, path, w, h);
                break;
            case TOP_LEFT_BOTTOM_RIGHT:
                // TOP_LEFT_BOTTOM_RIGHT sets the first and third pairs, rounding two opposite
                // corners.
                drawPath(new float[]{mRadius, mRadius, 0.0F, 0.0F, mRadius, mRadius, 0.0F, 0.0F}, canvas, paint, path, w, h);
                break;
            case TOP_RIGHT_BOTTOM_LEFT:
                drawPath(new float[]{0.0F, 0.0F, mRadius, mRadius, 0.0F, 0.0F, mRadius, mRadius}, canvas, paint, path, w, h);
                break;
            case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT:
                drawPath(new float[]{mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, 0.0F, 0.0F}, canvas, paint, path, w, h);
                break;
            case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT:
                drawPath(new float[]{0.0F, 0.0F, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius}, canvas, paint, path, w, h);
                break;
            case NONE:
                // NONE still draws through the path, giving a plain rectangular copy.
                drawPath(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F}, canvas, paint, path, w, h);
                break;
            default:
                throw new RuntimeException("RoundedCorners type not belong to CornerType");
        }
    }

    private void drawPath(float[] radius,Canvas canvas, Paint paint, Path path, int w, int h) {
        path.addRoundRect(new RectF(0.0F, 0.0F, (float) w, (float) h), radius, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundedCornersTransform)) {
            return false;
        }
        GlideRoundedCornersTransform other = (GlideRoundedCornersTransform) o;
        // Must agree with updateDiskCacheKey, so that equal transforms produce the same cache key.
        return Float.compare(other.mRadius, mRadius) == 0 && other.mCornerType == mCornerType
                && other.isGif == isGif && other.isLong == isLong;
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, because equal instances share ID; unequal
        // instances only collide.
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is written as its 4 float bytes, so any difference in the px value gives a
        // different key.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(mRadius).array());
        messageDigest.update(String.valueOf(mCornerType).getBytes(CHARSET));
        // One byte per flag, so the GIF and long variants key apart.
        messageDigest.update(new byte[]{(byte) (isGif ? 1 : 0), (byte) (isLong ? 1 : 0)});
    }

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
        NONE;

        CornerType() {
        }
    }
}
