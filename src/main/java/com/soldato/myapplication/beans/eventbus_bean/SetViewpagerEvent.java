/*
 * Carries two booleans, isCanScroll and isShowAdd, and offers two constructors.
 */
package com.soldato.myapplication.beans.eventbus_bean;

public class SetViewpagerEvent {
    private boolean isShowAdd = false;

    public SetViewpagerEvent(boolean isCanScroll, boolean isShowAdd) {
        this.isCanScroll = isCanScroll;
        this.isShowAdd = isShowAdd;
    }

    public boolean isShowAdd() {
        return isShowAdd;
    }

    public void setShowAdd(boolean showAdd) {
        isShowAdd = showAdd;
    }

    private boolean isCanScroll;

    /**
     * The one-argument constructor leaves isShowAdd at its false initializer, so only the
     * two-argument form sets it to true at construction.
     */
    public SetViewpagerEvent(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    public boolean isCanScroll() {
        return isCanScroll;
    }

    public void setCanScroll(boolean canScroll) {
        isCanScroll = canScroll;
    }
}
