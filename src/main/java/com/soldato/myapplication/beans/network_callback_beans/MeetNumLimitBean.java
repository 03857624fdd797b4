/*
 * Holds a success flag and one int limit; the limit reads 0 until set, and this class does not
 * tell that apart from a real zero.
 */
package com.soldato.myapplication.beans.network_callback_beans;

public class MeetNumLimitBean {

    private boolean success;
    private int passiveMeetNumLimit;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getPassiveMeetNumLimit() {
        return passiveMeetNumLimit;
    }

    public void setPassiveMeetNumLimit(int passiveMeetNumLimit) {
        this.passiveMeetNumLimit = passiveMeetNumLimit;
    }
}
