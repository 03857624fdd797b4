/*
 * Wraps one text string as a row typed CONTENT_TEXT through the superclass constructor; setText
 * changes only the text, never the row type.
 */
package com.soldato.myapplication.beans.network_callback_beans.topicToday;

/**
 * Text block (type CONTENT_TEXT).
 */
public class TopicTextBean extends BaseTopicTodayBean {
    private String text;

    public TopicTextBean(String text) {
        super(BaseTopicTodayBean.CONTENT_TEXT);
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
