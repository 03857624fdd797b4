// Stand-in for hongyang FlowLayout (not served by any registry here): only the members this app calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Supplies the tag views; setSelectedList marks positions as selected and redraws the layout. */
public abstract class TagAdapter<T> {
    private final List<T> datas;
    private final Set<Integer> checkedPositions = new HashSet<>();
    private final List<TagFlowLayout> observers = new ArrayList<>();

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void setSelectedList(Set<Integer> set) {
        checkedPositions.clear();
        if (set != null) {
            checkedPositions.addAll(set);
        }
        for (TagFlowLayout layout : observers) {
            layout.onAdapterChanged();
        }
    }

    Set<Integer> getPreCheckedList() {
        return checkedPositions;
    }

    void register(TagFlowLayout layout) {
        if (!observers.contains(layout)) {
            observers.add(layout);
        }
    }

    void unregister(TagFlowLayout layout) {
        observers.remove(layout);
    }
}
