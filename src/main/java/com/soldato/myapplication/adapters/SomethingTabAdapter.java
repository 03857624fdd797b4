/*
 * Binds each tab bean to its name label and sets the label's selected state from isChoose, so
 * selected-state styling can mark the chosen tab.
 */
package com.soldato.myapplication.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.SomethingTabBean;

public class SomethingTabAdapter extends BaseQuickAdapter<SomethingTabBean, BaseViewHolder> {

    public SomethingTabAdapter(){
        super(R.layout.item_something_tab);
    }

    @Override
    protected void convert(BaseViewHolder helper, SomethingTabBean item) {
        helper.setText(R.id.tv_tab_name, item.getName());

        boolean choose = item.isChoose();
        helper.getView(R.id.tv_tab_name).setSelected(choose);
    }
}
