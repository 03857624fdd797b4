/*
 * Event carrying three permission values and an hour count as public ints.
 */
package com.soldato.myapplication.beans.eventbus_bean;

public class PermissionEvent {
    public int firstPermissionBean;
    public int secondPermissionBean;
    public int thirdPermissionBean;
    public int endHours;

    public PermissionEvent(int firstPermissionBean,int secondPermissionBean, int thirdPermissionBean) {
        this.firstPermissionBean=firstPermissionBean;
        this.secondPermissionBean=secondPermissionBean;
        this.thirdPermissionBean = thirdPermissionBean;
    }

    /**
     * The three-argument constructor leaves endHours at 0, so a subscriber cannot tell an unset
     * end from an explicit 0 passed here.
     */
    public PermissionEvent(int firstPermissionBean,int secondPermissionBean, int thirdPermissionBean, int endHours) {
        this.firstPermissionBean=firstPermissionBean;
        this.secondPermissionBean=secondPermissionBean;
        this.thirdPermissionBean = thirdPermissionBean;
        this.endHours=endHours;
    }
}
