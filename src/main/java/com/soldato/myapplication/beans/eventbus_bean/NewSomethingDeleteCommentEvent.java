/*
 * Carries two ints, position and currentPosition, and a ListBean. All three are set together by
 * the sole constructor at the bottom of the class, and each can be replaced through its setter.
 */
package com.soldato.myapplication.beans.eventbus_bean;

import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;

//刷新句人动态的回复
public class NewSomethingDeleteCommentEvent {

    private int position;

    private int currentPosition;

    private ListBean bean;

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ListBean getBean() {
        return bean;
    }

    public void setBean(ListBean bean) {
        this.bean = bean;
    }

    /**
     * No default constructor exists, so every instance is built with all three values. The bean
     * reference is stored as given.
     */
    public NewSomethingDeleteCommentEvent(int position, int currentPosition, ListBean bean) {
        this.position = position;
        this.currentPosition = currentPosition;
        this.bean = bean;
    }
}
