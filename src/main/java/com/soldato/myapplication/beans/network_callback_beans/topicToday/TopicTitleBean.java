/*
 * Holds the title row's title, summary and image strings, passing TITLE to the superclass
 * constructor.
 */
package com.soldato.myapplication.beans.network_callback_beans.topicToday;

/**
 * Title row (type TITLE).
 */
public class TopicTitleBean extends BaseTopicTodayBean {
    private String title;
    private String summary;
    private String img;

    /**
     * The image parameter is img here but imgUrl in ViewsBean; all three arguments are Strings, so
     * the compiler does not check their order.
     */
    public TopicTitleBean(String title, String summary, String img) {
        super(BaseTopicTodayBean.TITLE);
        this.title = title;
        this.summary = summary;
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
