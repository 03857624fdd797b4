package com.soldato.myapplication.beans.eventbus_bean;

//暂停或继续播放音乐
public class PauseOrPlayMusicEvent {

    /**
     * True asks to resume playback, false to pause it.
     */
    private boolean play;

    public PauseOrPlayMusicEvent(boolean play) {
        this.play = play;
    }

    public boolean isPlay() {
        return play;
    }
}
