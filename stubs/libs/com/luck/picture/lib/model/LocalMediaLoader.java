// Stand-in for PictureSelector's LocalMediaLoader (fork not served by any registry here): only the members this app calls.
package com.luck.picture.lib.model;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's media from MediaStore: type 0 images and videos, 1 images, 2 videos,
 * 3 audio. Videos and audio must last between videoMinS and videoMaxS milliseconds (no upper
 * bound when videoMaxS is 0). The first folder holds everything, newest first; one folder per
 * album follows.
 */
public class LocalMediaLoader {
    private static final String COLUMN_DURATION = MediaStore.Video.VideoColumns.DURATION;
    private static final String COLUMN_BUCKET = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME;

    private final ContentResolver resolver;
    private final int type;
    private final boolean isGif;
    private final long videoMaxS;
    private final long videoMinS;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LocalMediaLoader(FragmentActivity activity, int type, boolean isGif, long videoMaxS, long videoMinS) {
        this.resolver = activity.getContentResolver();
        this.type = type;
        this.isGif = isGif;
        this.videoMaxS = videoMaxS;
        this.videoMinS = videoMinS;
    }

    public interface LocalMediaLoadListener {
        void loadComplete(List<LocalMediaFolder> folders);
    }

    /** Queries now and hands the folders to the listener on the main thread. */
    public void loadAllMedia(final LocalMediaLoadListener listener) {
        final List<LocalMediaFolder> folders = query();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.loadComplete(folders);
            }
        });
    }

    private List<LocalMediaFolder> query() {
        List<String> args = new ArrayList<>();
        String image = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?";
        args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
        if (!isGif) {
            image += " AND " + MediaStore.MediaColumns.MIME_TYPE + "!=?";
            args.add("image/gif");
        }
        List<String> timedArgs = new ArrayList<>();
        String timed = COLUMN_DURATION + ">=?";
        timedArgs.add(String.valueOf(videoMinS));
        if (videoMaxS > 0) {
            timed += " AND " + COLUMN_DURATION + "<=?";
            timedArgs.add(String.valueOf(videoMaxS));
        }
        String selection;
        List<String> selectionArgs = new ArrayList<>();
        switch (type) {
            case 1:
                selection = image;
                selectionArgs.addAll(args);
                break;
            case 2:
            case 3:
                selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " + timed;
                selectionArgs.add(String.valueOf(type == 2 ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                        : MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO));
                selectionArgs.addAll(timedArgs);
                break;
            default:
                selection = "(" + image + ") OR (" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " + timed + ")";
                selectionArgs.addAll(args);
                selectionArgs.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
                selectionArgs.addAll(timedArgs);
                break;
        }
        selection = "(" + selection + ") AND " + MediaStore.MediaColumns.SIZE + ">0";
        String[] projection = {
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT,
                COLUMN_DURATION,
                COLUMN_BUCKET
        };
        Uri uri = MediaStore.Files.getContentUri("external");
        LocalMediaFolder all = new LocalMediaFolder(type == 2 ? "所有视频" : type == 3 ? "所有音频" : "相机胶卷");
        Map<String, LocalMediaFolder> buckets = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, projection, selection, selectionArgs.toArray(new String[0]),
                    MediaStore.MediaColumns.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                        continue;
                    }
                    String mime = cursor.getString(1);
                    if (TextUtils.isEmpty(mime)) {
                        mime = PictureMimeType.fromSuffix(path);
                    }
                    LocalMedia media = new LocalMedia(path, mime, cursor.getInt(2), cursor.getInt(3),
                            cursor.isNull(4) ? 0 : cursor.getLong(4));
                    all.getImages().add(media);
                    String bucket = cursor.getString(5);
                    if (TextUtils.isEmpty(bucket)) {
                        bucket = new File(path).getParentFile().getName();
                    }
                    LocalMediaFolder folder = buckets.get(bucket);
                    if (folder == null) {
                        folder = new LocalMediaFolder(bucket);
                        buckets.put(bucket, folder);
                    }
                    folder.getImages().add(media);
                }
            }
        } catch (RuntimeException e) {
            // No readable media store (permission withdrawn, no provider): an empty list.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        List<LocalMediaFolder> folders = new ArrayList<>();
        if (!all.getImages().isEmpty()) {
            folders.add(all);
            // Albums follow in the order their newest item was met, because the LinkedHashMap
            // keeps insertion order; PictureSelector's loader sorts its albums by item count
            // instead.
            folders.addAll(buckets.values());
        }
        return folders;
    }
}
