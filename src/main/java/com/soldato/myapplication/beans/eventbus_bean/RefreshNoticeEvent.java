/*
 * Empty class; nothing beyond its type reaches a receiver.
 */
package com.soldato.myapplication.beans.eventbus_bean;

//通知左侧 通知刷新
public class RefreshNoticeEvent {

    public RefreshNoticeEvent() {

    }
}
