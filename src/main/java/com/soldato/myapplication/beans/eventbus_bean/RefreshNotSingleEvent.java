/*
 * Contains no fields or accessors, only a no-argument constructor.
 */
package com.soldato.myapplication.beans.eventbus_bean;

public class RefreshNotSingleEvent {

    public RefreshNotSingleEvent() {
    }
}
