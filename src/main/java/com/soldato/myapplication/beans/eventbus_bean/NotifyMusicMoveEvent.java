/*
 * Carries no payload; only the class itself conveys meaning.
 */
package com.soldato.myapplication.beans.eventbus_bean;

public class NotifyMusicMoveEvent {
    public NotifyMusicMoveEvent() {

    }
}
