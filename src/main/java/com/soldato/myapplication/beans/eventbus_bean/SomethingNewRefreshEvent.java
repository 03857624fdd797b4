package com.soldato.myapplication.beans.eventbus_bean;

//刷新新鲜事
public class SomethingNewRefreshEvent {

    /**
     * Adapter position of a removed item (data index + 1), or -1 for a plain refresh.
     */
    private int position = -1;
    /**
     * Tabs (searchType) to refresh; null means only the visible one.
     */
    private int[] searchType;
    private int somethingId;

    public SomethingNewRefreshEvent() {
    }

    public SomethingNewRefreshEvent(int position) {
        this.position = position;
    }

    /**
     * Two or more values are tab types, e.g. (0, 1) or (0, 3, 1).
     */
    public SomethingNewRefreshEvent(int... searchType) {
        this.searchType = searchType;
    }

    public int getPosition() {
        return position;
    }

    public int[] getSearchType() {
        return searchType;
    }

    public int getSomethingId() {
        return somethingId;
    }

    public void setSomethingId(int somethingId) {
        this.somethingId = somethingId;
    }
}
