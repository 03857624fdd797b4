/*
 * Carries an int tab type to subscribers; there is no setter.
 */
package com.soldato.myapplication.beans.eventbus_bean;

//切换新鲜事分类
public class ChangeSomethingTabEvent {

    private int type;

    public ChangeSomethingTabEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
