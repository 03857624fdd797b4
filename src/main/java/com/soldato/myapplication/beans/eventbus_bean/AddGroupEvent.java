package com.soldato.myapplication.beans.eventbus_bean;

/**
 * @description 接收通讯录增加的群组信息
 */
public class AddGroupEvent {
}
