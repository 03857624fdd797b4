// Stand-in for PictureSelector's PictureSelectionConfig (fork not served by any registry here): only the members this app calls.
package com.luck.picture.lib.config;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings of one picker. getInstance() is the shared one that screens with an inline grid fill in;
 * every PictureSelector chain builds its own, so opening the full picker leaves those untouched.
 */
public final class PictureSelectionConfig implements Serializable {
    private static PictureSelectionConfig instance;

    public static int aspect_ratio_x;
    public static int aspect_ratio_y;

    public int mimeType = PictureMimeType.ofAll();
    public boolean camera;
    public int themeStyleId;
    public int maxSelectNum = 9;
    public int minSelectNum;
    public int imageSpanCount = 4;
    public int selectionMode = PictureConfig.MULTIPLE;
    public boolean enablePreview = true;
    public boolean enPreviewVideo = true;
    public boolean enablePreviewAudio = true;
    public boolean isCamera = true;
    public String suffixType = PictureMimeType.PNG;
    public boolean zoomAnim = true;
    public float sizeMultiplier = 1f;
    public boolean enableCrop;
    public boolean isCompress;
    public String compressSavePath;
    public int minimumCompressSize = 100;
    public int overrideWidth;
    public int overrideHeight;
    public boolean isGif;
    public boolean freeStyleCropEnabled;
    public boolean circleDimmedLayer;
    public boolean showCropFrame = true;
    public boolean showCropGrid = true;
    public boolean isDragFrame = true;
    public boolean rotateEnabled = true;
    public boolean scaleEnabled = true;
    public int cropCompressQuality = 90;
    public int cropWidth;
    public int cropHeight;
    public boolean openClickSound;
    public boolean previewEggs;
    public int videoQuality = 1;
    public int videoMaxSecond;
    public int videoMinSecond;
    public int recordVideoSecond = 60;
    public List<LocalMedia> selectionMedias = new ArrayList<>();

    public static PictureSelectionConfig getInstance() {
        if (instance == null) {
            instance = new PictureSelectionConfig();
        }
        return instance;
    }
}
