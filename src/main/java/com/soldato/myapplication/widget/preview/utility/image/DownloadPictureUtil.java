/*
 * Saves a remote image into the shared Pictures folder. downloadPicture checks the url and then,
 * on a new thread, gets the file from a Glide download-only request. It copies that file under a
 * name from fileName, asks the media scanner to index it and posts one toast back to the main
 * thread. Any exception along the way ends in the failure toast.
 */
package com.soldato.myapplication.widget.preview.utility.image;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.soldato.myapplication.utils.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves an image from a url into the phone's pictures (Pictures/Banwai), so the gallery shows it.
 */
public class DownloadPictureUtil {

    private static final String FOLDER = "Banwai";

    /**
     * Downloads url in the background (through Glide, so a cached copy is reused), copies it to
     * the pictures folder and tells the user whether it worked.
     */
    public static void downloadPicture(final Context context, final String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(context, "保存失败");
            return;
        }
        // Bound to the main looper, so the toast runs on the UI thread whatever thread finishes
        // the download.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                File saved = null;
                try {
                    // get() blocks this thread until Glide has the file, taking it from its cache
                    // when present; that is why the work runs off the main thread.
                    File downloaded = Glide.with(context).downloadOnly().load(url).submit().get();
                    File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), FOLDER);
                    if (!folder.exists() && !folder.mkdirs()) {
                        throw new IOException("cannot create " + folder);
                    }
                    // An existing file of the same name is overwritten by copy.
                    saved = new File(folder, fileName(url));
                    copy(downloaded, saved);
                    MediaScannerConnection.scanFile(context, new String[]{saved.getAbsolutePath()}, null, null);
                } catch (Exception e) {
                    // Reset because saved may already point to a file when copying or scanning
                    // fails, and the toast must then report failure.
                    saved = null;
                }
                final File result = saved;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            ToastUtil.showToast(context, "已保存到相册");
                        } else {
                            ToastUtil.showToast(context, "保存失败");
                        }
                    }
                });
            }
        }).start();
    }

    /** The url's last path segment, with .jpg added when it has no extension. */
    private static String fileName(String url) {
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        if (name.isEmpty()) {
            name = String.valueOf(System.currentTimeMillis());
        }
        if (!name.contains(".")) {
            name = name + ".jpg";
        }
        return name;
    }

    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            // Opened inside the outer try so the input stream is closed even when the target
            // cannot be created.
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
