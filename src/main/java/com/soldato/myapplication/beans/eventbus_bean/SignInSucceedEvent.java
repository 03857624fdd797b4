/*
 * No fields are declared; instances differ only in identity.
 */
package com.soldato.myapplication.beans.eventbus_bean;

//邮箱、微信登陆成功，通知eventbus可以进入主页并登陆环信
public class SignInSucceedEvent {


    public SignInSucceedEvent() {
    }
}
