/*
 * Carries one list position, set at construction, for a subscriber to refresh.
 */
package com.soldato.myapplication.beans.eventbus_bean;

//视频进度变化，刷新该条目
public class NotifyVideoSeekEvent {

    private int position;

    public NotifyVideoSeekEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
