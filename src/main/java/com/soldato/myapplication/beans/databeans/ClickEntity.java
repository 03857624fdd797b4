/*
 * Tags a multi-type list item with one of four click kinds; getItemType returns the int given to
 * the constructor, which BaseQuickAdapter uses to pick each row's layout.
 */
package com.soldato.myapplication.beans.databeans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Description:用于存储点击事件的种类
 */
public class ClickEntity implements MultiItemEntity {
    public static final int CLICK_ITEM_VIEW = 1;
    public static final int CLICK_ITEM_CHILD_VIEW = 2;
    public static final int LONG_CLICK_ITEM_VIEW = 3;
    public static final int LONG_CLICK_ITEM_CHILD_VIEW = 4;

    public int Type;

    public ClickEntity(int type) {
        Type = type;
    }

    @Override
    public int getItemType() {
        return Type;
    }
}
