/*
 * Event carrying a single labels string, stored exactly as passed.
 */
package com.soldato.myapplication.beans.eventbus_bean;

public class ChooseLabelEvent {
    public String labels;

    public ChooseLabelEvent(String labels) {
        this.labels = labels;
    }
}
