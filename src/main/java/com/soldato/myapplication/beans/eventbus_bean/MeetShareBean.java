/*
 * Despite the Bean name, it has no fields or accessors.
 */
package com.soldato.myapplication.beans.eventbus_bean;

//分享与碰瞟
public class MeetShareBean {

    public MeetShareBean() {
    }
}
