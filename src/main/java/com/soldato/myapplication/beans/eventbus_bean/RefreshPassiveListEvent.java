/*
 * Holds no data; any two instances are interchangeable.
 */
package com.soldato.myapplication.beans.eventbus_bean;

//请求一瞟一啃列表
public class RefreshPassiveListEvent {
    public RefreshPassiveListEvent() {
    }
}
