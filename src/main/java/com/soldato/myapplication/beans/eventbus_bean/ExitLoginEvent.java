package com.soldato.myapplication.beans.eventbus_bean;

/**
 * @description 退出登录
 */
public class ExitLoginEvent {
}
