/*
 * Carries one boolean timeout flag, set at construction and changeable through its setter, with no
 * other state.
 */
package com.soldato.myapplication.beans.network_callback_beans;

public class HomeFindStudentsTimeOutEvent {

    private boolean timeOut;

    public HomeFindStudentsTimeOutEvent(boolean timeOut) {
        this.timeOut = timeOut;
    }

    public boolean isTimeOut() {
        return timeOut;
    }

    public void setTimeOut(boolean timeOut) {
        this.timeOut = timeOut;
    }
}
