/*
 * Pairs a nickname and a mobile number, both given to the only constructor, with a choose flag
 * that starts false.
 */
package com.soldato.myapplication.beans.network_callback_beans;

public class InviteContactsBean {

    private String nickName;
    private String mobile;
    /**
     * Not set by the constructor; it changes only through setChoose.
     */
    private boolean choose;

    public InviteContactsBean(String nickName, String mobile) {
        this.nickName = nickName;
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
