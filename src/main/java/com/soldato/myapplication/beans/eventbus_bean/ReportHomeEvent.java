package com.soldato.myapplication.beans.eventbus_bean;

/**
 * @description 通知首页滑动到动态页头部
 */
public class ReportHomeEvent {
}
