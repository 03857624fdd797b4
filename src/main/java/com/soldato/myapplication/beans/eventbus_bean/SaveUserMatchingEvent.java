/*
 * Event holding one flag, inTheSave, that the constructor sets and the setter can change after the
 * event is built.
 */
package com.soldato.myapplication.beans.eventbus_bean;

/**
 * @description 用户匹配保存事件
 */
public class SaveUserMatchingEvent {
    private boolean inTheSave;

    public SaveUserMatchingEvent(boolean inTheSave) {
        this.inTheSave = inTheSave;
    }

    public boolean isInTheSave() {
        return inTheSave;
    }

    public void setInTheSave(boolean inTheSave) {
        this.inTheSave = inTheSave;
    }
}
