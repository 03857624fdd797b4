package com.soldato.myapplication.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.soldato.myapplication.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtil {

    public static int Dp2Px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Writes the bitmap as a JPEG named fileName into the app's cache folder; null if writing
     * fails.
     */
    public static File saveJpgBitmapFile(Bitmap bitmap, String fileName) {
        File dir = App.applicationContext.getExternalCacheDir();
        if (dir == null) {
            dir = App.applicationContext.getCacheDir();
        }
        File file = new File(dir, fileName);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return null;
            }
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * The largest centred part of the bitmap that has the screen's aspect ratio, for use as a
     * full-screen background.
     */
    public static Bitmap ImageCropWithRect(Bitmap bitmap) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (metrics.widthPixels <= 0 || metrics.heightPixels <= 0) {
            return bitmap;
        }
        float screenRatio = metrics.widthPixels / (float) metrics.heightPixels;
        int cropWidth = width;
        int cropHeight = Math.round(width / screenRatio);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height * screenRatio);
        }
        cropWidth = Math.max(1, Math.min(cropWidth, width));
        cropHeight = Math.max(1, Math.min(cropHeight, height));
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }
}
