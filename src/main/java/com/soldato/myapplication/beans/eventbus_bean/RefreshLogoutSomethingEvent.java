package com.soldato.myapplication.beans.eventbus_bean;

/**
 * @description 刷新登出之后的所有東西
 */
public class RefreshLogoutSomethingEvent {
}
