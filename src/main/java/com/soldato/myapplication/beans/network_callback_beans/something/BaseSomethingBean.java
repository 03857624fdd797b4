/*
 * Base row for a multi-type feed list: the adapter calls getItemType to choose a layout, and the
 * constants give the type values. Subclasses pass their type to one of the constructors and add
 * their own display data. The somethingId and somethingType fields tie a row to its item; the
 * constructors that do not take them leave both at 0.
 */
package com.soldato.myapplication.beans.network_callback_beans.something;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BaseSomethingBean implements MultiItemEntity {
    public static final int IMAGE1 = 1;
    public static final int IMAGE2 = 2;
    public static final int IMAGE3 = 3;
    public static final int IMAGE4 = 4;
    public static final int IMAGE5 = 5;
    public static final int IMAGE6 = 6;
    public static final int VIDEO = 7;
    public static final int MUSIC = 8;
    public static final int TOPIC = 9;
    public static final int WATCH_MOVIE = 9;
    public static final int TEXT = 10;
    public static final int SHARE_PRAISE_COMMIT = 11;
    public static final int TEAM = 12;
    public static final int LINE = 13;
    public static final int TEAM_RECOMMEND = 14;
    public static final int PERSON_RECOMMEND = 15;
    public static final int PERSON_RECOMMEND_TITLE = 16;
    public static final int PERSONAL = 17;
    /**
     * Value 0, passed by SomethingTopBean as the type of the header row.
     */
    public static final int TOP = 0;
    /**
     * Set once by every constructor, but can be changed later through setItemType.
     */
    private int itemType;
    private int somethingId;
    private int somethingType;

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    /**
     * Starts false; only the two-argument boolean constructor or setLocal turns it on.
     */
    private boolean isLocal = false;

    public BaseSomethingBean(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Leaves somethingId and somethingType at 0, so a row built this way has no item link.
     */
    public BaseSomethingBean(int itemType, boolean isLocal) {
        this.itemType = itemType;
        this.isLocal = isLocal;
    }

    /**
     * Leaves somethingType at 0.
     */
    public BaseSomethingBean(int itemType, int somethingId) {
        this.itemType = itemType;
        this.somethingId = somethingId;
    }

    public BaseSomethingBean(int itemType, int somethingId, int somethingType) {
        this.itemType = itemType;
        this.somethingId = somethingId;
        this.somethingType = somethingType;
    }

    public int getSomethingType() {
        return somethingType;
    }

    public void setSomethingType(int somethingType) {
        this.somethingType = somethingType;
    }

    public int getSomethingId() {
        return somethingId;
    }

    public void setSomethingId(int somethingId) {
        this.somethingId = somethingId;
    }

    /**
     * Changing this after the row is in a list changes its layout only when the adapter binds it
     * again.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
