/*
 * Carries one follow flag, set only at construction, to event subscribers.
 */
package com.soldato.myapplication.beans.eventbus_bean;

public class ChangeSelfFollowEvent {

    private boolean follow;

    public ChangeSelfFollowEvent(boolean follow) {
        this.follow = follow;
    }

    public boolean isFollow() {
        return follow;
    }
}
