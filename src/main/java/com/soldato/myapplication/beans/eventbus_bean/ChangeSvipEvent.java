/*
 * Declares no fields, so every instance carries identical content.
 */
package com.soldato.myapplication.beans.eventbus_bean;

public class ChangeSvipEvent {

    public ChangeSvipEvent() {
    }

}
