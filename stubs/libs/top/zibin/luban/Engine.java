// Stand-in for Luban (not served by any registry here): the image shrinking shared by both Luban stand-ins.
package top.zibin.luban;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shrinks one image file: the short side at most 1280 px (the long side for ordinary shapes),
 * turned upright from its EXIF orientation, saved as JPEG (PNG when it has transparency).
 * A file of at most ignoreByKb kilobytes is returned unchanged.
 */
public final class Engine {
    private static final int MAX_SIDE = 1280;
    private static int counter;

    private Engine() {
    }

    public static File compress(File source, File targetDir, int ignoreByKb) throws IOException {
        if (!source.isFile()) {
            throw new IOException("no such file: " + source);
        }
        if (ignoreByKb > 0 && source.length() <= ignoreByKb * 1024L) {
            return source;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        int shortSide = Math.min(bounds.outWidth, bounds.outHeight);
        // A long strip keeps its short side readable instead of shrinking to a sliver.
        boolean strip = longSide > shortSide * 3;
        // Luban's own engine sets no 1280 px limit; it picks only a power-of-two sample size from
        // the aspect ratio and the long side, without the extra matrix scale used here.
        float scale = (float) MAX_SIDE / (strip ? shortSide : longSide);
        if (scale > 1f) {
            scale = 1f;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (scale * options.inSampleSize * 2 <= 1f) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode: " + source);
        }
        float rest = scale * options.inSampleSize;
        Matrix matrix = new Matrix();
        if (rest < 1f) {
            matrix.postScale(rest, rest);
        }
        int degrees = exifDegrees(source.getAbsolutePath());
        if (degrees != 0) {
            matrix.postRotate(degrees);
        }
        if (!matrix.isIdentity()) {
            Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (turned != bitmap) {
                bitmap.recycle();
                bitmap = turned;
            }
        }
        // The format here follows the bitmap's alpha, whereas Luban writes PNG only when focus on
        // alpha was set on its builder.
        boolean png = bitmap.hasAlpha();
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }
        File target = new File(targetDir, System.currentTimeMillis() + "_" + nextCount() + (png ? ".png" : ".jpg"));
        OutputStream out = new FileOutputStream(target);
        try {
            // Luban's own engine saves at quality 60.
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 75, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return target;
    }

    private static synchronized int nextCount() {
        return counter++;
    }

    public static int exifDegrees(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
