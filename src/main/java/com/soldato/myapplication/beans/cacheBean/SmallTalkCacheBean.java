/*
 * Holds the four values of a saved reply draft: text, image url, local image file string and a
 * status. The constructor sets all four at once. Each value has a getter and setter.
 */
package com.soldato.myapplication.beans.cacheBean;

/**
 * Draft of a small-talk reply, stored as JSON in SharedPreferences: text, image url, local image
 * file and the checkbox state (0 or 1).
 */
public class SmallTalkCacheBean {
    private String title;
    private String url;
    /**
     * The local image is kept as a string, apart from url, so one draft can record both.
     */
    private String mImageFileString;
    /**
     * The value is a plain int with no range check here.
     */
    private int status;

    public SmallTalkCacheBean(String title, String url, String mImageFileString, int status) {
        this.title = title;
        this.url = url;
        this.mImageFileString = mImageFileString;
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The accessor names keep the field's "m" prefix.
     */
    public String getmImageFileString() {
        return mImageFileString;
    }

    public void setmImageFileString(String mImageFileString) {
        this.mImageFileString = mImageFileString;
    }
}
