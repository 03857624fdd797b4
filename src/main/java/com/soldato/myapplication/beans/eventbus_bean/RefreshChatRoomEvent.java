/*
 * Has only an empty constructor; its type is the message.
 */
package com.soldato.myapplication.beans.eventbus_bean;

public class RefreshChatRoomEvent {

    public RefreshChatRoomEvent() {
    }
}
