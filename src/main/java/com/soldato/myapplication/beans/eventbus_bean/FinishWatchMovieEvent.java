/*
 * Carries one finish flag, set at construction, to subscribers.
 */
package com.soldato.myapplication.beans.eventbus_bean;

//结束看电影
public class FinishWatchMovieEvent {

    private boolean finish;

    public FinishWatchMovieEvent(boolean finish) {
        this.finish = finish;
    }

    public boolean isFinish() {
        return finish;
    }
}
