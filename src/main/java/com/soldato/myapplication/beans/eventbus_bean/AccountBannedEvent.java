/*
 * Holds no fields; receivers can react only to its type.
 */
package com.soldato.myapplication.beans.eventbus_bean;

public class AccountBannedEvent {
    public AccountBannedEvent() {
    }
}
