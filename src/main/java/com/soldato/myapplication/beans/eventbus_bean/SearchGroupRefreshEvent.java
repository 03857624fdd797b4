/*
 * Carries the id of the group that was joined, so search results can refresh it.
 */
package com.soldato.myapplication.beans.eventbus_bean;

//加群后刷新搜索结果
public class SearchGroupRefreshEvent {

    private String groupId;

    public SearchGroupRefreshEvent(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
