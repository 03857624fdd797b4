/*
 * Carries no data: posting an instance is the whole signal.
 */
package com.soldato.myapplication.beans.eventbus_bean;

//刷新匹配状态
public class RefreshMatchStatusEvent {

    public RefreshMatchStatusEvent() {
    }
}
