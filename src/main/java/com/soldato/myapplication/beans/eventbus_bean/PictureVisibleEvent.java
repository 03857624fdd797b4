/*
 * Carries one visibility flag, set at construction, to subscribers.
 */
package com.soldato.myapplication.beans.eventbus_bean;

//照片是否可见
public class PictureVisibleEvent {

    private boolean visible;

    public PictureVisibleEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
