package com.soldato.myapplication.beans.eventbus_bean;

//登录成功，connect已经成功，进入主页后，会请求新的列表，销毁所有可能用到列表数据的页面
public class ExitEvent {
}
