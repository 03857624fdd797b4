/*
 * Holds one row of a multi-type menu list: icon resource, text and a count. The final type,
 * TYPE_TOP or TYPE_NORMAL, is fixed at construction and returned as the item type.
 */
package com.soldato.myapplication.beans.databeans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LeftMenuBean implements MultiItemEntity {

    public static final int TYPE_TOP = 0;
    public static final int TYPE_NORMAL = 1;

    public int imgRes;
    public String content;
    public int num;//模拟消息条数，如果为0，则表示没有消息
    public final int type;

    public LeftMenuBean(int type, String content, int imgRes) {
        this.content = content;
        this.type = type;
        this.imgRes = imgRes;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
