/*
 * Empty class; it passes no information besides its type.
 */
package com.soldato.myapplication.beans.eventbus_bean;

//封号
public class SuspendAnAccountEvent {

    public SuspendAnAccountEvent() {
    }
}
