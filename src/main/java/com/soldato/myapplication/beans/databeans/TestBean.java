/*
 * Holds one row of a multi-type list with a string count and an int num. The final type, TYPE_TOP
 * or TYPE_NORMAL, is fixed at construction and becomes the item type.
 */
package com.soldato.myapplication.beans.databeans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Description:实现MultiItemEntity接口，实现multi_item_type
 */

public class TestBean implements MultiItemEntity {

    public static final int TYPE_TOP = 0;
    public static final int TYPE_NORMAL = 1;

    public String count;
    public int num;//模拟消息条数，如果为0，则表示没有消息
    public final int type;

    public TestBean(int type, String count) {
        this.count = count;
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
