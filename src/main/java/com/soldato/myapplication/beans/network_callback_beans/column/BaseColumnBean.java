/*
 * Data-free list row: the item type given to the constructor cannot change and is returned to a
 * multi-type adapter to pick the row's layout.
 */
package com.soldato.myapplication.beans.network_callback_beans.column;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BaseColumnBean implements MultiItemEntity {

    private int itemType;

    public BaseColumnBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
