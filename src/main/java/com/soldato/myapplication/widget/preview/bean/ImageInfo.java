/*
 * Holds the two urls of one preview image, the thumbnail and the original, with plain getters and
 * setters. Because it is Serializable, it can be put as an extra into an Intent or Bundle.
 */
package com.soldato.myapplication.widget.preview.bean;

import java.io.Serializable;

/**
 * One image of a preview: the small url shown while loading and the original.
 */
public class ImageInfo implements Serializable {

    private String thumbnailUrl;
    private String originUrl;

    /**
     * Leaves both urls null until the setters are called.
     */
    public ImageInfo() {
    }

    public ImageInfo(String thumbnailUrl, String originUrl) {
        this.thumbnailUrl = thumbnailUrl;
        this.originUrl = originUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }
}
