// Stand-in for PictureSelector's bundled Luban (fork not served by any registry here): only the members this app calls.
package com.luck.picture.lib.compress;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Engine;

/**
 * Shrinks the still images of a pick and records each result as its compress path. GIFs keep
 * their file (so they stay animated), as do images of at most ignoreBy kilobytes; videos and
 * audio are left alone. The listener hears the outcome on the main thread.
 */
public class Luban {
    private final Context context;
    private List<LocalMedia> medias = new ArrayList<>();
    private int ignoreBy = 100;
    private String targetDir;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban loadLocalMedia(List<LocalMedia> medias) {
        this.medias = medias;
        return this;
    }

    public Luban ignoreBy(int kilobytes) {
        this.ignoreBy = kilobytes;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        if (listener != null) {
            listener.onStart();
        }
        Throwable error = null;
        try {
            compressAll(context, medias, ignoreBy, targetDir);
        } catch (Exception e) {
            error = e;
        }
        final Throwable failure = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (failure != null) {
                    listener.onError(failure);
                } else {
                    listener.onSuccess(medias);
                }
            }
        });
    }

    private static void compressAll(Context context, List<LocalMedia> medias, int ignoreBy, String targetDir) throws Exception {
        File dir = new File(TextUtils.isEmpty(targetDir) ? PictureFileUtils.getDiskCacheDir(context) : targetDir);
        for (LocalMedia media : medias) {
            if (PictureMimeType.isPictureType(media.getPictureType()) != 1 || TextUtils.isEmpty(media.getPath())) {
                continue;
            }
            if (PictureMimeType.isGif(media.getPictureType())) {
                media.setCompressPath(media.getPath());
            } else {
                media.setCompressPath(Engine.compress(new File(media.getPath()), dir, ignoreBy).getAbsolutePath());
            }
            media.setCompressed(true);
        }
    }
}
