package com.soldato.myapplication.beans.eventbus_bean;

/**
 * 刷新聊天列表，主要是复位 小红点消失，更新未读个数
 */


public class NotifyChatListEvent {}
