/*
 * Field-free class; every instance carries exactly the same nothing.
 */
package com.soldato.myapplication.beans.eventbus_bean;

//是否通知自己的资料页刷新新的资料【为降低复杂程度，只要改变资料就刷新，不要是否】
public class RefreshMineEvent {

    public RefreshMineEvent() {
    }
}
