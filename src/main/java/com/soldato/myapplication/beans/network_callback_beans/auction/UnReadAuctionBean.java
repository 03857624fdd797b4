/*
 * Carries only an int code and an unread count, the same pair ReceiveAuctionBean holds alongside a
 * page of entries.
 */
package com.soldato.myapplication.beans.network_callback_beans.auction;

public class UnReadAuctionBean {
    private int code;
    private int unReadCount;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
