// Stand-in for AndroidUtilCode (not served by any registry here): only the members this app calls.
package com.blankj.utilcode.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class ImageUtils {
    private ImageUtils() {
    }

    /** A copy of src with its corners rounded by radius pixels. */
    public static Bitmap toRoundCorner(Bitmap src, float radius) {
        int width = src.getWidth();
        int height = src.getHeight();
        Bitmap ret = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(ret).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return ret;
    }
}
