package com.soldato.myapplication.beans.eventbus_bean;

/**
 * 使用事件总线，退出当前界面。
 */
public class FinishConversationEvent {
}
