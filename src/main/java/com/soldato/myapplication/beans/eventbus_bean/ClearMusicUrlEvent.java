/*
 * Empty class whose type alone serves as the signal.
 */
package com.soldato.myapplication.beans.eventbus_bean;

public class ClearMusicUrlEvent {

    public ClearMusicUrlEvent() {
    }
}
