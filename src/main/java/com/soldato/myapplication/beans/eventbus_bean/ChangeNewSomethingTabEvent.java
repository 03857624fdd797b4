/*
 * Field-free class; nothing is passed beyond the instance's type.
 */
package com.soldato.myapplication.beans.eventbus_bean;

//请求“商家”
public class ChangeNewSomethingTabEvent {
    public ChangeNewSomethingTabEvent() {
    }
}
