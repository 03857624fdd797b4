/*
 * Carries a single int firmId. The only constructor requires it, and setFirmId can replace it
 * later.
 */
package com.soldato.myapplication.beans.eventbus_bean;

//拍电影刷新
public class AuctionRefreshEvent {

    private int firmId;

    public AuctionRefreshEvent(int firmId) {
        this.firmId = firmId;
    }

    public int getFirmId() {
        return firmId;
    }

    public void setFirmId(int firmId) {
        this.firmId = firmId;
    }
}
