/*
 * Carries one team id, set at construction, to subscribers.
 */
package com.soldato.myapplication.beans.eventbus_bean;

//刷新组队列表
public class RefreshTeamEvent {

    private int teamId;

    public RefreshTeamEvent(int teamId) {
        this.teamId = teamId;
    }

    public int getTeamId() {
        return teamId;
    }
}
