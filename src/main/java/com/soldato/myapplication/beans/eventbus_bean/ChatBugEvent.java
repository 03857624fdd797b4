package com.soldato.myapplication.beans.eventbus_bean;

/**
 * @descroption 点击群聊底部bug
 */
public class ChatBugEvent {
}
