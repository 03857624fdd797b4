/*
 * Event describing a red packet to publish: a type, a money string and an amount. Only types 1 and
 * 2 have constants; the hidden type 0 from the field comment has none.
 */
package com.soldato.myapplication.beans.eventbus_bean;

public class PublishRedPacketEvent {
    // 0-隐藏红包，1-系统红包，2-自定义红包
    public int type;

    // keyValue
    public String moneyString;

    // 钱
    public double moneyNumber;

    public static final int SYSTEM_RED_PACKET = 1;
    public static final int SELF_DEFINE_RED_PACKET = 2;

    public PublishRedPacketEvent(int type, String moneyString, double moneyNumber) {
        this.type = type;
        this.moneyString = moneyString;
        this.moneyNumber = moneyNumber;
    }

    public int getType() {
        return type;
    }
}
