/*
 * Event wrapping one movie room bean, passed to the constructor and replaceable through setBean;
 * the same bean type feeds the play details adapter.
 */
package com.soldato.myapplication.beans.eventbus_bean;

import com.soldato.myapplication.beans.network_callback_beans.watchMovie.WatchMovieRoomBean;

public class NextMovieEvent {
    private WatchMovieRoomBean bean;

    public WatchMovieRoomBean getBean() {
        return bean;
    }

    public void setBean(WatchMovieRoomBean bean) {
        this.bean = bean;
    }

    public NextMovieEvent(WatchMovieRoomBean bean) {
        this.bean = bean;
    }
}
