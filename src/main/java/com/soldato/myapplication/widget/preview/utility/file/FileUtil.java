package com.soldato.myapplication.widget.preview.utility.file;

import java.io.File;

/**
 * File helpers of the preview's cache.
 */
public class FileUtil {

    /**
     * Renames file to newName in the same folder, replacing a file of that name.
     *
     * @return true when the file now has the new name
     */
    public static boolean rename(File file, String newName) {
        if (file == null || !file.exists() || newName == null || newName.isEmpty()) {
            return false;
        }
        File target = new File(file.getParentFile(), newName);
        if (target.equals(file)) {
            return true;
        }
        if (target.exists() && !target.delete()) {
            return false;
        }
        return file.renameTo(target);
    }
}
