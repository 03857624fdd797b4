/*
 * Row of type PERSONAL with no data of its own.
 */
package com.soldato.myapplication.beans.network_callback_beans.something;

public class SomethingPersonalBean extends BaseSomethingBean {

    public SomethingPersonalBean() {
        super(PERSONAL);
    }
}
