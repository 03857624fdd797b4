package com.soldato.myapplication.beans.eventbus_bean;

/**
 * 使用事件总线，退出NewLoginActivity。（在注册成功以及，游客身份登录后）
 */

public class FinishNewLoginEvent {
}
