/*
 * Carries a search type and an item id so a subscriber can find the item to refresh; both are set
 * at construction.
 */
package com.soldato.myapplication.beans.eventbus_bean;

//加入组队后刷新新鲜事
public class NotifyAddTeamEvent {

    private int searchType;
    private int somethingId;

    public NotifyAddTeamEvent(int searchType, int somethingId) {
        this.searchType = searchType;
        this.somethingId = somethingId;
    }

    public int getSearchType() {
        return searchType;
    }

    public int getSomethingId() {
        return somethingId;
    }
}
