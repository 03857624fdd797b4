/*
 * Event reporting that a chat room was left, with a flag for whether the quit was voluntary and
 * the sender's user id.
 */
package com.soldato.myapplication.beans.eventbus_bean;

public class QuitCharRoomEvent {
    private boolean voluntaryWithdrawal;
    private String senderUserId;

    /**
     * Both values are set together here and can be replaced one at a time through the setters
     * below.
     */
    public QuitCharRoomEvent(boolean voluntaryWithdrawal, String senderUserId) {
        this.voluntaryWithdrawal = voluntaryWithdrawal;
        this.senderUserId = senderUserId;
    }

    public boolean isVoluntaryWithdrawal() {
        return voluntaryWithdrawal;
    }

    public void setVoluntaryWithdrawal(boolean voluntaryWithdrawal) {
        this.voluntaryWithdrawal = voluntaryWithdrawal;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }
}
