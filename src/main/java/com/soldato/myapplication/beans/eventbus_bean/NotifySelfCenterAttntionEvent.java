/*
 * Holds nothing; constructing it needs no arguments at all.
 */
package com.soldato.myapplication.beans.eventbus_bean;

public class NotifySelfCenterAttntionEvent {

    public NotifySelfCenterAttntionEvent() {
    }
}
