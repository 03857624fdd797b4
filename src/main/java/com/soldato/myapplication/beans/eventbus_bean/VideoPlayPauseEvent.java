/*
 * Carries one boolean set at construction, read by isPlay and replaceable by setPlay.
 */
package com.soldato.myapplication.beans.eventbus_bean;

public class VideoPlayPauseEvent {
    private boolean isPlay;

    public VideoPlayPauseEvent(boolean isPlay) {
        this.isPlay = isPlay;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }
}
