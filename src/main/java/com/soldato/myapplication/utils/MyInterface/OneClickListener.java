/*
 * Single-method listener that is invoked with a user id string on a click.
 */
package com.soldato.myapplication.utils.MyInterface;

public interface OneClickListener {
    void OneClicked(String userId);
}
