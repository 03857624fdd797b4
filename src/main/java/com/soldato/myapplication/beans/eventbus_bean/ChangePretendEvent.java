/*
 * Carries one int, loveTop, through a required constructor argument.
 */
package com.soldato.myapplication.beans.eventbus_bean;

public class ChangePretendEvent {

    /**
     * The -1 initializer never survives construction, because the only constructor assigns
     * loveTop.
     */
    private int loveTop = -1;

    public ChangePretendEvent(int loveTop) {
        this.loveTop = loveTop;
    }

    public int getLoveTop() {
        return loveTop;
    }

    public void setLoveTop(int loveTop) {
        this.loveTop = loveTop;
    }
}
