/*
 * Measures the bytes of a file, or of every file under a directory, recursively. The total is then
 * divided by 1024 once per unit step to report bytes, KB, MB or GB as a double.
 */
package com.soldato.myapplication.utils;

import java.io.File;

public class FileSizeUtil {

    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * Size of a file, or of everything under a folder, in the given unit; 0 when the path is
     * missing.
     */
    public static double getFileOrFilesSize(String path, int sizeType) {
        long bytes = path == null ? 0 : sizeOf(new File(path));
        // Any sizeType other than KB, MB or GB, including SIZETYPE_B, reaches the default and
        // returns raw bytes. For example, 3,145,728 bytes with SIZETYPE_MB gives 3.0.
        switch (sizeType) {
            case SIZETYPE_KB:
                return bytes / 1024d;
            case SIZETYPE_MB:
                return bytes / (1024d * 1024d);
            case SIZETYPE_GB:
                return bytes / (1024d * 1024d * 1024d);
            default:
                return bytes;
        }
    }

    /**
     * Only file lengths are summed, so the directory entries themselves add nothing to the total.
     */
    static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        // listFiles returns null for a directory it cannot read, so such a folder counts as 0
        // bytes.
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}
