/*
 * A stateless class whose instances are all alike in content.
 */
package com.soldato.myapplication.beans.eventbus_bean;

public class RedPacketEvent {

    public RedPacketEvent() {
    }

}
