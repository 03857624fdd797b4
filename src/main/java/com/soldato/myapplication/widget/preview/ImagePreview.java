package com.soldato.myapplication.widget.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.soldato.myapplication.activitys.common.PhotoviewActivity;
import com.soldato.myapplication.widget.preview.bean.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the app's photo viewer (PhotoviewActivity) on a list of images, at a given index:
 * ImagePreview.getInstance().setContext(c).setIndex(i).setImageInfoList(list)...start().
 * The viewer has a fixed look, so the display options (close and download buttons, icons,
 * indicator, drag or click to close, zoom duration, error placeholder, folder, groups) are
 * accepted and not used.
 */
public class ImagePreview {

    public enum LoadStrategy {
        /** Always show the original image. */
        AlwaysOrigin
    }

    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private int index;
    private List<ImageInfo> imageInfoList = new ArrayList<>();

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageInfoList(List<ImageInfo> imageInfoList) {
        this.imageInfoList = new ArrayList<>(imageInfoList);
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        List<ImageInfo> list = new ArrayList<>();
        for (String url : imageList) {
            list.add(new ImageInfo(url, url));
        }
        this.imageInfoList = list;
        return this;
    }

    public ImagePreview setImage(String image) {
        List<ImageInfo> list = new ArrayList<>();
        list.add(new ImageInfo(image, image));
        this.imageInfoList = list;
        return this;
    }

    public ImagePreview setGroups(List<Integer> groups) {
        return this;
    }

    public ImagePreview setLoadStrategy(LoadStrategy loadStrategy) {
        return this;
    }

    public ImagePreview setFolderName(String folderName) {
        return this;
    }

    public ImagePreview setZoomTransitionDuration(int duration) {
        return this;
    }

    public ImagePreview setEnableClickClose(boolean enableClickClose) {
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enableDragClose) {
        return this;
    }

    public ImagePreview setShowCloseButton(boolean showCloseButton) {
        return this;
    }

    public ImagePreview setCloseIconResId(int closeIconResId) {
        return this;
    }

    public ImagePreview setShowDownButton(boolean showDownButton) {
        return this;
    }

    public ImagePreview setDownIconResId(int downIconResId) {
        return this;
    }

    public ImagePreview setShowIndicator(boolean showIndicator) {
        return this;
    }

    public ImagePreview setErrorPlaceHolder(int errorPlaceHolder) {
        return this;
    }

    /**
     * Starts the viewer. It takes the originals and the thumbnails as comma-joined lists; an
     * image without a thumbnail uses its original for both. Nothing happens without a context or
     * images.
     */
    public void start() {
        if (context == null || imageInfoList == null || imageInfoList.isEmpty()) {
            return;
        }
        List<String> origins = new ArrayList<>();
        List<String> thumbs = new ArrayList<>();
        for (ImageInfo info : imageInfoList) {
            String origin = TextUtils.isEmpty(info.getOriginUrl()) ? info.getThumbnailUrl() : info.getOriginUrl();
            String thumb = TextUtils.isEmpty(info.getThumbnailUrl()) ? origin : info.getThumbnailUrl();
            origins.add(origin == null ? "" : origin);
            thumbs.add(thumb == null ? "" : thumb);
        }
        Intent intent = new Intent(context, PhotoviewActivity.class);
        intent.putExtra("bigPictures", TextUtils.join(",", origins));
        intent.putExtra("thumbpic", TextUtils.join(",", thumbs));
        intent.putExtra("position", Math.max(0, Math.min(index, origins.size() - 1)));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // The next preview starts from a clean state and does not keep this context alive.
        context = null;
        index = 0;
        imageInfoList = new ArrayList<>();
    }
}
