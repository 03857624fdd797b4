/*
 * Declares no fields, so it passes no data with it.
 */
package com.soldato.myapplication.beans.eventbus_bean;

//TODO 在使用此通知时，首先要思考聊天有几类afriend个人，rroom团体
public class RefreshChatListEvent {

    public RefreshChatListEvent() {
    }
}
