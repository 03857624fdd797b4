/*
 * Carries a user id and that user's new follow state, so subscribers can update matching rows.
 */
package com.soldato.myapplication.beans.eventbus_bean;

//关注状态变化
public class SomethingNewFocusEvent {

    private boolean follow;
    private int userId;

    public SomethingNewFocusEvent(boolean follow, int userId) {
        this.follow = follow;
        this.userId = userId;
    }

    public boolean isFollow() {
        return follow;
    }

    public int getUserId() {
        return userId;
    }
}
