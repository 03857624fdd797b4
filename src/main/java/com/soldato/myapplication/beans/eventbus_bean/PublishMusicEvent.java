/*
 * Wraps one PublishGetMusicDetailBean set by the constructor. PublishSomethingCacheBean keeps an
 * instance of this class in its event field.
 */
package com.soldato.myapplication.beans.eventbus_bean;

import com.soldato.myapplication.beans.network_callback_beans.PublishGetMusicDetailBean;

public class PublishMusicEvent {
    private PublishGetMusicDetailBean bean;

    public PublishMusicEvent(PublishGetMusicDetailBean bean) {
        this.bean = bean;
    }

    public PublishGetMusicDetailBean getBean() {
        return bean;
    }

    public void setBean(PublishGetMusicDetailBean bean) {
        this.bean = bean;
    }
}
