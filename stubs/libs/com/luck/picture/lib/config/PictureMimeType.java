// Stand-in for PictureSelector's PictureMimeType (fork not served by any registry here): only the members this app calls.
package com.luck.picture.lib.config;

import android.text.TextUtils;

public final class PictureMimeType {
    public static final String PNG = ".png";

    private PictureMimeType() {
    }

    // ofImage() & ofVideo() is how the app asks for both kinds: 1 & 2 == 0 == all.
    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }

    /** 1 for an image MIME type, 2 for video, 3 for audio, 0 otherwise. */
    public static int isPictureType(String pictureType) {
        if (pictureType == null) {
            return 0;
        }
        if (pictureType.startsWith("image")) {
            return 1;
        }
        if (pictureType.startsWith("video")) {
            return 2;
        }
        if (pictureType.startsWith("audio")) {
            return 3;
        }
        return 0;
    }

    public static int pictureToVideo(String pictureType) {
        return isPictureType(pictureType);
    }

    public static boolean isGif(String pictureType) {
        return pictureType != null && (pictureType.equalsIgnoreCase("image/gif")
                || pictureType.toLowerCase().endsWith(".gif"));
    }

    public static boolean isHttp(String path) {
        return !TextUtils.isEmpty(path) && (path.startsWith("http://") || path.startsWith("https://"));
    }

    /** The file suffix of the path with its dot (".jpg"), ".png" when it has none. */
    public static String getLastImgType(String path) {
        if (TextUtils.isEmpty(path)) {
            return PNG;
        }
        String name = path;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        int slash = name.lastIndexOf('/');
        int dot = name.lastIndexOf('.');
        if (dot <= slash || dot == name.length() - 1) {
            return PNG;
        }
        String suffix = name.substring(dot).toLowerCase();
        return suffix.length() > 5 ? PNG : suffix;
    }

    /** The MIME type that a file name's suffix stands for. */
    public static String fromSuffix(String path) {
        String suffix = getLastImgType(path);
        switch (suffix) {
            case ".jpg":
            case ".jpeg":
                return "image/jpeg";
            case ".png":
                return "image/png";
            case ".gif":
                return "image/gif";
            case ".webp":
                return "image/webp";
            case ".mp4":
                return "video/mp4";
            case ".3gp":
                return "video/3gpp";
            case ".mp3":
                return "audio/mpeg";
            default:
                return "image/jpeg";
        }
    }
}
