/*
 * Stateless; every instance is equal in content to any other.
 */
package com.soldato.myapplication.beans.eventbus_bean;

//结束阿里一键登录
public class FinishLoginEvent {
    public FinishLoginEvent() {

    }
}
