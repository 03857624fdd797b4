package com.soldato.myapplication.beans.eventbus_bean;

//刷新首页碰瞟
public class RefreshHomeMeetEvent {

    /**
     * True when the user's own match settings changed.
     */
    private boolean change;

    public RefreshHomeMeetEvent() {
    }

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
    }
}
