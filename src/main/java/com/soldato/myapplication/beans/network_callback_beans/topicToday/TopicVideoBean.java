/*
 * A video row tagged CONTENT_VIDEO (3) that holds two URL strings: one for a preview image and one
 * for the video content.
 */
package com.soldato.myapplication.beans.network_callback_beans.topicToday;

public class TopicVideoBean extends BaseTopicTodayBean {

    private String imgUrlStr;
    private String contentUrlStr;

    /**
     * The image URL comes first and the content URL second. Both are Strings, so swapping them
     * compiles but puts the wrong media in each slot.
     */
    public TopicVideoBean(String imgUrlStr, String contentUrlStr) {
        super(BaseTopicTodayBean.CONTENT_VIDEO);
        this.imgUrlStr = imgUrlStr;
        this.contentUrlStr = contentUrlStr;
    }

    public String getImgUrlStr() {
        return imgUrlStr;
    }

    public void setImgUrlStr(String imgUrlStr) {
        this.imgUrlStr = imgUrlStr;
    }

    public String getContentUrlStr() {
        return contentUrlStr;
    }

    public void setContentUrlStr(String contentUrlStr) {
        this.contentUrlStr = contentUrlStr;
    }
}
