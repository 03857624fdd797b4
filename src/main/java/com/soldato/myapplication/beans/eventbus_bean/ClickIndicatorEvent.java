/*
 * Event without fields; subscribers act on its type alone.
 */
package com.soldato.myapplication.beans.eventbus_bean;

public class ClickIndicatorEvent {
}
