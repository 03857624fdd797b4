/*
 * Holds the item list for a WrapContentTagFlowLayout; subclasses build one view per position from
 * the parent, the index and the item.
 */
package com.soldato.myapplication.widget;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tag views of a WrapContentTagFlowLayout, one per item.
 */
public abstract class WrapContentTagAdapter<T> {

    private final List<T> datas;

    public WrapContentTagAdapter(List<T> datas) {
        // A null list becomes an empty one, so getCount() returns 0 instead of failing.
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(WrapContentTagFlowLayout parent, int position, T t);
}
