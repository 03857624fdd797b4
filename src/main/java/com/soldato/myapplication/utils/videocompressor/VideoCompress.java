/*
 * compressVideoLow posts onStart to the main thread, copies the file on a new named thread, then
 * posts onSuccess or onFail. copy streams the file in 64 KB chunks and posts onProgress only when
 * the whole-number percent changes. On an I/O failure it removes the partial destination. Every
 * callback reaches the listener through one main-looper Handler, in the order it was posted.
 */
package com.soldato.myapplication.utils.videocompressor;

// There is no video transcoder here: "compressing" copies the source file to the destination
// without re-encoding, reporting progress by bytes copied.

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompress {

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        /**
         * @param percent 0 to 100
         */
        void onProgress(float percent);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Runs on a background thread; every listener call is made on the main thread.
     */
    public static void compressVideoLow(final String srcPath, final String destPath, final CompressListener listener) {
        // onStart is posted before the thread starts, so it reaches the listener ahead of any
        // progress or result.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // listener must be non-null; every call uses it without a check.
                listener.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = copy(new File(srcPath), new File(destPath), listener);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            listener.onSuccess();
                        } else {
                            listener.onFail();
                        }
                    }
                });
            }
        }, "VideoCompress").start();
    }

    private static boolean copy(File src, File dest, final CompressListener listener) {
        // A missing source, or a directory, fails at once without creating the destination.
        if (!src.isFile()) {
            return false;
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked. If it fails, opening the output throws and the
            // copy returns false.
            parent.mkdirs();
        }
        long total = src.length();
        long done = 0;
        int lastPercent = -1;
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                // Computed in long, so done*100 cannot overflow on large files. For example, 32 MB
                // written of 128 MB gives 25.
                final int percent = total > 0 ? (int) (done * 100 / total) : 100;
                // Posting only changes gives roughly one message per percent rather than one per
                // 64 KB chunk.
                if (percent != lastPercent) {
                    lastPercent = percent;
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(percent);
                        }
                    });
                }
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // Deletes the partial output so a failed copy does not leave a truncated file behind.
            dest.delete();
            return false;
        } finally {
            // finally closes both streams on every path. close swallows its own IOException, so a
            // failure closing the first cannot stop the second from closing.
            close(in);
            close(out);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
