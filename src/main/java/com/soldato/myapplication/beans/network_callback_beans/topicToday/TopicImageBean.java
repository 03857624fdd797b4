/*
 * Wraps one image string as a row whose type, CONTENT_IMAGE, is handed to the superclass
 * constructor. The value is kept exactly as given, null included.
 */
package com.soldato.myapplication.beans.network_callback_beans.topicToday;

/**
 * Image block (type CONTENT_IMAGE).
 */
public class TopicImageBean extends BaseTopicTodayBean {
    private String img;

    public TopicImageBean(String img) {
        super(BaseTopicTodayBean.CONTENT_IMAGE);
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
