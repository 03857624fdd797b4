/*
 * Has no state at all; its class is the whole message.
 */
package com.soldato.myapplication.beans.eventbus_bean;

public class BindPhoneEvent {

    public BindPhoneEvent() {}
}
