/*
 * Carries one int somethingId, which the only constructor requires and setSomethingId can replace.
 * As a primitive, it is never null.
 */
package com.soldato.myapplication.beans.eventbus_bean;

//句子删除动态时，通知句子页刷新
public class SomethingDetailsDeleteEvent {
    private int somethingId;

    public SomethingDetailsDeleteEvent(int somethingId) {
        this.somethingId = somethingId;
    }

    public int getSomethingId() {
        return somethingId;
    }

    public void setSomethingId(int somethingId) {
        this.somethingId = somethingId;
    }
}
