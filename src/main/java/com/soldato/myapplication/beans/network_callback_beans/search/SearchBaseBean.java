/*
 * Search result row for the multi-type adapter: the int set in the constructor (TYPE, USER,
 * CONTENT, GROUP or SCHOOL) is the view type the adapter reads through getItemType.
 */
package com.soldato.myapplication.beans.network_callback_beans.search;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SearchBaseBean implements MultiItemEntity {
    public static final int TYPE = 1;
    public static final int USER = 2;
    public static final int CONTENT = 3;
    public static final int GROUP = 4;
    public static final int SCHOOL = 5;
    /**
     * getType and getItemType both return this one field, so calling setType also changes which
     * layout the adapter picks.
     */
    private int itemType;

    public SearchBaseBean(int itemType) {
        this.itemType = itemType;
    }

    public int getType() {
        return itemType;
    }

    public void setType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
