/*
 * Holds no values; receivers distinguish it only by class.
 */
package com.soldato.myapplication.beans.eventbus_bean;

//自动刷新token失败，或被踢下线
public class KickedOfflineByOtherClientEvent {
    public KickedOfflineByOtherClientEvent() {
    }
}
