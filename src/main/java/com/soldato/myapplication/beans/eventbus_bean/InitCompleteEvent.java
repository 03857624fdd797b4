package com.soldato.myapplication.beans.eventbus_bean;

/**
 * IM,推送初始化完成
 */
public class InitCompleteEvent {
}
