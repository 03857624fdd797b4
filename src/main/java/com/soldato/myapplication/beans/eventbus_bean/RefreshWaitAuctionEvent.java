package com.soldato.myapplication.beans.eventbus_bean;

//刷新拍电影列表
public class RefreshWaitAuctionEvent {

    /**
     * Tab of the mine-auction page: 0 published, 1 applied; -1 when not given.
     */
    private int type = -1;

    public RefreshWaitAuctionEvent() {
    }

    public RefreshWaitAuctionEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
