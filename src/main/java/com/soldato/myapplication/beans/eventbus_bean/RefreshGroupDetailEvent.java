/*
 * No state is stored; receivers act on the class alone.
 */
package com.soldato.myapplication.beans.eventbus_bean;

public class RefreshGroupDetailEvent {

    public RefreshGroupDetailEvent() {
    }
}
