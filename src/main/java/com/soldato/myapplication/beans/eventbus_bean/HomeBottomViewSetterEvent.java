/*
 * Event with one public show flag, false until a sender assigns it.
 */
package com.soldato.myapplication.beans.eventbus_bean;

public class HomeBottomViewSetterEvent {
    public boolean isShow;
}
