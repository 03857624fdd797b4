/*
 * Carries one chosen emoticon string, set at construction, to subscribers.
 */
package com.soldato.myapplication.beans.eventbus_bean;

//选择表情
public class ChooseEmoticonEvent {

    private String emoticon;

    public ChooseEmoticonEvent(String emoticon) {
        this.emoticon = emoticon;
    }

    public String getEmoticon() {
        return emoticon;
    }
}
