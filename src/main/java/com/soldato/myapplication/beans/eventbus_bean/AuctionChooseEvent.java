/*
 * A stateless class; any instance is interchangeable with another.
 */
package com.soldato.myapplication.beans.eventbus_bean;

//切换到拍电影商家
public class AuctionChooseEvent {
    public AuctionChooseEvent() {
    }
}
