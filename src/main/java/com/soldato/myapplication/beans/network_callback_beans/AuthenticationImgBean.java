/*
 * Describes one row of a multi-type list through the adapter library's MultiItemEntity interface.
 * The item type picks the row layout, and the row carries an image, a name, a reason and an int
 * status. The three constructors fill different subsets of these fields, and any value not passed
 * keeps its default.
 */
package com.soldato.myapplication.beans.network_callback_beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AuthenticationImgBean implements MultiItemEntity {

    private int itemType;
    private int status;
    private String img;
    private String name;
    private String reason;

    /**
     * Only the type is set here, so img, name and reason stay null and status stays 0.
     */
    public AuthenticationImgBean(int itemType) {
        this.itemType = itemType;
    }

    public AuthenticationImgBean(int itemType, String img, String name, String reason) {
        this.itemType = itemType;
        this.img = img;
        this.name = name;
        this.reason = reason;
    }

    /**
     * The only constructor that sets status; the four-argument one leaves it at 0.
     */
    public AuthenticationImgBean(int itemType, int status, String img, String name, String reason) {
        this.itemType = itemType;
        this.status = status;
        this.img = img;
        this.name = name;
        this.reason = reason;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
