/*
 * A fieldless class built through its no-argument constructor.
 */
package com.soldato.myapplication.beans.eventbus_bean;

public class RefreshScoreEvent {
    public RefreshScoreEvent() {

    }
}
