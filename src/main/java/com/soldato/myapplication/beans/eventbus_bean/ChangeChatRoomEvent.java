/*
 * Carries the new chat background string to event subscribers; it is set only in the constructor.
 */
package com.soldato.myapplication.beans.eventbus_bean;

//更换聊天背景
public class ChangeChatRoomEvent {

    private String background;

    public ChangeChatRoomEvent(String background) {
        this.background = background;
    }

    public String getBackground() {
        return background;
    }
}
