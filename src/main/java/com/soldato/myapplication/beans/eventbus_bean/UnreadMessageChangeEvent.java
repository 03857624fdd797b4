/*
 * Has no state, so one instance says the same as another.
 */
package com.soldato.myapplication.beans.eventbus_bean;

public class UnreadMessageChangeEvent {

    public UnreadMessageChangeEvent() {
    }
}
