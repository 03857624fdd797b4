/*
 * Holds a success flag and a list of photo strings, with one getter and setter each.
 */
package com.soldato.myapplication.beans.network_callback_beans.meetingyou;

import java.util.List;

public class AvatarMeetBean {
    private boolean success;
    /**
     * Null until set; check before iterating.
     */
    private List<String> meetPhotos;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<String> getMeetPhotos() {
        return meetPhotos;
    }

    public void setMeetPhotos(List<String> meetPhotos) {
        this.meetPhotos = meetPhotos;
    }
}
