/*
 * No data is held; only the class identity matters.
 */
package com.soldato.myapplication.beans.eventbus_bean;

public class ClosePlayMusicEvent {
    public ClosePlayMusicEvent() {

    }
}
