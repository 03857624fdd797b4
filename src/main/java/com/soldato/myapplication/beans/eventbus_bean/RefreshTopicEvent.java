/*
 * Carries no values; its class identity is the entire signal.
 */
package com.soldato.myapplication.beans.eventbus_bean;

//动态更换主题
public class RefreshTopicEvent {

    public RefreshTopicEvent() {
    }
}
