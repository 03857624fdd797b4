/*
 * Carries one boolean given at construction; isVideo reads it and setVideo replaces it.
 */
package com.soldato.myapplication.beans.eventbus_bean;

public class ChangeVideoStatusEvent {
    private boolean isVideo;

    public ChangeVideoStatusEvent(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }
}
