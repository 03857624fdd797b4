/*
 * Carries either a list position, or an id with a home flag and a ListBean, depending on which
 * constructor builds it. It also has three flags that start false and change only through their
 * setters.
 */
package com.soldato.myapplication.beans.eventbus_bean;

import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;

public class NewSomethingCommitEvent {
    private int position;
    private int somethingId;
    private boolean isNotifyHome = false;
    private ListBean shareBean;
    private boolean isDetails = false;
    private boolean isReply = false;
    private boolean isOther = false;

    /**
     * Sets only position. somethingId stays 0 and shareBean stays null, so receivers should not
     * expect those values from events built this way.
     */
    public NewSomethingCommitEvent(int position) {
        this.position = position;
    }

    /**
     * Leaves position at 0, which looks the same as a real first-row position. The isDetails,
     * isReply and isOther flags still need their setters.
     */
    public NewSomethingCommitEvent(int somethingId, boolean isNotifyHome, ListBean shareBean) {
        this.isNotifyHome = isNotifyHome;
        this.shareBean = shareBean;
        this.somethingId = somethingId;
    }

    public boolean isOther() {
        return isOther;
    }

    public void setOther(boolean other) {
        isOther = other;
    }

    public boolean isDetails() {
        return isDetails;
    }

    public void setDetails(boolean details) {
        isDetails = details;
    }

    public ListBean getShareBean() {
        return shareBean;
    }

    public boolean isReply() {
        return isReply;
    }

    public void setReply(boolean reply) {
        isReply = reply;
    }

    public void setShareBean(ListBean shareBean) {
        this.shareBean = shareBean;
    }

    public boolean isNotifyHome() {
        return isNotifyHome;
    }

    public void setNotifyHome(boolean notifyHome) {
        isNotifyHome = notifyHome;
    }

    public int getSomethingId() {
        return somethingId;
    }

    public void setSomethingId(int somethingId) {
        this.somethingId = somethingId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
