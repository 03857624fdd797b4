// Stand-in for PictureSelector's PictureFileUtils (fork not served by any registry here): only the members this app calls.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

/** The picker's own cache folder, where crops, compressed copies and photos taken go. */
public final class PictureFileUtils {
    private static final String DIR_NAME = "PictureSelector";

    private PictureFileUtils() {
    }

    public static String getDiskCacheDir(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Deletes the files the picker left in its cache folder. */
    public static void deleteCacheDirFile(Context context) {
        File[] files = new File(getDiskCacheDir(context)).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
