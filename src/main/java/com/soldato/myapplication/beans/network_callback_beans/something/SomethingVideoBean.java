/*
 * Declares a row tagged VIDEO through BaseSomethingBean that adds two String fields, convertUrl
 * and videoImg, with plain accessors; both stay null until set, and nothing checks their format.
 */
package com.soldato.myapplication.beans.network_callback_beans.something;

/**
 * Video row: the played url and the cover image.
 */
public class SomethingVideoBean extends BaseSomethingBean {
    private String convertUrl;
    private String videoImg;

    public SomethingVideoBean() {
        super(BaseSomethingBean.VIDEO);
    }

    public String getConvertUrl() {
        return convertUrl;
    }

    public void setConvertUrl(String convertUrl) {
        this.convertUrl = convertUrl;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }
}
