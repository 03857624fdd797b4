/*
 * Pairs an activity id with a playFinish value held as an int rather than a boolean; the
 * constructor stores both as given and setters replace them, with no check on either value.
 */
package com.soldato.myapplication.beans.network_callback_beans;

public class VideoProgressBean {

    /**
     * activityId : <integer>
     * playFinish : <integer> // 视频播放结束：1未结束：0
     */

    private int activityId;
    private int playFinish;

    public VideoProgressBean(int activityId, int playFinish) {
        this.activityId = activityId;
        this.playFinish = playFinish;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getPlayFinish() {
        return playFinish;
    }

    public void setPlayFinish(int playFinish) {
        this.playFinish = playFinish;
    }
}
