package com.soldato.myapplication.beans.eventbus_bean;

//搜索内容
public class SomethingTabSearchEvent {

    private String content;
    /**
     * True when the search box was cleared: tabs go back to the hot (default) list.
     */
    private boolean hot;

    public SomethingTabSearchEvent(String content) {
        this.content = content;
    }

    public SomethingTabSearchEvent(String content, boolean hot) {
        this.content = content;
        this.hot = hot;
    }

    public String getContent() {
        return content;
    }

    public boolean isHot() {
        return hot;
    }
}
