/*
 * Contains nothing but a no-argument constructor and no state.
 */
package com.soldato.myapplication.beans.eventbus_bean;

public class DissmissSomethingPopEvent {
    public DissmissSomethingPopEvent() {

    }
}
