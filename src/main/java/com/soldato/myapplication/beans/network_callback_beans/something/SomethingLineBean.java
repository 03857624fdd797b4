/*
 * Separator row of type LINE that keeps the item id and type it belongs to.
 */
package com.soldato.myapplication.beans.network_callback_beans.something;

public class SomethingLineBean extends BaseSomethingBean {
    public SomethingLineBean(int somethingId, int somethingType) {
        super(LINE, somethingId, somethingType);
    }
}
