/*
 * Carries the user whose page to show and a related item id; both ints are fixed at construction.
 */
package com.soldato.myapplication.beans.eventbus_bean;

//切换个人主页的用户
public class RefreshSelfCenterEvent {

    private int userId;
    private int somethingId;

    public RefreshSelfCenterEvent(int userId, int somethingId) {
        this.userId = userId;
        this.somethingId = somethingId;
    }

    public int getUserId() {
        return userId;
    }

    public int getSomethingId() {
        return somethingId;
    }
}
